/*
 * Runs app-wide startup when the application is created, in a fixed order: base class setup, the
 * app initializer, settings, the database, and then the mobile ads SDK with the app id string
 * resource.
 */
package com.zenrivio;

import com.core.lib.base.BaseApplication;
import com.google.android.gms.ads.MobileAds;
import com.zenrivio.config.AppInitializer;
import com.zenrivio.basics.config.AppSettings;
import com.zenrivio.db.DbManager;

public class TutorialApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(getInstance());
        //初始化设置
        AppSettings.getInstance().init();
        //初始化数据库
        DbManager.getInstance().init(getInstance());
        //初始化广告
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_id));
    }
}
