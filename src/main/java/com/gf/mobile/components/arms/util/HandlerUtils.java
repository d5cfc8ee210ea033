/*
 * On first class load, starts one background HandlerThread with a Handler for it and creates a
 * main-thread Handler; both are shared for posting work.
 */
package com.gf.mobile.components.arms.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HandlerUtils {
    public static final Handler bgHandler, uiHandler;
    static {
        HandlerThread bgThread = new HandlerThread("bg_thread");
        bgThread.start();
        bgHandler = new Handler(bgThread.getLooper());
        uiHandler = new Handler(Looper.getMainLooper());
    }

    private HandlerUtils(){}
}
