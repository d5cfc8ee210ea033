/*
 * Wraps one private SharedPreferences file in a lazily created singleton. It exposes typed get and
 * put helpers plus static accessors for the K-line keys. Every static accessor resolves the
 * instance with AppContext.application. putString2, putBoolean2 and putInt2 commit synchronously
 * before returning.
 */
package app.kline.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gf.app.base.AppContext;

public class KLineSettingsPrefs {
    private static volatile KLineSettingsPrefs instance;
    private SharedPreferences prefs;
    private final String prefsName = "kline_settings";

    private KLineSettingsPrefs(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * The context is used only when the instance is first created; contexts passed on later calls
     * are ignored.
     */
    public static KLineSettingsPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (KLineSettingsPrefs.class) {
                if (instance == null) {
                    instance = new KLineSettingsPrefs(context);
                }
            }
        }
        return instance;
    }

    public static void setMaParams(String value) {
        getInstance(AppContext.application).putString2("key_kline_ma_params", value);
    }

    public static void setTechSortList(String value) {
        getInstance(AppContext.application).putString2("key_tech_sort_list", value);
    }

    public static String getTechSortList() {
        return getInstance(AppContext.application).getString("key_tech_sort_list", "");
    }

    public static boolean isSettingsChanged() {
        return getInstance(AppContext.application).getBoolean("key_kline_settings_changed", false);
    }

    public static String getMaParams() {
        return getInstance(AppContext.application).getString("key_kline_ma_params", "");
    }

    public static long getUpdateTime() {
        // A default of -1 tells a never-stored time apart from any real value.
        return getInstance(AppContext.application).getLong("key_kline_settings_update_time", -1L);
    }

    public void putString2(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    /**
     * The optional default is the first vararg if one is given, otherwise ""; any extra elements
     * are ignored. getBoolean, getInt and getLong follow the same pattern with false, 0 and 0.
     */
    public String getString(String key, String... def) {
        return def.length > 0 ? prefs.getString(key, def[0]) : prefs.getString(key, "");
    }

    public void putBoolean2(String key, Boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public Boolean getBoolean(String key, Boolean... def) {
        return def.length > 0 ? prefs.getBoolean(key, def[0]) : prefs.getBoolean(key, false);
    }

    public void putInt2(String key, Integer value) {
        prefs.edit().putInt(key, value).commit();
    }

    public Integer getInt(String key, Integer... def) {
        return def.length > 0 ? prefs.getInt(key, def[0]) : prefs.getInt(key, 0);
    }

    public Long getLong(String key, Long... def) {
        return def.length > 0 ? prefs.getLong(key, def[0]) : prefs.getLong(key, 0);
    }

    public static void setAdjustedType(int adjustedType) {
        // Any value outside 0 to 2 is stored as 0, so setAdjustedType(5) writes 0.
        if (adjustedType != 0 && adjustedType != 1 && adjustedType != 2) {
            adjustedType = 0;
        }
        getInstance(AppContext.application).putInt2("key_adjusted_type", adjustedType);
    }

    public static int getAdjustedType() {
        return getInstance(AppContext.application).getInt("key_adjusted_type", Integer.valueOf(0));
    }

    /**
     * A null or empty name returns "" without touching preferences. The name is lowercased before
     * building the key, so "MACD" and "macd" both read "key_tech_params_macd".
     */
    public static String getTechParams(String indicatoName) {
        if (TextUtils.isEmpty(indicatoName)) {
            return "";
        }
        indicatoName = indicatoName.toLowerCase();
        return getInstance(AppContext.application).getString("key_tech_params_" + indicatoName, "");
    }

    public static void setSettingsChanged(boolean changed) {
        getInstance(AppContext.application).putBoolean2("key_kline_settings_changed", changed);
    }
}
