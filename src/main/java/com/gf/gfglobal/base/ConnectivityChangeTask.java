/*
 * Reacts to one connectivity broadcast off the main thread, and ignores broadcasts with any other
 * action. It uses the receiver's wasConnected and lastNetworkType to decide whether to rerun the
 * config loader, then reconnects the quote site and trade server and posts a connect string on the
 * default EventBus. When the network is lost, it stops both and posts a disconnect string instead.
 */
package com.gf.gfglobal.base;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.gf.gfglobal.BaseApplication;
import com.gf.gfglobal.loader.LauncherModel;
import com.gf.gfglobal.report.StatsReporter;
import com.gf.mobile.common.networktools.ClientSiteManager;
import com.gf.trade.TradeConnectionManager;

import org.greenrobot.eventbus.EventBus;

class ConnectivityChangeTask implements Runnable
{
    final ConnectionReceiver receiver;
    final Intent intent;
    final Context context;

    ConnectivityChangeTask(ConnectionReceiver receiver, Intent intent, Context context)
    {
        this.receiver = receiver;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void run()
    {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conn.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                Logger.logVerbose("ConnectionReceiver", "network reconnect");

                StatsReporter.init();

                // Reload after a disconnected state, or when the type changes with Wi-Fi on one
                // side. Last TYPE_WIFI to TYPE_MOBILE reloads, mobile to another non-Wi-Fi type
                // does not, and a first broadcast with lastNetworkType still -1 after a connected
                // start does not either.
                if (!receiver.wasConnected) {
                    //重新连接TCP服务器
                    receiver.reconnectTcpServer();
                } else if (receiver.lastNetworkType >= 0 &&
                        receiver.lastNetworkType != networkInfo.getType())
                {
                    // 仅在WiFi与其他网络之间切换时重连
                    if (receiver.lastNetworkType == ConnectivityManager.TYPE_WIFI ||
                            networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                    {
                        //重新连接TCP服务器
                        receiver.reconnectTcpServer();
                    }
                }
                // Recorded after the decision, so the next broadcast compares against this
                // network.
                receiver.wasConnected = true;
                receiver.lastNetworkType = networkInfo.getType();

                //更新行情站点连接
                ClientSiteManager.getInstance(AppContext.application,
                        LauncherModel.getInstance().getHandler()).quoteSiteChoose(false);


                //网络连接正常后，发送连接恢复的消息
                EventBus.getDefault().post("android.net.conn.CONNECTIVITY_CHANGEconn");


                //触发交易服务器连接
                TradeConnectionManager.getInstance().connect();


            } else {
                //网络断线
                receiver.wasConnected = false;
                // wasConnected was just cleared while lastNetworkType is kept, so the next
                // available broadcast reloads whatever the network type.
                Logger.info("ConnectionReceiver", "network unconnect");
                ClientSiteManager.getInstance(BaseApplication.instance,
                        LauncherModel.getInstance().getHandler()).quoteSiteStop();
                TradeConnectionManager.getInstance().disconnect();


                //网络断开时发送连接断开的消息
                EventBus.getDefault().post("android.net.conn.CONNECTIVITY_CHANGEdisconn");
            }
        }
    }
}
