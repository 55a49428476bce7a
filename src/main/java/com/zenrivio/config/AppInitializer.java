/*
 * Puts Umeng analytics into its normal scenario type for the given application at start-up.
 */
package com.zenrivio.config;

import com.core.lib.base.BaseApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * App-wide set-up that needs the application.
 */
public class AppInitializer {

    public static void init(BaseApplication app) {
        MobclickAgent.setScenarioType(app, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
}
