/*
 * Closes the splash early when the skip button is tapped, without setting a result or a link.
 */
package com.gf.gfglobal;

import android.view.View;

class SplashSkipListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashSkipListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
