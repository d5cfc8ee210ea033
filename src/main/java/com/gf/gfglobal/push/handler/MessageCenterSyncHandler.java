/*
 * Triggers a message-center sync with the server for every received push, before the payload type
 * is looked at. A payload with an empty or null type returns right after the sync.
 */
package com.gf.gfglobal.push.handler;

import android.content.Context;
import android.text.TextUtils;

import com.gf.gfglobal.push.payload.PushPayload;
import com.gf.message_center.model.MessageCenterManager;

/**
 * 收到推送时同步消息中心服务器数据
 */
public class MessageCenterSyncHandler {

    public static void handleMessage(Context context, PushPayload pushPayload) {
        MessageCenterManager.syncServerData();
        String type = pushPayload.getType();
        if (TextUtils.isEmpty(type)) return;

        switch (type) {

        }
    }
}
