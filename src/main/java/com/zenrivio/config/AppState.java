/*
 * Process-wide counter that is public, mutable and not synchronized.
 */
package com.zenrivio.config;

/**
 * filename: AppState
 */

public class AppState {
    public static int count = 0;
}
