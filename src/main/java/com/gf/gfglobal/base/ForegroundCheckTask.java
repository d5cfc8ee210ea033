package com.gf.gfglobal.base;

import android.util.Log;

/**
 * Deferred check. Only if the app is still flagged foreground and no activity resumed since the
 * pause when this runs is it marked background and are listeners told.
 */
class ForegroundCheckTask implements Runnable
{
    final AppStateManager lifecycle;

    ForegroundCheckTask(AppStateManager lifecycle)
    {
        this.lifecycle = lifecycle;
    }

    @Override
    public void run()
    {
        if (this.lifecycle.isForeground && !lifecycle.isResumed) {
            // went background
            this.lifecycle.isForeground = false;

            Log.i("AppLifecycle", "went background");
            for (AppStateManager.AppStateListener l : this.lifecycle.listeners) {
                // Each listener is wrapped so one exception does not skip the rest.
                try {
                    l.onBecameBackground();
                } catch (Exception e) {
                    Log.e("AppLifecycle", "Listener threw exception!", e);
                }
            }
        } else {
            Log.i("AppLifecycle", "still foreground");
        }
    }
}
