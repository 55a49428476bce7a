package com.core.lib.util;

import android.util.DisplayMetrics;

import com.core.lib.base.BaseApplication;

public class DisplayUtils {
    private static int[] screenSize = null;
    private static int[] screenSizeCache = null;

    public static int[] getScreenSize() {
        // Read once and cached: index 0 is width, index 1 height, and later display changes are
        // not reflected.
        if (NullCheck.isNull(screenSize)) {
            screenSize = new int[2];
            DisplayMetrics metrics = BaseApplication.getInstance().getResources().getDisplayMetrics();
            screenSize[0] = metrics.widthPixels;
            screenSize[1] = metrics.heightPixels;
        }
        return screenSize;
    }

    public static int getScreenWidth() {
        return getScreenSize()[0];
    }

    /**
     * Width in pixels of the edge from which a swipe-back starts: a quarter of the screen width.
     */
    public static int getSwipeEdgeSize() {
        return getScreenWidth() / 4;
    }

}
