/*
 * Maps a small index to a power of ten: 3 gives 1000, above 6 gives 1, and negatives throw.
 */
package com.gf.module_react_native.module.quote;

public class FormatUtil {

    private static final double[] sPriceBaseValues = {1, 10, 100, 1000, 10000, 100000, 1000000};

    public static double priceBaseToValue(int priority) {
        if (priority > sPriceBaseValues.length - 1) {
            return sPriceBaseValues[0];
        }
        return sPriceBaseValues[priority];
    }

}
