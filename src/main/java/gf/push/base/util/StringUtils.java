package gf.push.base.util;

import android.content.Context;

import java.util.Map;

import push.base.core.util.Utils;

/**
 * String checks of the push SDK, and its two config sources: the device's system properties
 * (getConfig) and the app's manifest meta-data (readConfig).
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    // A valid value has some text other than blanks.
    public static boolean isValid(String s) {
        return s != null && s.trim().length() > 0;
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isChanged(String oldValue, String newValue) {
        return !isEqual(oldValue, newValue);
    }

    public static Map getConfig() {
        return Utils.getSystemProperties();
    }

    public static Map<String, String> readConfig(Context context) {
        return Utils.getMetaData(context);
    }
}
