/*
 * Typed get/put wrappers over one private SharedPreferences file, reached through an Application
 * that setApplication must store before any other call, or getPrefs throws NullPointerException.
 */
package com.gf.app.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
    public static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static SharedPreferences getPrefs() {
        return application.getSharedPreferences("gfhk.pref.main", Context.MODE_PRIVATE);
    }

    public static void putInt4(String key, int value) {
        // commit writes synchronously before returning; its boolean outcome is dropped, so a
        // failed write goes unnoticed.
        getPrefs().edit().putInt(key, value).commit();
    }

    public static int getInt2(String key, int defValue) {
        // defValue comes back when the key is absent; a key stored under another type throws
        // ClassCastException.
        return getPrefs().getInt(key, defValue);
    }

    public static void putBoolean4(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean2(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putString4(String key, String value) {
        getPrefs().edit().putString(key, value).commit();
    }

    public static String getString2(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }
}
