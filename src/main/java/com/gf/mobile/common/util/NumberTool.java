/*
 * Formats a Double to five decimals, then trims up to three trailing zeros, so at least two
 * decimals always remain.
 */
package com.gf.mobile.common.util;

import com.gf.app.util.Logger;

public class NumberTool {
    final static String TAG = "NumberTool";

    public static String getNum(Double d) {
        Logger.logVerbose(TAG, "NUMBER" + d);
        String ss = String.format("%.5f", d);
        String nn = "";
        int i = ss.length();
        // if the last three digits are all zero, cut all three of them
        int k = i - 4;
        for (int j = ss.length() - 1; j >= ss.length() - 3; j--) {
            String p = ss.charAt(j) + "";
            if (!p.equals("0")) {
                k = j;
                break;
            }
        }
        // 1.5 formats as "1.50000"; all three checked digits are zero, so k stays at length minus
        // 4 and the result is "1.50". For 1.234 the scan stops at '4' and gives "1.234".
        k = k + 1;
        nn = ss.substring(0, k);

        Logger.logVerbose(TAG, "sub num" + nn);
        return nn;

    }
}
