/*
 * Boots the app the way a launcher would. It resolves the launch intent from the package manager,
 * builds that activity through its full setup, waits until both lists on the main screen have
 * data, and then prints the application class, the activity class, the toolbar title, each menu
 * name and each link title.
 */
package com.zenrivio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenrivio.bean.resp.Framework;
import com.zenrivio.bean.resp.Link;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): starts the Application named in the manifest, then the launcher
 * activity, and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the launch intent's component. asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The two recycler views are expected to carry BaseQuickAdapter instances, which the loop
        // below polls for data.
        BaseQuickAdapter<?> menu = (BaseQuickAdapter<?>) ((RecyclerView) activity.findViewById(R.id.rcv_menu)).getAdapter();
        BaseQuickAdapter<?> links = (BaseQuickAdapter<?>) ((RecyclerView) activity.findViewById(R.id.rcv_content)).getAdapter();
        // The menu and the list are read from the database on an io thread.
        for (int i = 0; i < 500 && (menu.getData().isEmpty() || links.getData().isEmpty()); i++) {
            // Each round sleeps 10 ms and then drains the main looper so results posted back from
            // the io thread are delivered. After at most 500 rounds, about 5 seconds, it moves on
            // and prints whatever data has arrived, even if it is empty.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // These casts rely on the menu adapter holding Framework items and the content adapter
        // holding Link items.
        for (Object framework : menu.getData()) {
            System.out.println("Menu: " + ((Framework) framework).getName());
        }
        for (Object link : links.getData()) {
            System.out.println("Link: " + ((Link) link).getTitle());
        }
    }
}
