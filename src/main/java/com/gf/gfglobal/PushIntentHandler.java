/*
 * Handles the intent HomeActivity was opened with. A push-notification extra goes to
 * PushClickHandler; otherwise a splash link extra is sent to React Native as an openPage event. An
 * intent with neither extra does nothing.
 */
package com.gf.gfglobal;

import android.content.Intent;

import com.gf.app.util.Logger;
import com.gf.gfglobal.push.handler.PushClickHandler;
import com.gf.gfglobal.splash.SplashManager;
import com.gf.module_react_native.ReactNativeManager;

class PushIntentHandler implements Runnable {
        final HomeActivity activity;
        final Intent intent;

        PushIntentHandler(HomeActivity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }

        @Override
        public void run() {
            // The push check comes first, so an intent carrying both extras is treated only as a
            // push click.
            if (intent.hasExtra("PushSeviceNotification")) {
                Logger.logVerbose("HomeActivity", "push_message");
                PushClickHandler.handleClick(activity, intent);
            } else if (intent.hasExtra(SplashManager.linkContentKey)) {
                String content = intent.getStringExtra(SplashManager.linkContentKey);
                ReactNativeManager.getReactPackage().sendEvent("openPage", content);
            }
        }
    }
