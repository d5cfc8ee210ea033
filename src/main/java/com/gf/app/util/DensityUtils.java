/*
 * Converts dp to pixels by scaling; density 2.0 turns 16dp into 32.0, unrounded.
 */
package com.gf.app.util;

import android.content.Context;

public class DensityUtils {

    public static float dpToPx(Context context, float dpValue) {
        return context.getResources().getDisplayMetrics().density * dpValue;
    }
}
