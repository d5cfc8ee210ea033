/*
 * Runs once, ten seconds after the app goes to the background. It stops the quote site under the
 * manager's lock, then clears the manager's timer fields so that a later background event can arm
 * a new timer.
 */
package com.gf.gfglobal.base;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.gf.mobile.common.networktools.ClientSiteManager;

import java.util.TimerTask;

class DisconnectTimerTask extends TimerTask
{
    final BackgroundConnectionManager monitor;

    DisconnectTimerTask(BackgroundConnectionManager monitor)
    {
        this.monitor = monitor;
    }

    @Override
    public void run()
    {
        synchronized (BackgroundConnectionManager.lock) {

            Logger.info(BackgroundConnectionManager.logTag, "connAllStop");
            ClientSiteManager.getInstance(AppContext.application, AppContext.getBackgroundHandler()).quoteSiteStop();

            monitor.cancelDisconnectTimer();
        }
    }
}
