package com.heytap.mcssdk;

import android.content.Context;

import com.heytap.mcssdk.c.b_2;

import java.util.UUID;

/**
 * Stand-in for the OPPO (heytap) push SDK's manager (not served, obfuscated name kept). c(ctx)
 * tells whether the device has the vendor's push service: never here. A registration with app key
 * and secret answers a fresh register id through the callback (code 0); e() unregisters.
 */
public class a_2 {
    private static final a_2 instance = new a_2();
    private String appKey;
    private String appSecret;
    private String regId;
    private b_2 callback;

    public static a_2 a() {
        return instance;
    }

    public static boolean c(Context context) {
        return false;
    }

    public void a(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public void a(Context context, String appKey, String appSecret, b_2 callback) {
        this.a(appKey, appSecret);
        this.callback = callback;
        if (appKey == null || appKey.length() == 0 || appSecret == null || appSecret.length() == 0) {
            callback.a(-1, (String) null);
            return;
        }
        if (regId == null) {
            regId = UUID.randomUUID().toString();
        }
        callback.a(0, regId);
    }

    public void e() {
        regId = null;
        if (callback != null) {
            callback.a(0);
        }
    }
}
