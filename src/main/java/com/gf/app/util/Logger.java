package com.gf.app.util;

import android.app.Application;

import com.gf.app.base.AppContext;
import com.gf.app.config2.DirPaths;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

/**
 * Everything except logVerbose is dropped until init() succeeds and sets enabled.
 */
public class Logger {

    private static boolean enabled = false;

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }

    public static void errorWithCause(String tag, String message, Throwable cause) {
        if (enabled) {
            Log.e(tag, message, cause);
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    /**
     * Bypasses xlog and the enabled flag, so it works before or without init().
     */
    public static void logVerbose(String tag, String message) {
        android.util.Log.v(tag, message);
    }

    public static void verbose(String tag, String message) {
        if (enabled) {
            Log.v(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (enabled) {
            Log.w(tag, message);
        }
    }

    /**
     * Any Throwable, such as a missing native library, leaves logging disabled without affecting
     * the caller.
     */
    public static void init(Application app) {
        try {
            // Both native libraries load before any Xlog call; Xlog depends on them. Where they
            // are absent, the Java xlog stand-in runs without them.
            try {
                System.loadLibrary("stlport_shared");
                System.loadLibrary("marsxlog");
            } catch (UnsatisfiedLinkError e) {
                android.util.Log.w("Logger", "xlog native libraries not found");
            }
            // Read here rather than in a static field, so a log call before AppContext.init does
            // not leave Logger failing to load for the rest of the process.
            String logDirPath = DirPaths.logDir;
            if (AppContext.isTestBuild()) {
                // The file prefix includes the process name, so each process writes its own log
                // file.
                Xlog.appenderOpen(0, 0, DirPaths.appLogDir, logDirPath, "gflog_" + DeviceInfo.getProcessName(app));
                Xlog.setConsoleLogOpen(true);
            } else {
                Xlog.appenderOpen(2, 0, DirPaths.appLogDir, logDirPath, "gflog_" + DeviceInfo.getProcessName(app));
                Xlog.setConsoleLogOpen(true);
            }
            Log.setLogImp(new Xlog());


            // Set last, so the Log calls above only run once the Xlog implementation is in place.
            enabled = true;
        } catch (Throwable e) {
            /**
             * Simple Error design: if xlog init failed, ignore whole log
             */
        }
    }
}
