/*
 * Helpers for dp-to-pixel conversion, layout inflation and string lookup, using the application
 * instance for resources.
 */
package com.core.lib.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.core.lib.base.BaseApplication;

public class ViewUtils {

    public static int dpToPx(float dp) {
        final float scale = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel; for example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which becomes 28 px.
        return (int) (dp * scale + 0.5f);
    }

    public static final View inflate(final Context context, final int layoutRes) {
        return inflate(context, layoutRes, null);
    }

    public static final View inflate(final Context context, final int layoutRes, final ViewGroup root) {
        // Attaches only when a root is given. With a root, LayoutInflater returns the root itself;
        // with null, it returns the unattached inflated view.
        return inflate(context, layoutRes, root, NullCheck.isNotNull(root));
    }

    public static final View inflate(final Context context, final int layoutRes, final ViewGroup root, final boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(layoutRes, root, attachToRoot);
    }

    public static String getString(int resId) {
        return BaseApplication.getInstance().getString(resId);
    }
}
