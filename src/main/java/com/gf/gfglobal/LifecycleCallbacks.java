/*
 * Reacts to the app moving between foreground and background. Screenshot observing stops on
 * background and starts again on foreground, and both transitions are passed to globalState.
 * Coming to the foreground can also trigger a message-center sync.
 */
package com.gf.gfglobal;

import com.gf.gfglobal.base.AppStateManager.AppStateListener;
import com.gf.gfglobal.base.ScreenshotObserver;
import com.gf.app.util.Logger;
import com.gf.message_center.model.MessageCenterManager;

class LifecycleCallbacks implements AppStateListener {
    final BaseApplication application;

    LifecycleCallbacks(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void onBecameBackground() {
        Logger.info("BaseApplication", "onBecameBackground");

        ScreenshotObserver.stopObserving();


        application.globalState.onArriveBackground();

    }

    @Override
    public void onBecameForeground() {
        Logger.info("BaseApplication", "onBecameForeground");


        application.globalState.onArriveForeground();


        long currentTime = System.currentTimeMillis();
        // The window is 10 * 60 * 1000 = 600000 ms. With startupTime 100000, a return at 750000
        // gives a gap of 650000, so it syncs and restarts the window. A return at 650000 gives
        // 550000 and skips the sync.
        if (currentTime - BaseApplication.startupTime > 10 * 60 * 1000) {
            BaseApplication.startupTime = currentTime;
            MessageCenterManager.syncServerData();
        }



        ScreenshotObserver.startObserving();
    }

}
