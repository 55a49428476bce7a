/*
 * Integer resource ids grouped by kind for the banner views, plus a styleable attribute array.
 * Banner passes Styleable.Banner to obtainStyledAttributes and reads the results by index.
 */
package com.altefen.brioalbanner;

public final class Resources2 {
    public static final class Id {
        public static final int fra_iv_image = 2131492999;
        public static final int tv_desc = 2131493000;
        public static final int tv_user_name = 2131493001;
        public static final int tv_time = 2131493002;
    }


    public static final class Layout {
        public static final int content = 2130968605;
        public static final int content_bg = 2130968606;
    }

    public static final class Color {
        public static final int colorBlack = 2131427350;
        public static final int colorSelect = 2131427353;
        public static final int colorWhite = 2131427354;
        public static final int normal = 2131427398;
    }

    public static final class Styleable {
        public static final int[] Banner = new int[]{2130772134, 2130772135};
        /**
         * Indices into the Banner array: 0 selects the change duration, 1 the pause duration.
         */
        public static final int Banner_banner_change_duration = 0;
        public static final int Banner_banner_pause_duration = 1;
    }
}
