/*
 * Converts between dp and pixels, reads display metrics and loads image resources into views with
 * a fallback for out-of-memory errors. The screen size is measured once under a lock and cached as
 * landscape width and height. The width and height getters then only choose which cached value to
 * return, based on the current orientation. The two safe-loading methods retry the normal load,
 * then fall back to a subsampled bitmap from getBitmapWithSample, and otherwise leave the view
 * empty. Errors caught here are logged rather than rethrown.
 */
package com.gf.mobile.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;

public class UIHelper {
	/**
	 * Number of attempts each safe-loading method makes with the full-size resource before trying
	 * the subsampled fallback.
	 */
	public static final int LOAD_IMG_TRY_TIMES = 2;
	private static final String TAG = "UIHelper";
	
	/**
	 * 将dp值转化为px
	 *
	 */
	public static int dip2px(Context context, float dipValue) {
		final float scale = getDensity(context);
		// Adding 0.5 before the int cast rounds positive values to the nearest integer: at density
		// 1.5, 7 dp gives 10.5 + 0.5 = 11.0, so 11 px.
		return (int) (dipValue * scale + 0.5f);
	}

	@SuppressWarnings("deprecation")
	private static Bitmap getBitmapWithSample(Context context, int resId) {
		//Set small inSampleSize
        Options options = new Options();
        // A sample size of 2 keeps every other pixel in each dimension, so the bitmap holds a
        // quarter of the pixels of a full decode.
        options.inSampleSize = 2;
        
        Bitmap bm = null;
        try {
            bm = BitmapFactory.decodeResource(context.getResources(), resId, options);
        } catch (OutOfMemoryError e) {
            Log.w(TAG, e);
        }
        
        return bm;
	}

	/**
	 * 获取屏幕的density
	 */
	public static float getDensity(Context context) {
		Resources resources = context.getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();

		return dm.density;
	}

	/**
	 * 獲取系統狀態欄高度
	 *
	 */
	public static int getStatusBarHeight(Context context) {
		int statusH = 0;

		try {
			// Reads the status_bar_height dimension id by reflection; if the class, the field or
			// the parsing fails, the exception is logged and 0 is returned.
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object object = clazz.newInstance();
			int height = Integer.parseInt(clazz.getField("status_bar_height")
					.get(object).toString());
			statusH = context.getResources().getDimensionPixelSize(height);
		} catch (Exception e) {
		    Log.w(TAG, e);
		}

		return statusH;
	}

	/**
	 * 獲取屏幕高度（單位：像素）
	 */
	public static int getWindowScreenHeight(Context c) {
		getWindowScreenSize(c);
        boolean isLand = c.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        
		// In portrait the screen height is the long side, which the cache stores as the landscape
		// width.
		return isLand ? WINDOW_SCREEN_HEIGHT_LAND : WINDOW_SCREEN_WIDTH_LAND;
	}

	private static volatile int WINDOW_SCREEN_WIDTH_LAND = -1;
	private static volatile int WINDOW_SCREEN_HEIGHT_LAND = -1;
	
	private static final Object SCREEN_SIZE_LOCK = new Object();
	
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private static void getWindowScreenSize(Context context) {
        synchronized(SCREEN_SIZE_LOCK) {
            // Both values start at -1, so only the first call measures. Later calls reuse the
            // cache even after rotation, which is why the sizes are stored in landscape terms and
            // the getters swap them by orientation.
            if (WINDOW_SCREEN_WIDTH_LAND < 0 || WINDOW_SCREEN_HEIGHT_LAND < 0) {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                boolean isLand = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                    Point size = new Point(); 
                    wm.getDefaultDisplay().getSize(size);
                    
                    // Normalises the size to landscape. For example, a portrait size of 720x1280
                    // stores a landscape width of 1280 and a landscape height of 720.
                    WINDOW_SCREEN_WIDTH_LAND = isLand ? size.x : size.y;
                    WINDOW_SCREEN_HEIGHT_LAND = isLand ? size.y : size.x;
                } else {
                    int width = wm.getDefaultDisplay().getWidth();
                    int height = wm.getDefaultDisplay().getHeight();
                    
                    WINDOW_SCREEN_WIDTH_LAND = isLand ? width : height;
                    WINDOW_SCREEN_HEIGHT_LAND = isLand ? height : width;
                }
                
                Log.d(TAG, "Get ScreenSize(lw=" + WINDOW_SCREEN_WIDTH_LAND + ", lh="
                        + WINDOW_SCREEN_HEIGHT_LAND + ")");
            }
        }
    }

	/**
	 * 獲取屏幕的寬度（單位：像素）
	 */
	public static int getWindowScreenWidth(Context c) {
		getWindowScreenSize(c);
        boolean isLand = c.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

		return isLand ? WINDOW_SCREEN_WIDTH_LAND : WINDOW_SCREEN_HEIGHT_LAND;
	}

	/**
	 * 將px值轉化爲dp值
	 */
	public static float px2dip(Context context, float pxValue) {
		final float scale = getDensity(context);
		// The int cast rounds the result to a whole number despite the float return type: at
		// density 2, 25 px gives 12.5 + 0.5, so 13.
		return (int) (pxValue / scale + 0.5f);
	}
	
	public static void setImageResourceSafely(ImageView img, int resId) {
        // The break ends the loop on the first success. If both tries throw OutOfMemoryError, the
        // view may be left without a drawable.
        for (int tryTimes = 0; tryTimes < LOAD_IMG_TRY_TIMES; tryTimes ++) {
            try {
                img.setImageResource(resId);
                break;
            } catch (OutOfMemoryError e) {
                Log.w(TAG, e);
            }
        }
        
        Context context = img.getContext();
        if (context == null) {
            return;
        }
        
        //TODO: better solution to handle OOM?

		//load small image
		if (img.getDrawable() == null) { 
            // This runs only when no drawable is set after the retries. The sampled bitmap may
            // itself be null, which leaves the image empty.
            img.setImageBitmap(getBitmapWithSample(context, resId));
		}
		
		//null-safe
		if (img.getDrawable() == null) {
			img.setImageDrawable(null);
		}
	}
	
	@SuppressWarnings("deprecation")
	public static void setViewBackgroundResourceSafely(View view, int resId) {
        for (int tryTimes = 0; tryTimes < LOAD_IMG_TRY_TIMES; tryTimes ++) {
            try {
                view.setBackgroundResource(resId);
                break;
            } catch (OutOfMemoryError e) {
                Log.w(TAG, e);
            }
        }
        
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        
        //TODO: better solution to handle OOM?

        //load small image
        if (view.getBackground() == null) {
			// The fallback is wrapped in a BitmapDrawable only when decoding succeeded; otherwise
			// the background is cleared.
			Bitmap bmd = getBitmapWithSample(context, resId);
			
			if (bmd != null) {
			    view.setBackgroundDrawable(new BitmapDrawable(bmd));
			} else {
			    view.setBackgroundDrawable(null);
			}
        }
		
        //null-safe
		if (view.getBackground() == null) { 
		    view.setBackgroundDrawable(null);
		}
	}
	
	/**
	 * post a runnable to scroll view to bottom
	 */
	public static void viewScrollToBottom(View view) {
	    if (view instanceof ScrollView) {
	        final ScrollView scrollView = (ScrollView) view;
	        
            // Posting defers the scroll to a later turn of the view's message queue rather than
            // scrolling at once. Views that are not a ScrollView are ignored.
            view.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
	    }
	}
}
