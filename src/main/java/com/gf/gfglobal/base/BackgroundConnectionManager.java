/*
 * Stops the quote-site connection once the app has stayed in the background for ten seconds, and
 * restarts it when the app comes back to the foreground. All state is static and shared by every
 * instance, and every change to it happens while holding lock, which DisconnectTimerTask also
 * takes when the delay runs out. onArriveForeground cancels any pending timer before it chooses a
 * site again, so if the app returns within ten seconds the site is never stopped.
 */
package com.gf.gfglobal.base;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.gf.mobile.common.networktools.ClientSiteManager;
import com.gf.trade.TradeConnectionManager;

import java.util.Timer;
import java.util.TimerTask;

public class BackgroundConnectionManager {
    static final String logTag = "d";
    private static TimerTask disconnectTask;
    private static Timer disconnectTimer;
    /**
     * True from the moment onArriveForeground starts the connections until the next
     * onArriveBackground; it starts false, so the first foreground call always starts them.
     */
    private static boolean connectionStarted;
    static final Object lock = new Object();

    /**
     * Must be called while holding lock; an already pending timer is kept, so repeated background
     * calls do not push the deadline back.
     */
    private void startDisconnectTimer() {
        if (disconnectTimer == null) {
            disconnectTimer = new Timer();
            disconnectTask = new DisconnectTimerTask(this);
            disconnectTimer.schedule(disconnectTask, 10 * 1000);
            Logger.info(logTag, "disConnTimerBegin");
        }
    }

    /**
     * Called on foreground return and by the timer task after it fires; nulling the fields lets
     * the next background call arm a fresh timer.
     */
    final void cancelDisconnectTimer() {
        if (disconnectTimer != null) {
            disconnectTimer.cancel();
            disconnectTimer = null;
            disconnectTask = null;
            Logger.info(logTag, "disConnTimerCancel");
        }
    }

    /**
     * the application is no longer in the foreground
     */
    public void onArriveBackground() {
        Logger.info(logTag, "arriveBackground");
        synchronized (lock) {
            startDisconnectTimer();
            connectionStarted = false;
        }
    }

    /**
     * the application is in the foreground
     */
    public void onArriveForeground() {
        Logger.info(logTag, "arriveForeground");
        try {
            TradeConnectionManager.getInstance().getSession().resume();
        } catch (Throwable e) {
            Logger.error(logTag, e.toString());
        }
        synchronized (lock) {
            if (!connectionStarted) {
                cancelDisconnectTimer();
                Logger.info(logTag, "connAllStart");

                ClientSiteManager.getInstance(AppContext.application, AppContext.getBackgroundHandler()).quoteSiteChoose(false);

                connectionStarted = true;
            }
        }
    }

}
