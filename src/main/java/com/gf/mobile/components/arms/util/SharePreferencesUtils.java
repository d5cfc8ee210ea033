/*
 * Wraps one private SharedPreferences file with static getters and setters for strings, ints and
 * booleans. init must run with the Application before any other method, because each call opens
 * the file through that stored Application.
 */
package com.gf.mobile.components.arms.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharePreferences工具类
 *
 */
public class SharePreferencesUtils {

    public static final String SHARE_PREF_NAME = "arms.pref.main";
    /**
     * Stays null until init is called, and every accessor dereferences it.
     */
    public static Application mApplication;

    public static void init(Application application) {
        mApplication = application;
    }

    public static SharedPreferences getAppSharedPref() {
        return mApplication.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void saveStringValueForAllUser(String key, String value) {
        // commit writes synchronously and blocks the calling thread until the write finishes. Its
        // success result is discarded.
        getAppSharedPref().edit().putString(key, value).commit();
    }

    public static String getStringValueForAllUser(String key, String defVal) {
        return getAppSharedPref().getString(key, defVal);
    }

    public static void saveIntForAllUser(String key, int value) {
        getAppSharedPref().edit().putInt(key, value).commit();
    }

    public static int getIntForAllUser(String key) {
        // A missing key reads as 0.
        return getAppSharedPref().getInt(key, 0);
    }

    public static int getIntForAllUser(String key, int defVal) {
        return getAppSharedPref().getInt(key, defVal);
    }

    public static boolean getBooleanValueForAllUser(String key) {
        // A missing key reads as true here, unlike the int getter, which returns 0.
        return getAppSharedPref().getBoolean(key, true);
    }

    public static void saveBooleanValueForAllUser(String key, boolean flag) {
        getAppSharedPref().edit().putBoolean(key, flag).commit();
    }

    public static boolean getBooleanValueForAllUser(String key, boolean defVal) {
        return getAppSharedPref().getBoolean(key, defVal);
    }

}
