/*
 * Converts between dp and px using the screen's densityDpi, read once when the object is built.
 * The scale is densityDpi divided by the 160 dpi baseline, so display changes after construction
 * are not picked up.
 */
package com.gf.mobile.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

public class DensityUtil {
    private static final String TAG = "DensityUtil";
	
	public float  getScale() {
		android.util.Log.v(TAG, "mScale " + mScale );
		return mScale;
	}

	private float mDmDensityDpi = 0.0f;
	private float mScale = 0.0f;
	private DisplayMetrics mDisMetrics = new DisplayMetrics();
	
	public float getDmDensityDpi() {
		return mDmDensityDpi;
	}

	public void setDmDensityDpi(float dmDensityDpi) {
		mDmDensityDpi = dmDensityDpi;
	}

	public DensityUtil(Context pContext){
		mDisMetrics = pContext.getApplicationContext().getResources().getDisplayMetrics();
		setDmDensityDpi(mDisMetrics.densityDpi);
		mScale = getDmDensityDpi() / 160.0f;
		Log.v(TAG, this.toString());
	}
	
	/**
	 * Adding 0.5 before the int cast rounds non-negative values to the nearest pixel: at scale 2,
	 * 10.3 dp gives 20.6 + 0.5 and truncates to 21 px.
	 */
	public int dip2px(float dpValue) {
		return (int)(dpValue * mScale + 0.5f);
	}
	
	public int px2dip(float pxValue) {
		return (int)(pxValue / mScale + 0.5f);
	}
	
	@Override
	public String toString(){
		return "dmDensityDpi:"+this.mDmDensityDpi+" scale: "+mScale;
	}
}
