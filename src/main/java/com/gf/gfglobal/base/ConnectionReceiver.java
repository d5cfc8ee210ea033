/*
 * Receives connectivity broadcasts and hands each one to a ConnectivityChangeTask on the thread
 * pool. It keeps the connected flag and the last network type that the task reads and updates from
 * one broadcast to the next.
 */
package com.gf.gfglobal.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gf.app.util.Logger;
import com.gf.gfglobal.loader.LauncherModel;
import com.gf.gfglobal.loader.UpdateSystemConfigLoader;
import com.gf.mobile.common.ThreadPoolMgr;

public class ConnectionReceiver extends BroadcastReceiver
{
    boolean wasConnected;
    /**
     * 上次的网络类型，-1为尚未记录
     */
    int lastNetworkType = -1;

    /**
     * Seeds wasConnected from the network that is active at construction, so the first broadcast
     * on an already connected device does not count as a return from disconnection.
     */
    public ConnectionReceiver(Context context)
    {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            wasConnected = true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        ThreadPoolMgr.execute(new ConnectivityChangeTask(this, intent, context));
    }

    /**
     * Runs the system-config loader again; the task calls it when a link comes back or switches to
     * or from Wi-Fi.
     */
    final void reconnectTcpServer()
    {
        Logger.logVerbose("ConnectionReceiver", "reUpdateTcpServerCompass");

        new UpdateSystemConfigLoader(LauncherModel.getInstance()).startLoad();
    }
}
