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
     * One TypedValue per thread, reused by isColorInt() so resolving a resource does not allocate
     * on every call.
     */
    private static final ThreadLocal<TypedValue> TL_TYPED_VALUE = new ThreadLocal();
    /**
     * Weak keys let a cached Context be collected; every access to this map holds the lock
     * sColorStateCacheLock.
     */
    private static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> sColorStateCaches = new WeakHashMap(0);
    private static final Object sColorStateCacheLock = new Object();

    /**
     * API 23 and later resolve themed lists natively. Older versions try the cache first, then
     * inflate here, then fall back to ContextCompat.
     */
    public static ColorStateList a(Context context, int resId)
    {
        if(Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        } else {
            ColorStateList list = getCachedColorStateList(context, resId);
            if(list == null) {
                list = inflateColorStateList(context, resId);
                if(list != null) {
                    addColorStateListToCache(context, resId, list);
                } else {
                    // Reached for plain color ints and for failed inflation; nothing is cached in
                    // that case.
                    list = ContextCompat.getColorStateList(context, resId);
                }
            }

            return list;
        }
    }

    private static TypedValue getTypedValue() {
        TypedValue value = TL_TYPED_VALUE.get();
        if(value == null) {
            value = new TypedValue();
            TL_TYPED_VALUE.set(value);
        }

        return value;
    }

    private static void addColorStateListToCache(Context context, int resId, ColorStateList list) {
        synchronized(sColorStateCacheLock) {
            SparseArray entries = sColorStateCaches.get(context);
            if(entries == null) {
                entries = new SparseArray();
                sColorStateCaches.put(context, entries);
            }

            // The configuration is stored with the list so getCachedColorStateList() can drop the
            // entry after a configuration change.
            entries.append(resId, new ColorStateListCacheEntry(list, context.getResources().getConfiguration()));
        }
    }

    public static Drawable b(Context context, int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

    private static ColorStateList inflateColorStateList(Context context, int resId) {
        ColorStateList list = null;
        if(!isColorInt(context, resId)) {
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

    private static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized(sColorStateCacheLock) {
            SparseArray entries = sColorStateCaches.get(context);
            if(entries != null && entries.size() > 0) {
                ColorStateListCacheEntry entry = (ColorStateListCacheEntry)entries.get(resId);
                if(entry != null) {
                    // A cached entry is only valid for the configuration it was inflated with
                    if(entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.value;
                    }

                    // A stale entry is removed so the next call inflates and caches a fresh list.
                    entries.remove(resId);
                }
            }

            return null;
        }
    }

    // True when the resource resolves to a plain color int rather than an XML file
    private static boolean isColorInt(Context context, int resId) {
        Resources resources = context.getResources();
        TypedValue value = getTypedValue();
        // References are resolved, so an alias to a color int also counts as a plain color.
        resources.getValue(resId, value, true);
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    private static class ColorStateListCacheEntry {
        final ColorStateList value;
        final Configuration configuration;

        ColorStateListCacheEntry(ColorStateList colorStateList, Configuration configuration) {
            this.value = colorStateList;
            this.configuration = configuration;
        }
    }
}
