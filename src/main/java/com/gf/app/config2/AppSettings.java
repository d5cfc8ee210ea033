/*
 * Stores user settings in static fields backed by PrefsUtils: each setter updates memory and
 * preferences, while the font, language and updown getters load from preferences and cache any
 * non-empty value. Skin theme and the debug quote site are read from preferences on every call.
 * isZhHk, isEnUs and defaultEnv are computed only by updateLocaleAndEnv, which setFont and
 * setLanguage call, so they keep their defaults (false, false, 0) until one of these runs.
 */
package com.gf.app.config2;

import android.text.TextUtils;

import com.gf.app.base.AppContext;
import com.gf.app.util.PrefsUtils;

public class AppSettings {
    public static String language;
    public static String font;
    public static String updownType;
    private static boolean isZhHk;
    private static boolean isEnUs;
    public static int env = 0;
    public static int defaultEnv;

    public static void setFont(String key) {
        font = key;
        PrefsUtils.putString4("key_font", key);
        updateLocaleAndEnv();
    }

    public static void setLanguage(String lang) {
        language = lang;
        PrefsUtils.putString4("language_type", lang);
        updateLocaleAndEnv();
    }

    public static void setSkinTheme(String theme) {
        // Writes only when the theme differs from the stored one.
        if (!AppSettings.getSkinTheme().equals(theme)) {
            PrefsUtils.putString4("skin_theme", theme);
        }
    }

    public static String getFont() {
        if (TextUtils.isEmpty(font)) {
            font = PrefsUtils.getString2("key_font", "0");
        }
        return font;
    }

    public static String getLanguage() {
        if (TextUtils.isEmpty(language)) {
            language = PrefsUtils.getString2("language_type", "zh-CN");
            language.toLowerCase();
        }
        return language;
    }

    public static String getSkinTheme() {
        return PrefsUtils.getString2("skin_theme", ThemeNames.lightTheme);
    }

    public static String getUpdownType() {
        if (TextUtils.isEmpty(updownType)) {
            updownType = PrefsUtils.getString2("key_updown_type", "0");
        }
        return updownType;
    }

    // Default environment: 101 for uat/debug builds, 102 for uat2, 103 for uat3, 100 otherwise
    public static void updateLocaleAndEnv() {
        isZhHk = getLanguage().equalsIgnoreCase("zh-HK");
        isEnUs = getLanguage().equalsIgnoreCase("en-US");
        // getBuildMode falls back to "debug" when the meta-data lookup fails, which gives 101,
        // while a null build mode reaches the last branch and gives 100.
        if ("uat".equals(AppContext.getBuildMode())
                || "debug".equals(AppContext.getBuildMode())) {
            defaultEnv = 101;
        } else if ("uat2".equals(AppContext.getBuildMode())) {
            defaultEnv = 102;
        } else if ("uat3".equals(AppContext.getBuildMode())) {
            defaultEnv = 103;
        } else {
            defaultEnv = 100;
        }
    }

    public static boolean isEnUs() {
        return isEnUs;
    }

    public static boolean isZhHk() {
        return isZhHk;
    }

    public static String getQuoteSiteUrl() {
        // The default "0" picks the first address, a stored tcp:// address is used as it is (a
        // tester's own quote site), and any other stored value picks the second.
        String site = PrefsUtils.getString2("debug_quote_site_ip", "0");
        if (site.startsWith("tcp://")) {
            return site;
        }
        if (site.equals("0")) {
            return "tcp://203.0.113.1:21001";
        }
        return "tcp://203.0.113.1:20001";
    }

    public static String getDebugQuoteSiteIp() {
        return PrefsUtils.getString2("debug_quote_site_ip", "0");
    }

    /**
     * Zero marks the value as unset: the first nonzero result is cached, and setEnv(0) makes the
     * next call reread preferences. Before updateLocaleAndEnv has run, an empty store yields 0,
     * which stays uncached.
     */
    public static int getEnv() {
        if (env == 0)
            env = PrefsUtils.getInt2("key_env", defaultEnv);
        return env;
    }

    public static void setUpdownType(String type) {
        updownType = type;
        PrefsUtils.putString4("key_updown_type", type);
    }

    public static void setEnv(int value) {
        // AppContext.getBuildType caches its own result, so a new env does not change a build type
        // that is already resolved.
        env = value;
        PrefsUtils.putInt4("key_env", value);
    }

    /**
     * Port of the servers on this machine that the test environments' URL files name as
     * {local_port}.
     */
    public static int getLocalPort() {
        return PrefsUtils.getInt2("key_local_port", 8080);
    }

    public static void setLocalPort(int port) {
        PrefsUtils.putInt4("key_local_port", port);
    }
}
