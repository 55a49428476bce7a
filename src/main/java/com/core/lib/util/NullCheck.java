/*
 * Null, emptiness and string-equality checks used across the util package. isEmpty treats null as
 * empty and gives each known type its own sentinel value for empty.
 */
package com.core.lib.util;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class NullCheck {

    public static boolean isEmpty(Object object) {
        boolean ret = true;
        // For example, "" and an empty collection, map or JSONObject are empty. So are a Date at
        // epoch zero, Long.MIN_VALUE and Integer.MIN_VALUE, while 0 is not. Any other type counts
        // as empty only if its toString is "".
        if (!isNull(object)) {
            if (object instanceof String)
                ret = ((String) object).equals("");
            else if (object instanceof Date)
                ret = ((Date) object).getTime() == 0 ? true : false;
            else if (object instanceof Long)
                ret = ((Long) object).longValue() == Long.MIN_VALUE ? true : false;
            else if (object instanceof Integer)
                ret = ((Integer) object).intValue() == Integer.MIN_VALUE ? true : false;
            else if (object instanceof Collection<?>) {
                ret = ((Collection<?>) object).size() == 0 ? true : false;
            } else if (object instanceof Map<?, ?>) {
                ret = ((Map<?, ?>) object).size() == 0 ? true : false;
            } else if (object instanceof JSONObject) {
                ret = ((JSONObject) object).keys().hasNext() ? false : true;
            } else {
                ret = object.toString().equals("");
            }
        }
        return ret;
    }

    public static boolean isEqual(String value1, String value2, boolean ignoreSpace) {
        return isEqual(value1, value2, ignoreSpace, false);
    }

    public static boolean isEqual(String value1, String value2, boolean ignoreSpace, boolean ignoreCase) {
        // Two nulls are equal, and a null never equals a non-null string.
        if (isNull(value1) && isNull(value2)) {
            return true;
        } else if ((isNull(value1)) && !isNull(value2)) {
            return false;
        } else if ((isNull(value2)) && !isNull(value1)) {
            return false;
        } else {
            // ignoreSpace trims only leading and trailing whitespace, so " ab " equals "ab" but
            // not "a b". ignoreCase lower-cases both strings in the default locale.
            if (ignoreSpace) {
                if (ignoreCase) {
                    return value1.trim().toLowerCase().equals(value2.trim().toLowerCase());
                } else {
                    return value1.trim().equals(value2.trim());
                }
            } else {
                if (ignoreCase) {
                    return value1.toLowerCase().equals(value2.toLowerCase());
                } else {
                    return value1.equals(value2);
                }
            }
        }
    }

    public static boolean isNull(Object object) {
        return object == null ? true : false;
    }

    public static boolean isNotNull(Object object) {
        return isNull(object) ? false : true;
    }
}
