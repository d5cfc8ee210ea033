/*
 * Forwards each log level to one installed IArmsLog sink. setLog swaps the sink for all later
 * calls, and every method checks for null first, so logging before setLog or after setLog(null)
 * does nothing and never throws from this class.
 */
package com.gf.mobile.components.arms;

/**
 * Log calls of the plugin library. They go to the IArmsLog that the app installs (Arms.init hands
 * it over); without one they are dropped.
 */
public class ArmsLog {

    public interface IArmsLog {
        void v(String tag, String message);

        void i(String tag, String message);

        void d(String tag, String message);

        void w(String tag, String message);

        void e(String tag, String message);

        void e(String tag, String message, Throwable throwable);
    }

    private static IArmsLog sLog;

    /**
     * Calling it again replaces the sink for every caller in the process, and passing null
     * switches logging off.
     */
    public static void setLog(IArmsLog log) {
        sLog = log;
    }

    public static void v(String tag, String message) {
        if (sLog != null) sLog.v(tag, message);
    }

    public static void i(String tag, String message) {
        if (sLog != null) sLog.i(tag, message);
    }

    public static void d(String tag, String message) {
        if (sLog != null) sLog.d(tag, message);
    }

    public static void w(String tag, String message) {
        if (sLog != null) sLog.w(tag, message);
    }

    public static void e(String tag, String message) {
        if (sLog != null) sLog.e(tag, message);
    }

    /**
     * Passes the throwable on unchanged so the sink can record its stack trace; the two-argument e
     * has no throwable to pass.
     */
    public static void e(String tag, String message, Throwable throwable) {
        if (sLog != null) sLog.e(tag, message, throwable);
    }
}
