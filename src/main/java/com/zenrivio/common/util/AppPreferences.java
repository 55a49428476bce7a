/*
 * Static helpers over the "APP_DATA" preferences store for a banner counter, a saved Link, the
 * first menu to open and a first-open flag; each call fetches the store by name instead of holding
 * it.
 */
package com.zenrivio.common.util;

import com.core.lib.util.PreferencesUtils;
import com.core.lib.util.ViewUtils;
import com.zenrivio.R;
import com.zenrivio.bean.resp.Link;
import com.zenrivio.config.AppState;

public class AppPreferences {

    /**
     * Reads the value, then writes back one more: an absent key reads 0 and stores 1, and a stored
     * 3 becomes 4.
     */
    public static void incrementBannerCount() {
        int count = PreferencesUtils.getInstance("APP_DATA")
                .getInt("HAS_BANNER", 0);

        PreferencesUtils.getInstance("APP_DATA")
                .putInt("HAS_BANNER", ++count);
    }


    public static void saveArticle(Link link) {
        PreferencesUtils.getInstance("APP_DATA").putObject(
                "SAVE_ARTICLE",
                link);
    }

    public static void saveFirstMenu(String menu) {
        // 保存index首次跳转的页面
        PreferencesUtils.getInstance("APP_DATA")
                .putString("FIRST_MENU", menu);
    }

    public static boolean isFirstOpen() {
        return PreferencesUtils.getInstance("APP_DATA").getBoolean(
                "FIRST_OPEN", true);
    }

    /**
     * FIRST_OPEN is set to false only once AppState.count is 2 or more after the increment, so
     * going from 0 to 1 writes nothing and going from 1 to 2 writes false.
     */
    public static void recordLaunch() {
        AppState.count++;
        if (2 <= AppState.count) {
            PreferencesUtils.getInstance("APP_DATA")
                    .putBoolean("FIRST_OPEN", false);
        }
    }

    /**
     * Falls back to the text_first string resource when no menu has been saved.
     */
    public static String getFirstMenu() {
        return PreferencesUtils.getInstance("APP_DATA").getString(
                "FIRST_MENU",
                ViewUtils.getString(R.string.text_first));
    }

    public static Link getSavedArticle() {
        return (Link) PreferencesUtils.getInstance(
                "APP_DATA").getObject(
                "SAVE_ARTICLE");
    }
}
