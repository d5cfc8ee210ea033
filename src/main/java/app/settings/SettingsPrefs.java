/*
 * Wraps one private SharedPreferences file in a lazily built singleton and gives typed helpers for
 * single keys. Static setters and getters go through getInstance with the application context. The
 * get methods take an optional default as their first vararg. The pop methods read a value once
 * and then delete it.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.gf.app.base.AppContext;

/**
 * 只存放配置文件数据
 *
 */
public class SettingsPrefs {
    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance; the
     * context from the first call is the one kept.
     */
    private static volatile SettingsPrefs prefs;

    private static final String settingsName = "gf_android_settings";

    private SharedPreferences pref;

    private SettingsPrefs(Context context) {
        pref = context.getSharedPreferences(settingsName,
                Context.MODE_PRIVATE);
    }

    public static SettingsPrefs getInstance(Context context) {
        if (prefs == null) {
            synchronized (SettingsPrefs.class) {
                if (prefs == null) {
                    prefs = new SettingsPrefs(context);
                }
            }
        }
        return prefs;
    }

    // K线技术类型
    public static void setKlineTechType(String type) {
        getInstance(AppContext.application).putString3(
                "key_stock_quotation_kline_techtype", type);
    }

    public static String getKlineTechType() {
        return getInstance(AppContext.application).getString(
                "key_stock_quotation_kline_techtype");
    }


    // tcpServer列表
    public static void setTcpServerIpArray(String tcpArray) {
        getInstance(AppContext.application).putString3(
                "key_tcp_server_quote3_ip_array", tcpArray);
    }

    public static String getTcpServerIpArray() {
        return getInstance(AppContext.application).getString(
                "key_tcp_server_quote3_ip_array", new String[]{""});
    }

    // 上传泄露数据
    public static void setLeakUpload(boolean uploadLeak) {
        getInstance(AppContext.application).putBoolean3("key_leak_upload",
                uploadLeak);
    }

    public static boolean getLeakUpload() {
        return getInstance(AppContext.application).getBoolean(
                "key_leak_upload");
    }

    public boolean contains(String key) {
        return pref.contains(key);
    }

    public void putString3(String key, String value) {
        // commit writes to disk before returning; its boolean result is not passed on.
        pref.edit().putString(key, value).commit();
    }

    /**
     * Without a default, a missing key gives ""; only the first extra argument is used.
     */
    public String getString(String key, String... defValue) {
        if (defValue.length > 0) {
            return pref.getString(key, defValue[0]);

        }
        return pref.getString(key, "");
    }

    public void putBoolean3(String key, Boolean value) {
        pref.edit().putBoolean(key, value).commit();
    }

    /**
     * A missing key gives false unless a default is passed.
     */
    public Boolean getBoolean(String key, Boolean... defAnswer) {
        if (defAnswer.length > 0) {
            return pref.getBoolean(key, defAnswer[0]);
        }
        return pref.getBoolean(key, false);
    }

    public void putInt3(String key, Integer value) {
        pref.edit().putInt(key, value).commit();
    }

    /**
     * A missing key gives 0 unless a default is passed.
     */
    public Integer getInt(String key, Integer... defValue) {
        if (defValue.length > 0) {
            return pref.getInt(key, defValue[0]);
        }
        return pref.getInt(key, 0);
    }

    public static void setQuotationType(int quotationType) {
        getInstance(AppContext.application).putInt3(
                "key_stock_quotation_quote_type", quotationType);
    }

    // K线复权类型，读取后删除，不存在时返回-1
    public static int popKlineAdjustedKind() {
        SettingsPrefs pref = SettingsPrefs.getInstance(AppContext.application);

        String key1 = "key_stock_kline_adjusted_kind";
        int returnValue = -1;
        // Checking contains first separates a missing key, which returns -1, from any stored
        // value; the key is then removed, so a second call returns -1 until the value is set
        // again.
        boolean has = pref.contains(key1);

        if (has) {
            returnValue = pref.getInt(key1, -1);
            pref.remove2(key1);
        }

        return returnValue;
    }

    public void remove2(String key) {
        pref.edit().remove(key).commit();
    }

    // K线均线参数，读取后删除，不存在时返回null
    public static String popKlineMaLineParams() {
        SettingsPrefs pref = SettingsPrefs.getInstance(AppContext.application);

        String key1 = "key_kline_ma_line_params";

        String returnValue = null;

        // A missing key gives null rather than "", so callers can tell an unset parameter from an
        // empty one; the key is deleted after reading.
        boolean has = pref.contains(key1);

        if (has) {
            returnValue = pref.getString(key1, "");
            pref.remove2(key1);
        }

        return returnValue;
    }

}
