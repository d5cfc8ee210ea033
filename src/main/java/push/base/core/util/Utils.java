/*
 * Reads device and app facts for the push controller: vendor ROM properties through reflection on
 * android.os.SystemProperties, the manifest meta-data, the version name and a device id. It also
 * offers null-safe string checks. Each reader handles its own failures: the property and meta-data
 * readers log and return what they built so far, getAppVersion returns null, and getDeviceId falls
 * back to a random id.
 */
package push.base.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import util.log.Logger;

/**
 * Device and app facts the push controller reads, and null-safe string checks.
 */
public class Utils {
    /**
     * Each name here becomes one key of the map that getSystemProperties returns.
     */
    private static final String[] SYSTEM_PROPERTIES = {"ro.miui.ui.version.code", "ro.miui.ui.version.name",
            "ro.build.version.emui", "ro.soft.flyme.version", "ro.build.version.opporom", "ro.vivo.os.version"};

    /**
     * The vendor ROM properties; a property the device does not have maps to "".
     */
    public static Map<String, String> getSystemProperties() {
        Map<String, String> props = new HashMap<String, String>();
        try {
            // Reached by reflection, since SystemProperties is a hidden platform class. The
            // two-argument get returns the given default, "", for an unset property.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            for (String name : SYSTEM_PROPERTIES) {
                props.put(name, (String) get.invoke(null, name, ""));
            }
        } catch (Exception e) {
            // Any failure, such as the class or method being absent, stops the loop. Names read
            // before it stay in the map and the rest are absent.
            Logger.error(e);
        }
        return props;
    }

    /**
     * The application's meta-data from the manifest, every value as text.
     */
    public static Map<String, String> getMetaData(Context context) {
        Map<String, String> meta = new HashMap<String, String>();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    // Non-string manifest values become text through String.valueOf, so an int 3
                    // becomes "3". A null value is kept as a null entry.
                    meta.put(key, value == null ? null : String.valueOf(value));
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return meta;
    }

    public static String getAppVersion(Context context) {
        try {
            // versionName may itself be null. A missing package or any other failure also gives
            // null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * ANDROID_ID, or a random id when the device gives none; the controller stores it once.
     */
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        // An empty or unreadable ANDROID_ID gives a fresh UUID with its dashes removed (32 hex
        // characters). It differs on every call.
        return notEmpty(id) ? id : UUID.randomUUID().toString().replace("-", "");
    }

    public static boolean isEmpty(String s) {
        // Only null and "" count as empty. A string of whitespace does not.
        return s == null || s.length() == 0;
    }

    public static boolean notEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    public static boolean isEqual(String a, String b) {
        // Two nulls are equal. A null and any string are not.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean sameValue(String a, String b) {
        // Gives exactly the same result as isEqual.
        return isEqual(a, b);
    }
}
