/*
 * Handles the intent that opens the app from a tapped notification. It reads the
 * PushSeviceNotification bundle written by PushMsgReciever, rebuilds a PushPayload and sends an
 * event to the React Native side. A quoteStock payload becomes an openPage event carrying a
 * quotation URI. Every other non-null type forwards the full push data map as an openMessage
 * event. A null intent, a missing extra or a null type sends nothing.
 */
package com.gf.gfglobal.push.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.gf.app.util.Logger;
import com.gf.gfglobal.push.payload.PushPayload;
import com.gf.gfglobal.push.payload.PushPayloadBundler;
import com.gf.mobile.common.util.Utils;
import com.gf.module_react_native.ReactNativeManager;

public class PushClickHandler {
    public static void handleClick(Context context, Intent intent) {
        if(intent == null) {
            Logger.info("PushMsgClickHandle", "click push intent null");
            return;
        }
        // With no push extra, the method logs and returns without sending any event.
        if(!intent.hasExtra("PushSeviceNotification")) {
            Logger.info("PushMsgClickHandle", "click push extra null");
            return;
        }
        Bundle bundle = intent.getBundleExtra("PushSeviceNotification");
        PushPayload pushPayload = PushPayloadBundler.fromBundle(bundle);
        Logger.info("PushMsgClickHandle", "pushMessage " + pushPayload.toString());
        //行情类型跳转个股行情，其他类型交给消息页面处理
        if(pushPayload !=null && pushPayload.getType()!=null){
            if(pushPayload.getType().equals("quoteStock")){
                String market = pushPayload.getMarket();
                String code = pushPayload.getCode();
                if(!TextUtils.isEmpty(market) && !TextUtils.isEmpty(code)){
                    String uri = "app://quotation/stock?exchange="+ Utils.marketToQuoteExchange(market)+"&code="+code;
                    ReactNativeManager.getReactPackage().sendEvent("openPage", uri);
                }
            }

            else {
                  WritableMap data = Arguments.createMap();
                  // Extras hold a copy of the message's whole data map, type included, so every
                  // raw key reaches the message page as a string. If the bundle held no map, the
                  // payload keeps its empty default and an empty map is sent.
                  for (String key : pushPayload.getExtras().keySet()) {
                      String value = pushPayload.getExtras().get(key);
                      data.putString(key, value);
                  }
                  ReactNativeManager.getReactPackage().sendEvent("openMessage", data);
            }
        }
    }

}
