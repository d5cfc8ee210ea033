/*
 * Exposes the message center to JavaScript under the name GFMessageCenter. It reads server and
 * local messages, deletes and clears them, sets group read state, reads message groups, stores the
 * push on/off preference and opens a message. Message lists arrive through MessageManager
 * callbacks, are turned into bridge maps by SubListItemToMap, and settle the caller's promise.
 * Group reads are handed to ThreadPoolManager and build one map per MessageGroup. openDetail first
 * tries to turn a gfjump quote link into an openPage event, and otherwise opens
 * MessageBodyActivity on the current activity.
 */
package com.gf.module_react_native.module;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.gf.app.base.AppContext;
import com.gf.app.config2.AppSettings;
import com.gf.app.util.Logger;
import com.gf.app.util.PrefKeys;
import com.gf.app.util.PrefsUtils;
import com.gf.app.util.ThreadPoolManager;
import com.gf.message_center.MessageBodyActivity;
import com.gf.message_center.model.MessageCenterManager;
import com.gf.message_center.model.MessageCenterSubListItem;
import com.gf.message_center.model.MessageGroup;
import com.gf.message_center.model.MessageManager;
import com.gf.mobile.common.util.Utils;
import com.gf.module_react_native.ReactNativeManager;

import java.util.ArrayList;
import java.util.List;

public class GFReactMessageCenterModule extends GFReactBaseModule {

    public static final String TAG = "GFReactMessageCenterModule";


