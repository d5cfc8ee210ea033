/*
 * Closes the owning ShareActivity when the cancel button is clicked, dropping the share.
 */
package com.gf.app.share;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final ShareActivity activity;

	CancelClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
