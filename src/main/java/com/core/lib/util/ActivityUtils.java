/*
 * Static helpers that start an activity for a result with enter and exit animations, and that
 * finish an activity with a result and its exit animation. The back animation ids travel as the
 * extras KEY_BACKENTERANIM and KEY_BACKEXITANIM on the started intent. startForResult also tags
 * the intent with KEY_ACTIVITYANIMTYPE set to "slide". After finish, finishWithResult calls
 * applyAnimation on the base activity classes.
 */
package com.core.lib.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.core.lib.R;
import com.core.lib.base.BaseActionBarActivity;
import com.core.lib.base.BaseActivity;
import com.core.lib.base.BaseCompatActivity;
import com.core.lib.base.BaseFragmentActivity;

public class ActivityUtils {
    public static final void finishWithResult(Activity activity, int resultCode, Intent data) {
        // A null data sets only the result code.
        if (NullCheck.isNull(data)) {
            activity.setResult(resultCode);
        } else {
            activity.setResult(resultCode, data);
        }
        activity.finish();
        // Only the four base activity types get applyAnimation; any other activity just finishes,
        // with nothing further called here.
        if (activity instanceof BaseActionBarActivity) {
            ((BaseActionBarActivity) activity).applyAnimation();
        } else if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).applyAnimation();
        } else if (activity instanceof BaseCompatActivity) {
            ((BaseCompatActivity) activity).applyAnimation();
        } else if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).applyAnimation();
        }
    }

    public static final void startForResult(Activity activity, Class<?> clazz, Bundle params, int requestCode) {
        Bundle dataBundle = params;
        if (NullCheck.isNull(dataBundle)) {
            dataBundle = new Bundle();
        }
        dataBundle.putString("KEY_ACTIVITYANIMTYPE", "slide");
        // Enters with the push-left animations, and both back animations are 0.
        startActivityWithAnimation(activity, clazz, dataBundle, requestCode, R.anim.push_left_in, R.anim.push_left_out, 0, 0);
    }

    public static final void startActivityWithAnimation(Activity activity, Class<?> clazz, Bundle params, int requestCode, int enterAnim, int exitAnim, int backEnterAnim, int backExitAnim) {
        Intent intent = new Intent(activity, clazz);
        Bundle dataBundle = params;
        // A null params gets a new bundle, so the back animation ids are always attached.
        if (NullCheck.isNull(dataBundle)) {
            dataBundle = new Bundle();
        }
        dataBundle.putInt("KEY_BACKENTERANIM", backEnterAnim);
        dataBundle.putInt("KEY_BACKEXITANIM", backExitAnim);
        intent.putExtras(dataBundle);
        activity.startActivityForResult(intent, requestCode);
        // overridePendingTransition comes right after the start call so that it applies to that
        // transition.
        activity.overridePendingTransition(enterAnim, exitAnim);
    }
}
