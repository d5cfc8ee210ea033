/*
 * Wraps one lazily created SzcaUtils instance, bound to the application context, behind static
 * calls for license initialisation, P10 creation from a subject string and data signing. Every
 * call goes through getSzcaUtils, so the instance is created on first use, whichever method runs
 * first. initCA reads its license from CaConfig.
 */
package com.gf.module_react_native.module.ca;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.szca.as.stamp.SzcaUtils;

public class CaManager {
    private static String TAG = "CaManager";
    public static SzcaUtils szcaUtils;

    public static String createP10WithSubject(String str) {
        return getSzcaUtils().createP10WithSubject(str, 2048);
    }

    public static SzcaUtils getSzcaUtils() {
        if (null == szcaUtils) {
            szcaUtils = SzcaUtils.getInstance(AppContext.application);
        }
        return szcaUtils;
    }

    public static int initCA() {
        int retCode = 0;
        int init = getSzcaUtils().init(CaConfig.LICENSE);
        // only -5 and -1 are passed through, any other result counts as 0
        switch (init) {
            case -5:
                retCode = -5;
                break;
            case -1:
                retCode = -1;
                break;
        }
        // The log shows the mapped code, not the raw value returned by init.
        Logger.info(TAG, "initCa:" + retCode);
        return retCode;
    }

    public static String signDataByP1(String str) {
        return getSzcaUtils().signDataByP1(str);
    }
}
