/*
 * Attached by ShareActivity to its QR-code button and holds a reference to that activity.
 */
package com.gf.app.share;

import android.view.View;

class QrCodeClickListener implements View.OnClickListener {

	final ShareActivity activity;

	QrCodeClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
