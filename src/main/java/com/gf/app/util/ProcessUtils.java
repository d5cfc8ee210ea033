package com.gf.app.util;

import android.content.Context;

public class ProcessUtils {

    /**
     * The main process carries the package name; others add a ":suffix".
     */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(DeviceInfo.getProcessName(context));
    }
}
