package com.zenrivio.basics.config;

import com.umeng.analytics.MobclickAgent;

/**
 * One instance is created when the class loads, and getInstance always returns it, so init
 * settings apply app-wide.
 */
public class AppSettings {

    private static final AppSettings instance = new AppSettings();

    public static AppSettings getInstance() {
        return instance;
    }

    private AppSettings() {
    }

    public void init() {
        // Activities and fragments report their pages themselves (AppBaseCompatActivity,
        // AppLazyFragment), so Umeng's automatic activity tracking is turned off.
        MobclickAgent.openActivityDurationTrack(false);
    }
}
