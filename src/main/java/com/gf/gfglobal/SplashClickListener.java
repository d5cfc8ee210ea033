/*
 * Finishes the splash with result code 50 and stores the link under SplashManager.linkContentKey.
 * That is the same extra key PushIntentHandler checks before sending an openPage event.
 */
package com.gf.gfglobal;

import android.content.Intent;
import android.view.View;

import com.gf.gfglobal.splash.SplashManager;

class SplashClickListener implements View.OnClickListener {
    final SplashActivity activity;
    final String url;

    SplashClickListener(SplashActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra(SplashManager.linkContentKey, this.url);
        activity.setResult(50, intent);
        activity.finish();
    }
}