    public GFReactMessageCenterModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "GFMessageCenter";
    }


    private boolean handleJumpUrl(String destValue) {
        Logger.logVerbose(TAG, "destValue " + destValue);
        if (!TextUtils.isEmpty(destValue)) {
            if (destValue.startsWith("gfjump://")) {
                Uri uri = Uri.parse(destValue);
                if (destValue.startsWith("gfjump://quote/stockIndex")) {
                    String market = uri.getQueryParameter("market");
                    String code = uri.getQueryParameter("code");
                    if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(code)) {
                        String params = "app://quotation/stock?" + "exchange=" + Utils.marketToQuoteExchange(market) + "&code=" + code;
                        ReactNativeManager.getReactPackage().sendEvent("openPage", params);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @ReactMethod
    public void openDetail(String type, String id, String text) {
        if (handleJumpUrl(text)) {
            return;
        }
        // Reached for any text that handleJumpUrl did not handle, including null or empty text.
        // The target activity is whatever the React package reports as current.
        MessageBodyActivity.startActivity(ReactNativeManager.getReactPackage().getCurActivity(), type, id, text);
    }


    @ReactMethod
    public void getServerMessage(String userId, final Promise p) {
        // A new MessageManager is created for each call. Its callback is registered before
        // syncServerData starts, so the result goes to this call's promise: resolved with an array
        // of message maps, or rejected with SYNC_SERVER_ERROR.
        MessageManager messageManager = new MessageManager();
        messageManager.setSyncServerCallback(new MessageManager.SyncServerCallback() {
            @Override
            public void syncServerDataSuccess(ArrayList<MessageCenterSubListItem> dataList) {
                WritableArray results = Arguments.createArray();
                for (MessageCenterSubListItem data : dataList) {
                    results.pushMap(SubListItemToMap(data));
                }
                p.resolve(results);
            }

            @Override
            public void syncServerDataError() {
                p.reject("SYNC_SERVER_ERROR", "syncServerData failed");
            }
        });
        messageManager.syncServerData(userId);
    }

    @ReactMethod
    public void clearAllMessage(String userId) {
        MessageManager messageManager = new MessageManager();
        messageManager.clearAllMessage(userId);
    }

    @ReactMethod
    public void deleteLocalMessage(String messageId) {
        MessageManager messageManager = new MessageManager();
        messageManager.deleteMsg(messageId);
    }

    /**
     * Static, unlike the other bridge methods. It passes the negation of isSetRead to
     * MessageCenterManager, so true from JavaScript is sent on as false.
     */
    @ReactMethod
    public static void updateGroupReadFlag(String groupType, boolean isSetRead) {
        MessageCenterManager.updateGroupReadFlag(groupType, !isSetRead);
    }

    @ReactMethod
    public void switchPushService(boolean isOpen) {
        // Notifies the app's event listener first, then stores the flag that isPushService reads
        // back.
        AppContext.getEventListener().onStateChanged(isOpen);
        GFReactMessageCenterModule.savePushService(isOpen);
    }

    public static void savePushService(boolean flag) {
        PrefsUtils.putBoolean4(PrefKeys.pushFlagKey, flag);
    }

    @ReactMethod
    public void getPushServiceStatus(Promise p) {
        p.resolve(isPushService());
    }

    public static boolean isPushService() {
        // Defaults to true when no value has been stored, so push counts as on until
        // switchPushService(false) is called.
        return PrefsUtils.getBoolean2(PrefKeys.pushFlagKey, true);
    }

    @ReactMethod
    public void syncServerMessage() {
        MessageCenterManager.syncServerData();
    }

    @ReactMethod
    public void getGroupByType(final String groupType, final Promise p) {
        // The lookup is handed to ThreadPoolManager, and the promise is settled from inside that
        // runnable.
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {

                List<MessageGroup> messageGroups = MessageCenterManager.getGroups();
                for (MessageGroup messageGroup : messageGroups) {
                    WritableMap map = Arguments.createMap();
                    map.putString("groupType", messageGroup.getmGroup());

                    // In the zh-HK setting, the name from getmNameT is used, falling back to
                    // getmGroupName when it is empty. Every other setting uses getmGroupName.
                    if (AppSettings.isZhHk()) {
                        if (!TextUtils.isEmpty(messageGroup.getmNameT())) {
                            map.putString("groupName", messageGroup.getmNameT());
                        } else {
                            map.putString("groupName", messageGroup.getmGroupName());
                        }
                    } else {
                        map.putString("groupName", messageGroup.getmGroupName());
                    }
                    map.putInt("count", messageGroup.getmCount());
                    map.putInt("unReadCount", messageGroup.getmUnReadCount());
                    // String.valueOf sends the time as text, so a time of 42 arrives in JavaScript
                    // as the string 42.
                    map.putString("lastestItemTime", String.valueOf(messageGroup.getmLatestItemTime()));
                    map.putString("lastestDescrption", messageGroup.getmLatestDescrption());

                    // The first group whose type equals groupType resolves the promise and ends
                    // the runnable. If no group matches, the promise resolves with null rather
                    // than rejecting.
                    if (groupType.equals(messageGroup.getmGroup())) {
                        p.resolve(map);
                        return;
                    }
                }
                p.resolve(null);
            }
        });
    }


    @ReactMethod
    public void getGroups(final Promise p) {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {

                List<MessageGroup> messageGroups = MessageCenterManager.getGroups();
                // Builds one map per group, in the order getGroups returns them, using the same
                // keys and naming rule as getGroupByType.
                WritableArray results = Arguments.createArray();
                for (MessageGroup messageGroup : messageGroups) {
                    WritableMap map = Arguments.createMap();
                    map.putString("groupType", messageGroup.getmGroup());
                    if (AppSettings.isZhHk()) {
                        if (!TextUtils.isEmpty(messageGroup.getmNameT())) {
                            map.putString("groupName", messageGroup.getmNameT());
                        } else {
                            map.putString("groupName", messageGroup.getmGroupName());
                        }
                    } else {
                        map.putString("groupName", messageGroup.getmGroupName());
                    }
                    map.putInt("count", messageGroup.getmCount());
                    map.putInt("unReadCount", messageGroup.getmUnReadCount());
                    map.putString("lastestItemTime", String.valueOf(messageGroup.getmLatestItemTime()));
                    map.putString("lastestDescrption", messageGroup.getmLatestDescrption());

                    results.pushMap(map);
                }
                p.resolve(results);
            }
        });
    }


    @ReactMethod
    public void getLocalMessage(String userId, final Promise p) {
        MessageManager messageManager = new MessageManager();
        // Follows the same pattern as getServerMessage but reads stored messages. Failure rejects
        // with READ_LOCAL_ERROR.
        messageManager.setReadLocalCallback(new MessageManager.ReadLocalCallback() {
            @Override
            public void getLocalMessageSuccess(ArrayList<MessageCenterSubListItem> dataList) {
                WritableArray results = Arguments.createArray();
                for (MessageCenterSubListItem data : dataList) {
                    results.pushMap(SubListItemToMap(data));
                }
                p.resolve(results);
            }

            @Override
            public void getLocalMessageError() {
                p.reject("READ_LOCAL_ERROR", "getLocalMessage failed");
            }
        });
        messageManager.getLocalMessage(userId);
    }


    /**
     * Copies each field of a message item into a bridge map. Time becomes a string and isRead a
     * boolean. extern is added as its toString text only when it is non-null, so otherwise the key
     * is absent.
     */
    public WritableMap SubListItemToMap(MessageCenterSubListItem data) {
        WritableMap map = Arguments.createMap();

        map.putString("ctime", data.getmCtime());
        map.putString("ctype", data.getmCtype());
        map.putString("dayTime", data.getmDayTime());

        map.putString("flag", data.getmFlag());
        map.putString("hourTime", data.getmHourTime());
        map.putString("id", data.getmId());
        map.putString("itemContent", data.getmItemContent());
        map.putString("msgContent", data.getmMsgContent());
        map.putString("title", data.getmTitle());
        map.putString("type", data.getmType());
        map.putString("uid", data.getmUid());
        map.putString("time", String.valueOf(data.getmTime()));
        map.putBoolean("isRead", data.ismIsRead());
        if (data.getExtern() != null) {
            map.putString("extern", data.getExtern().toString());
        }
        return map;
    }
}
