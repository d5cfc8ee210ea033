/*
 * Runs HomeActivity's startup steps in order. It subscribes to ArmsManager's update check with
 * UpdateSuccessAction and UpdateErrorAction. It then pushes the trade service's availability to
 * React Native when that differs from the cached value, and finally starts broker syncing.
 */
package com.gf.gfglobal;

import com.gf.app.base.AppContext;
import com.gf.mobile.components.arms.ArmsManager;
import com.gf.module_react_native.ReactNativeManager;
import com.gf.trade.TradeServiceManager;

import app.broker.BrokerManager;

class HomeStartupTask implements Runnable {
    final HomeActivity activity;

    HomeStartupTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArmsManager armsManager = ArmsManager.getInstance(AppContext.application);
        armsManager.checkUpdate()
                .subscribe(
                        new UpdateSuccessAction(this),
                        new UpdateErrorAction(this)
                );

        //真正的通过获取到的交易服务状态通知到rn for trade
        if (activity.tradeReady != TradeServiceManager.getInstance().getServiceStatus().isAvailable()) {
            // tradeReady holds the last value sent. Because the event fires only on a change,
            // repeated runs with the same availability send nothing.
            activity.tradeReady = TradeServiceManager.getInstance().getServiceStatus().isAvailable();
            ReactNativeManager.getReactPackage().sendEvent("setGrpcSupport", activity.tradeReady);
        }

        BrokerManager.startSync();
    }
}
