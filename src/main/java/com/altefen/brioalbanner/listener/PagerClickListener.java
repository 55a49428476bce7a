/*
 * Declares no methods; Banner stores an instance through setPagerClickListener.
 */
package com.altefen.brioalbanner.listener;

public interface PagerClickListener {
}
