/*
 * Shows short messages through one shared Toast, so a new message replaces the text of the toast
 * on screen. Each show restarts a one-second countdown timer that cancels the toast when the timer
 * ends.
 */
package com.core.lib.util;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.Toast;

import com.core.lib.base.BaseApplication;

public class ToastUtils {
    private static Toast toast;
    private static CountDownTimer toastCountDownTimer;

    /**
     * Created lazily with the application instance and empty text.
     */
    private static Toast getToast() {
        if (NullCheck.isNull(toast)) {
            synchronized (ToastUtils.class) {
                if (NullCheck.isNull(toast)) {
                    toast = Toast.makeText(BaseApplication.getInstance(), "", Toast.LENGTH_SHORT);
                }
            }
        }
        return toast;
    }

    public static void show(int resId) {
        // Resolves the text through ViewUtils.getString.
        showToast(Toast.LENGTH_SHORT, ViewUtils.getString(resId));
    }

    private static void showToast(int duration, final CharSequence text) {

        try {
            final Toast toast = getToast();
            if (NullCheck.isNotNull(toast)) {
                toast.setText(text);
                // LENGTH_LONG is set whatever duration is passed in; the countdown timer below
                // decides when the toast goes away.
                toast.setDuration(Toast.LENGTH_LONG);
                // Centred horizontally, 100 pixels above the bottom edge.
                toast.setGravity(Gravity.BOTTOM, 0, 100);
                // onTick runs right after start and shows the toast again; onFinish cancels it at
                // about one second. A new message stops the previous timer, so it gets its own
                // second.
                if (NullCheck.isNotNull(toastCountDownTimer)) {
                    toastCountDownTimer.cancel();
                }
                toastCountDownTimer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        toast.show();
                    }

                    @Override
                    public void onFinish() {
                        toast.cancel();
                    }
                };
                toast.show();
                toastCountDownTimer.start();
            }
        } catch (Exception e) {
            // Any failure while showing is printed and otherwise ignored.
            e.printStackTrace();
        }
    }
}
