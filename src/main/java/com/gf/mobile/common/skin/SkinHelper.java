/*
 * Looks up drawables and colors by resource id, using the application's resources or a given
 * context's. An id of 0 returns null at once. A missing resource is logged rather than thrown and
 * also yields null, so callers must null-check every result.
 */
package com.gf.mobile.common.skin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;

public class SkinHelper {
    private static final String TAG = "SkinHelper";
    public static Drawable getDrawable(int id){
        Drawable drawable = null;
        if (id == 0){
            return null;
        }

        try {
            // API 21 and later get the theme-aware overload with a null theme; older releases only
            // offer the single-argument form.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                drawable = AppContext.application.getResources().getDrawable(id,null);
            }else {
                drawable = AppContext.application.getResources().getDrawable(id);
            }
        }catch (Resources.NotFoundException e){
            Logger.error(TAG, e.toString());
        }
        return drawable;

    }
    public static Integer getColor(int id){
        if (id == 0){
            return null;
        }
        Integer color = null;
        try {
            color =  AppContext.application.getResources().getColor(id);
        }catch (Resources.NotFoundException e){
            Logger.error(TAG, e.toString());
        }
        return color;
    }

    /**
     * Same as getColor(int) but resolves through the caller's context instead of the
     * application's.
     */
    public static Integer getColor(Context context, int id){
        if (id == 0){
            return null;
        }
        Integer color = null;
        try {
            color =  context.getResources().getColor(id);
        }catch (Resources.NotFoundException e){
            Logger.error(TAG, e.toString());
        }
        return color;
    }
}
