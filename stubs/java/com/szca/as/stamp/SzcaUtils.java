package com.szca.as.stamp;

import android.content.Context;

/**
 * Stand-in for the SZCA certificate SDK (not served), as CaManager uses it. Its licence check stays in
 * force and refuses every licence (-1), so no key pair is ever made: the P10 request and the P1 signature
 * are empty, which the callers turn into a failure.
 */
public class SzcaUtils {
    public static final int LICENCE_REFUSED = -1;

    private static SzcaUtils instance;

    private SzcaUtils() {
    }

    public static synchronized SzcaUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SzcaUtils();
        }
        return instance;
    }

    public int init(String licence) {
        return LICENCE_REFUSED;
    }

    public String createP10WithSubject(String subject, int keyBits) {
        return "";
    }

    public String signDataByP1(String data) {
        return "";
    }
}
