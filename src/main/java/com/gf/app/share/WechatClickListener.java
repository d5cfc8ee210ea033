/*
 * Sends the ShareActivity's content to a WeChat chat session, not the timeline, according to
 * shareType, then closes the activity in every case.
 */
package com.gf.app.share;

import android.view.View;

class WechatClickListener implements View.OnClickListener {

	final ShareActivity activity;

	WechatClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (activity.shareType) {
		case 0:
			activity.shareUtil.shareText(activity.title, activity.description,
					false);
			break;
		case 2:
			// pageUrl goes out as extInfo and comes back as wx_share_url in WXEntryActivity.
			activity.shareUtil.shareAppData(activity.title,
					activity.description, activity.pageUrl, false);
			break;
		case 1:
			activity.shareUtil.shareWebPage(activity.title,
					activity.description, activity.pageUrl, false);
			break;
		case 3:
			// Nulled after sending because WXShareSender recycles the bitmap; a null here sends
			// nothing.
			if (ShareActivity.sharedBitmap != null) {
				activity.shareUtil.shareImage(ShareActivity.sharedBitmap, false);
				ShareActivity.sharedBitmap = null;
			}
			break;
		}
		activity.finish();
	}
}
