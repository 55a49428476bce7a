package com.core.lib.base.mvp;

/**
 * Base interface for a MVP view.
 */
public interface MvpView {

}
