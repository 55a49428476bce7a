/*
 * Lazily created singleton that records activities in a static stack and removes them on request.
 * Removing an activity also finishes it.
 */
package com.core.lib.util;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    private static ActivityStack instance;
    private static Stack<Activity> activityStack;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (NullCheck.isNull(instance)) {
            synchronized (ActivityStack.class) {
                if (NullCheck.isNull(instance)) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void add(Activity activity) {
        // The stack itself is created on the first add.
        if (NullCheck.isNull(activityStack)) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public void remove(Activity activity) {
        // A null activity is ignored. finish is still called on an activity that was never added.
        if (NullCheck.isNotNull(activity)) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

}
