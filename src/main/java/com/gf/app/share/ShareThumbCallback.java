/*
 * Receives the downloaded thumbnail on the main thread and stores it in ShareUtil.thumbnail, where
 * getThumbnail later picks it up.
 */
package com.gf.app.share;

import android.graphics.Bitmap;

import com.gf.app.util.Logger;

class ShareThumbCallback implements ShareUtil.BitmapCallback {

	final ShareUtil shareUtil;

	ShareThumbCallback(ShareUtil shareUtil) {
		this.shareUtil = shareUtil;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		shareUtil.thumbnail = bitmap;
		Logger.logVerbose("ShareUtilNew", "DownloadImageTask success!");
	}

}
