/*
 * Before each test it zeroes app counters and clears cached singletons by reflection, then hooks
 * RxJava so the io scheduler runs work immediately. After each test it removes all hooks.
 * Subclasses get reflection helpers and small input helpers (tap, back press, idle) that drive
 * views through real touch and key events and then let the main looper catch up.
 */
package com.zenrivio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.core.lib.util.PreferencesUtils;
import com.core.lib.util.ToastUtils;
import com.zenrivio.common.RxBus;
import com.zenrivio.config.AppState;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.time.Duration;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Runs the app's io work on the calling thread and resets the statics that outlive a test in one
 * Robolectric sandbox.
 */
public abstract class AppTestBase {

    @Before
    public void resetStatics() throws Exception {
        // AppState.count is put back to zero so each test sees the same starting value regardless
        // of test order.
        AppState.count = 0;
        // A null target makes setField write a static field. Clearing these cached singletons
        // forces a fresh instance on next use.
        setField(RxBus.class, null, "instance", null);
        setField(ToastUtils.class, null, "toast", null);
        setField(PreferencesUtils.class, null, "lastName", null);
        // Here the target is the instance returned for "APP_DATA", so "preferences" is read as a
        // field of that object and cleared on it. This call runs after lastName has already been
        // cleared.
        setField(PreferencesUtils.class, PreferencesUtils.getInstance("APP_DATA"), "preferences", null);
        // Work subscribed on the io scheduler now runs synchronously on the calling thread, so
        // database loads finish before the next statement.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void resetHooks() {
        // Removes the immediate io scheduler so it does not stay installed after this test.
        RxJavaHooks.reset();
    }

    /**
     * getDeclaredField only sees fields declared on the given class itself, not inherited ones. An
     * unknown name throws NoSuchFieldException.
     */
    protected static void setField(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T getField(Class<?> type, Object target, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(target);
    }

    /** Runs what is due on the main thread, and the next frames (layout). */
    protected static void idle() {
        // Advances the main looper's clock by 50 ms and runs every task due in that window,
        // including layout passes posted for upcoming frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected static void tap(RecyclerView list, int position) {
        // findViewByPosition gives null for an item that is not laid out, so the list must already
        // be measured and idle.
        View item = list.getLayoutManager().findViewByPosition(position);
        // Touch point at the centre of the item in list coordinates. For example, left 0 and width
        // 500 give x = 250.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 10 ms apart count as a click. idle() then runs the
        // click handlers the list posts.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    protected static void pressBack(Activity activity) {
        // Both key actions are sent because back handling reacts to the full press, not to the
        // down alone.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
