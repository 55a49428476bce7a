/*
 * Checks page reporting to the analytics agent. A Robolectric shadow replaces its onPageStart and
 * onPageEnd with appends to a list. MainActivity is taken through pause, stop, restart and resume,
 * and the recorded order shows the activity page wrapping its SpecificFragment page. A
 * DetailActivity subclass with shouldTrackPage returning false must record nothing over its cycle.
 */
package com.zenrivio.basics.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;
import com.zenrivio.AppTestBase;
import com.zenrivio.view.home.DetailActivity;
import com.zenrivio.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * instrumentedPackages makes Robolectric instrument the analytics package so the shadow can
 * replace its static methods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageTrackingTest.ShadowMobclickAgent.class, instrumentedPackages = "com.umeng.analytics")
public class PageTrackingTest extends AppTestBase {

    /** Records the pages reported to Umeng. */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        /**
         * A static list shared by every call and every test, so each phase clears it before it
         * runs.
         */
        static final List<String> pages = new ArrayList<>();

        @Implementation
        protected static void onPageStart(String page) {
            pages.add("start " + page);
        }

        @Implementation
        protected static void onPageEnd(String page) {
            pages.add("end " + page);
        }
    }

    public static class UntrackedDetailActivity extends DetailActivity {
        @Override
        protected boolean shouldTrackPage() {
            return false;
        }
    }

    @Test
    public void activitiesAndFragmentsReportTheirPagesUnlessTrackingIsOff() {
        ShadowMobclickAgent.pages.clear();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop().restart().start().resume();
        // On start the activity page begins before the fragment page. On pause the fragment page
        // ends before the activity page. After resume both begin again in the same order.
        assertEquals(Arrays.asList("start MainActivity", "start SpecificFragment", "end SpecificFragment",
                "end MainActivity", "start MainActivity", "start SpecificFragment"), ShadowMobclickAgent.pages);

        ShadowMobclickAgent.pages.clear();
        // A full pause, stop and restart cycle with tracking off leaves the list empty.
        Robolectric.buildActivity(UntrackedDetailActivity.class).setup().pause().stop().restart();
        assertTrue(ShadowMobclickAgent.pages.isEmpty());
    }
}
