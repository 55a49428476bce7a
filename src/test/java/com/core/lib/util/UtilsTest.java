/*
 * Pins the behaviour of the library's utility classes: named preference files and object storage
 * in PreferencesUtils, the emptiness and equality rules of NullCheck, the start and finish helpers
 * of ActivityUtils with their animation extras, and NetworkUtils' connectivity check. It extends
 * AppTestBase, so the cached preference statics are cleared before each test and one test's file
 * choice does not carry into the next.
 */
package com.core.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.zenrivio.AppTestBase;
import com.zenrivio.bean.resp.Link;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest extends AppTestBase {

    @Test
    public void preferencesSwitchFilesAndKeepObjects() {
        // Each name selects its own file. A value written under "A" is not visible through "B",
        // and switching back to "A" after other names still finds it.
        PreferencesUtils.getInstance("A").putString("k", "a");
        assertNull(PreferencesUtils.getInstance("B").getString("k", null));
        assertEquals("a", PreferencesUtils.getInstance("A").getString("k", null));
        // A null name maps to the default shared preferences, as the direct read below confirms,
        // and an empty name reads that same default file.
        PreferencesUtils.getInstance(null).putString("k", "d");
        assertEquals("d", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("k", null));
        assertEquals("d", PreferencesUtils.getInstance("").getString("k", null));
        assertEquals("a", PreferencesUtils.getInstance("A").getString("k", null));

        // An object round-trips through putObject and getObject with its fields intact. A key that
        // was never written gives null instead of throwing.
        Link link = new Link();
        link.setTitle("t");
        link.setUrl("u");
        PreferencesUtils.getInstance("A").putObject("o", link);
        Link back = (Link) PreferencesUtils.getInstance("A").getObject("o");
        assertEquals("t", back.getTitle());
        assertEquals("u", back.getUrl());
        assertNull(PreferencesUtils.getInstance("A").getObject("missing"));
    }

    @Test
    public void nullCheckEmptyAndEqual() throws Exception {
        // The isEmpty rules as pinned here: null and "" are empty, a Date at time 0 is empty,
        // Long.MIN_VALUE and Integer.MIN_VALUE count as empty while 0 does not, and empty
        // collections, maps, JSONObjects and StringBuilders are empty while one element makes them
        // non-empty.
        assertTrue(NullCheck.isEmpty(null));
        assertTrue(NullCheck.isEmpty(""));
        assertFalse(NullCheck.isEmpty("x"));
        assertTrue(NullCheck.isEmpty(new Date(0)));
        assertFalse(NullCheck.isEmpty(new Date(1)));
        assertTrue(NullCheck.isEmpty(Long.MIN_VALUE));
        assertFalse(NullCheck.isEmpty(0L));
        assertTrue(NullCheck.isEmpty(Integer.MIN_VALUE));
        assertFalse(NullCheck.isEmpty(0));
        assertTrue(NullCheck.isEmpty(Collections.emptyList()));
        assertFalse(NullCheck.isEmpty(Collections.singletonList(1)));
        assertTrue(NullCheck.isEmpty(Collections.emptyMap()));
        assertFalse(NullCheck.isEmpty(Collections.singletonMap(1, 1)));
        assertTrue(NullCheck.isEmpty(new JSONObject()));
        assertFalse(NullCheck.isEmpty(new JSONObject().put("a", 1)));
        assertTrue(NullCheck.isEmpty(new StringBuilder()));
        assertFalse(NullCheck.isEmpty(new StringBuilder("x")));

        // The third argument trims both sides, so " a " equals "a" only when it is true, and inner
        // spaces are kept ("a b" is not "ab"). The fourth argument ignores case. Both together
        // make " A" equal to "a ". Two nulls are equal, and one null against a value is not.
        assertTrue(NullCheck.isEqual(null, null, false));
        assertFalse(NullCheck.isEqual(null, "a", false));
        assertFalse(NullCheck.isEqual("a", null, false));
        assertTrue(NullCheck.isEqual(" a ", "a", true));
        assertFalse(NullCheck.isEqual(" a ", "a", false));
        assertFalse(NullCheck.isEqual("a b", "ab", true));
        assertTrue(NullCheck.isEqual("A", "a", false, true));
        assertFalse(NullCheck.isEqual("A", "a", false, false));
        assertTrue(NullCheck.isEqual(" A", "a ", true, true));
    }

    @Test
    public void activityUtilsPutAnimationExtras() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The request code 7 comes back unchanged, and the last two arguments, 3 and 4, travel as
        // the KEY_BACKENTERANIM and KEY_BACKEXITANIM extras.
        ActivityUtils.startActivityWithAnimation(activity, Activity.class, null, 7, 0, 0, 3, 4);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(Activity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3, started.intent.getIntExtra("KEY_BACKENTERANIM", -1));
        assertEquals(4, started.intent.getIntExtra("KEY_BACKEXITANIM", -1));

        Bundle params = new Bundle();
        params.putString("x", "y");
        // startForResult copies the caller's bundle into the intent extras, marks the animation
        // type as "slide" and sets push_left_in as the pending enter transition.
        ActivityUtils.startForResult(activity, Activity.class, params, 9);
        started = shadow.getNextStartedActivityForResult();
        assertEquals(9, started.requestCode);
        assertEquals("slide", started.intent.getStringExtra("KEY_ACTIVITYANIMTYPE"));
        assertEquals("y", started.intent.getStringExtra("x"));
        assertEquals(com.core.lib.R.anim.push_left_in, shadow.getPendingTransitionEnterAnimationResourceId());

        Intent data = new Intent();
        // finishWithResult sets the result code and hands back the very same Intent instance, then
        // finishes the activity.
        ActivityUtils.finishWithResult(activity, Activity.RESULT_OK, data);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertSame(data, shadow.getResultIntent());
    }

    @Test
    public void networkConnectedOnlyWhileSomeNetworkIs() {
        // Robolectric starts with a connected network. Marking every NetworkInfo disconnected must
        // turn the check false, so it depends on at least one network being connected.
        assertTrue(NetworkUtils.isNetworkConnected());
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        assertFalse(NetworkUtils.isNetworkConnected());
    }
}
