package util.log;

import android.util.Log;

import java.util.Locale;

/**
 * The push SDK's logger: printf-style messages over android.util.Log. Debug lines are written only
 * after setDebug(true).
 */
public class Logger {
    private static boolean debug = false;

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static void debug(String tag, String fmt, Object... args) {
        if (debug) {
            Log.d(tag, format(fmt, args));
        }
    }

    public static void info(String tag, String fmt, Object... args) {
        Log.i(tag, format(fmt, args));
    }

    public static void warn(String tag, String fmt, Object... args) {
        Log.w(tag, format(fmt, args));
    }

    public static void error(String tag, String fmt, Object... args) {
        Log.e(tag, format(fmt, args));
    }

    public static void error(Throwable e) {
        if (e != null) {
            Log.e("PushSdk", e.getMessage(), e);
        }
    }

    public static void log(String tag, String fmt, Object[] args) {
        info(tag, fmt, args);
    }

    public static void logException(Exception e) {
        error(e);
    }

    // A message without arguments is written as it is, so a '%' in it needs no escaping.
    private static String format(String fmt, Object... args) {
        if (fmt == null || args == null || args.length == 0) {
            return String.valueOf(fmt);
        }
        try {
            return String.format(Locale.ENGLISH, fmt, args);
        } catch (Exception e) {
            return fmt;
        }
    }
}
