/*
 * Connects analytics EventListener callbacks to PushHelper. Starting binds the user and sets the
 * push language. The enabled state starts or stops the push service, and events set or clear push
 * tags.
 */
package com.gf.gfglobal;

import com.gf.app.analytics.EventListener;
import com.gf.app.config2.AppSettings;
import com.gf.gfglobal.push.PushHelper;

class PushCallbacks implements EventListener {
    final BaseApplication application;

    PushCallbacks(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void onStart() {
        PushHelper.bindUser();

        // A zh-HK setting maps to hk and en-US to en; every other locale falls back to zh.
        if (AppSettings.isZhHk()) {
            PushHelper.setLanguage("hk");
        } else if (AppSettings.isEnUs()) {
            PushHelper.setLanguage("en");
        } else {
            PushHelper.setLanguage("zh");
        }
    }

    @Override
    public void onStateChanged(boolean enabled) {
        if (enabled) {
            PushHelper.startService();
        } else {
            PushHelper.stopService();
        }
    }

    @Override
    public void onEventWithValue(String event, String value) {
        PushHelper.setTag(event, value);
    }

    @Override
    public void onEvent(String event) {
        PushHelper.unsetTag(event);
    }

}
