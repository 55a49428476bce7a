/*
 * Singleton wrapper that points one SharedPreferences field at either the default preferences or a
 * named private file. The file is chosen by the name passed to getInstance, and the wrapper offers
 * typed getters and putters over it. Each getInstance call may repoint the shared instance, so any
 * later get or put goes to whatever file the most recent call selected. Objects are stored as
 * Java-serialized bytes encoded as Base64 strings. Each put commits synchronously.
 */
package com.core.lib.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.core.lib.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PreferencesUtils {
    /**
     * Created eagerly, so getInstance finds it set. lastName records the file the instance
     * currently points at, with null meaning the default preferences.
     */
    private static PreferencesUtils instance = new PreferencesUtils();
    private static String lastName = null;
    /** SharedPreferences 对象 */
    private SharedPreferences preferences = null;

    private PreferencesUtils() {
    }

    public static PreferencesUtils getInstance(String name) {
        if (NullCheck.isNull(instance)) {
            synchronized (PreferencesUtils.class) {
                if (NullCheck.isNull(instance)) {
                    instance = new PreferencesUtils();
                }
            }
        }

        // If preferences already exist and a name is given now or was given before, the file is
        // switched only when the trimmed names differ; for example, current "user" and a request
        // for " user " keep the same file. On first use, or when both names are empty, the file is
        // chosen afresh.
        if (!NullCheck.isNull(instance.preferences) && (!NullCheck.isEmpty(name)
                || !NullCheck.isEmpty(lastName))) {
            if (!NullCheck.isEqual(name, lastName, true)) {
                // An empty or null name selects the default preferences and clears lastName.
                if (NullCheck.isEmpty(name)) {
                    instance.preferences = PreferenceManager
                            .getDefaultSharedPreferences(BaseApplication.getInstance());
                    lastName = null;
                } else {
                    instance.preferences = BaseApplication.getInstance().getSharedPreferences(name,
                            Activity.MODE_PRIVATE);
                    // The name is stored untrimmed, while comparisons against it trim both sides.
                    lastName = name;
                }
            }
        } else {
            if (NullCheck.isEmpty(name)) {
                instance.preferences = PreferenceManager
                        .getDefaultSharedPreferences(BaseApplication.getInstance());
                lastName = null;
            } else {
                instance.preferences = BaseApplication.getInstance().getSharedPreferences(name,
                        Activity.MODE_PRIVATE);
                lastName = name;
            }
        }

        return instance;
    }

    public void putInt(String key, int value) {
        Editor editor = this.preferences.edit();
        editor.putInt(key, value);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        Editor editor = this.preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key, boolean value) {
        return this.preferences.getBoolean(key, value);
    }

    public void putObject(String key, Object value) {
        Editor editor = this.preferences.edit();
        // 创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // value and every object it refers to must be Serializable; otherwise the call throws
        // IllegalArgumentException.
        try {
            // 创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 将对象写入字节流
            oos.writeObject(value);
        } catch (Exception e) {
            // Nothing is stored when the value cannot be serialized.
            throw new IllegalArgumentException(e);
        }
        // 将字节流编码成base64的字符串
        String key_value = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        editor.putString(key, key_value);
        editor.commit();
    }

    public Object getObject(String key) {
        Object obj = null;
        String key_s = this.preferences.getString(key, null);
        if (!NullCheck.isNull(key_s)) {
            // Reverses putObject: the string is Base64-decoded, then deserialized.
            byte[] base64 = Base64.decode(key_s, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            // A deserialization failure is swallowed and yields null, the same result as a missing
            // key.
            try {
                ObjectInputStream ois = new ObjectInputStream(bais);
                obj = ois.readObject();
            } catch (Exception e) {
            }
        }
        return obj;
    }

    public void putString(String key, String value) {
        Editor editor = this.preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * value is the default returned when the key is absent.
     */
    public String getString(String key, String value) {
        return this.preferences.getString(key, value);
    }

    public int getInt(String key, int value) {
        return this.preferences.getInt(key, value);
    }

}
