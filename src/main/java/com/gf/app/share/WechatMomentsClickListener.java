/*
 * Same dispatch as the chat listener but to the timeline; for text and web pages the title is
 * joined to the description with a space, e.g. A and B give A B.
 */
package com.gf.app.share;

import android.view.View;

class WechatMomentsClickListener implements View.OnClickListener {

	final ShareActivity activity;

	WechatMomentsClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (activity.shareType) {
		case 0:
			activity.shareUtil.shareText(activity.title
					+ " " + activity.description,
					activity.description, true);
			break;
		case 1:
			activity.shareUtil.shareWebPage(activity.title
					+ " " + activity.description,
					activity.description, activity.pageUrl, true);
			break;
		case 3:
			if (ShareActivity.sharedBitmap != null) {
				activity.shareUtil.shareImage(ShareActivity.sharedBitmap, true);
				ShareActivity.sharedBitmap = null;
			}
			break;
		}
		// Other share types, and a null sharedBitmap, close the screen without sending.
		activity.finish();
	}
}
