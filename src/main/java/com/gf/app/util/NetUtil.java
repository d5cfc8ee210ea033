package com.gf.app.util;

import android.content.Context;

/**
 * Network helper held by the site visitors; debug turns on their extra logging.
 */
public class NetUtil {
    private final Context context;
    private boolean debug;

    public NetUtil(Context context) {
        this.context = context;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
