/*
 * Converts dp to pixels through the display density and reports the screen side that lies along
 * the width in the current orientation. The screen is measured once, under a lock, into two cached
 * volatile sides; after that, getOrientedScreenSize returns the long side in landscape and the
 * short side otherwise.
 */
package com.gf.app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;

public class UIHelper2 {

    private static volatile int longSide = -1;
    private static volatile int shortSide = -1;

    private static final Object lock = new Object();

    public static float getDensity(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return density;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static int getOrientedScreenSize(Context context) {
        int width = -1;
        initScreenSize(context);
        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            width = longSide;
        } else {
            width = shortSide;
        }
        return width;
    }

    private static void initScreenSize(Context context) {
        synchronized (lock) {
            // Sides are assigned from the orientation at the first measurement and never
            // refreshed: a portrait 1080x2340 reading stores long 2340 and short 1080, and a later
            // landscape call returns 2340.
            if (longSide < 0 || shortSide < 0) {

                boolean isLandscape = false;
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                    Point point = new Point();
                    wm.getDefaultDisplay().getSize(point);
                    longSide = isLandscape ? point.x : point.y;
                    shortSide = isLandscape ? point.y : point.x;
                } else {
                    int width = wm.getDefaultDisplay().getWidth();
                    int hight = wm.getDefaultDisplay().getHeight();
                    longSide = isLandscape ? width : hight;
                    shortSide = isLandscape ? hight : width;
                }
                Log.d("UIHelper", "Get ScreenSize(lw=" + longSide + ", lh=" + shortSide + ")");

            }
        }
    }

}
