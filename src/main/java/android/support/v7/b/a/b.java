package android.support.v7.b.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/**
 * Loads color state lists and drawables, caching inflated color state lists per context
 * on platforms older than API 23.
 */
public final class b
{
    /**
     * One TypedValue per thread, reused by e() so resolving a resource does not allocate on every
     * call.
     */
    private static final ThreadLocal<TypedValue> a_3 = new ThreadLocal();
    /**
     * Weak keys let a cached Context be collected; every access to this map holds the lock c.
     */
    private static final WeakHashMap<Context, SparseArray<b.a>> b = new WeakHashMap(0);
    private static final Object c = new Object();

    /**
     * API 23 and later resolve themed lists natively. Older versions try the cache first, then
     * inflate here, then fall back to ContextCompat.
     */
    public static ColorStateList a(Context context, int resId)
    {
        if(Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        } else {
            ColorStateList list = d(context, resId);
            if(list == null) {
                list = c(context, resId);
                if(list != null) {
                    a(context, resId, list);
                } else {
                    // Reached for plain color ints and for failed inflation; nothing is cached in
                    // that case.
                    list = ContextCompat.getColorStateList(context, resId);
                }
            }

            return list;
        }
    }

    private static TypedValue a() {
        TypedValue value = a_3.get();
        if(value == null) {
            value = new TypedValue();
            a_3.set(value);
        }

        return value;
    }

    private static void a(Context context, int resId, ColorStateList list) {
        synchronized(c) {
            SparseArray entries = (SparseArray)b.get(context);
            if(entries == null) {
                entries = new SparseArray();
                b.put(context, entries);
            }

            // The configuration is stored with the list so d() can drop the entry after a
            // configuration change.
            entries.append(resId, new b.a(list, context.getResources().getConfiguration()));
        }
    }

    public static Drawable b(Context context, int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

    private static ColorStateList c(Context context, int resId) {
        ColorStateList list = null;
        if(!e(context, resId)) {
            Resources resources = context.getResources();
            XmlResourceParser parser = resources.getXml(resId);

            try {
                list = ColorStateList.createFromXml(resources, parser);
            } catch (Exception ex) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", ex);
            }
        }

        return list;
    }

    private static ColorStateList d(Context context, int resId) {
        synchronized(c) {
            SparseArray entries = (SparseArray)b.get(context);
            if(entries != null && entries.size() > 0) {
                b.a entry = (b.a)entries.get(resId);
                if(entry != null) {
                    // A cached entry is only valid for the configuration it was inflated with
                    if(entry.b.equals(context.getResources().getConfiguration())) {
                        return entry.a;
                    }

                    // A stale entry is removed so the next call inflates and caches a fresh list.
                    entries.remove(resId);
                }
            }

            return null;
        }
    }

    // True when the resource resolves to a plain color int rather than an XML file
    private static boolean e(Context context, int resId) {
        Resources resources = context.getResources();
        TypedValue value = a();
        // References are resolved, so an alias to a color int also counts as a plain color.
        resources.getValue(resId, value, true);
        // Types 28 to 31 are the platform's TYPE_FIRST_COLOR_INT to TYPE_LAST_COLOR_INT range.
        return value.type >= 28 && value.type <= 31;
    }

    private static class a {
        final ColorStateList a;
        final Configuration b;

        a(ColorStateList colorStateList, Configuration configuration) {
            this.a = colorStateList;
            this.b = configuration;
        }
    }
}
