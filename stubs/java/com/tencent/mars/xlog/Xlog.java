// Stand-in for the Tencent mars xlog SDK's Xlog appender (its native library can't be had): writes
// plain text lines to <logDir>/<prefix>_<yyyyMMdd>.xlog instead of the SDK's compressed format.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {

    private static final String[] LEVELS = {"V", "D", "I", "W", "E"};
    private static int level;
    private static File file;
    private static boolean console;

    /**
     * This stub ignores mode and cacheDir and appends each line straight to the file, whose day is
     * fixed here at open, unlike the SDK, which buffers through a cache directory.
     */
    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix) {
        Xlog.level = level;
        File dir = new File(logDir);
        dir.mkdirs();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        file = new File(dir, namePrefix + "_" + day + ".xlog");
    }

    public static void setConsoleLogOpen(boolean open) {
        console = open;
    }

    @Override
    public void log(int lvl, String tag, String msg) {
        if (lvl < level || file == null) {
            return;
        }
        if (console) {
            android.util.Log.println(android.util.Log.VERBOSE + lvl, tag, String.valueOf(msg));
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        synchronized (Xlog.class) {
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write("[" + LEVELS[lvl] + "][" + time + "][" + tag + "] " + msg + "\n");
            } catch (IOException e) {
                android.util.Log.w("Xlog", "write failed: " + e);
            }
        }
    }
}
