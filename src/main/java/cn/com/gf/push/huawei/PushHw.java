/*
 * Connects the app to Huawei HMS push. start2 supplies a fixed JSON configuration and then
 * requests a token on a background thread, while onNewToken handles tokens the service delivers to
 * this class. Both paths report a non-empty token to PnsService as an evregok event with channel
 * hw and the token as channelid. stop deletes the token on a background thread, and the remaining
 * callbacks only log.
 */
package cn.com.gf.push.huawei;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import util.log.Logger;

import b.c.b.a.a_2;
import b.c.b.a.b_2;

import cn.com.gf.push.common.PnsService;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class PushHw extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        // An empty token sends no event; it is only logged as a warning.
        if (!TextUtils.isEmpty(token)) {
            Logger.info("PushHw", "received hw token:" + token);
            Intent intent = new Intent();
            intent.putExtra("channel", "hw");
            intent.putExtra("channelid", token);
            // Uses the same extras as start2, so PnsService sees both token paths the same way.
            PnsService.sendEvent(getApplicationContext(), "evregok", intent);
        } else {
            Logger.warn("PushHw", "empty hw token:" + token);
        }

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Incoming payload messages are only logged and never reach PnsService.
        Logger.info("PushHw", "remote message " + remoteMessage.toString());
    }

    @Override
    public void onDeletedMessages() {
        Logger.info("PushHw", "delete message");
    }

    @Override
    public void onMessageSent(String s) {
        Logger.info("PushHw", "send message " + s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        Logger.info("PushHw", "send message error" + s);
    }

    @Override
    public void onMessageDelivered(String s, Exception e) {
        Logger.info("PushHw", "remote message " + s);
        Logger.error(e);
    }

    @Override
    public void onTokenError(Exception e) {
        Logger.error(e);
    }

    public static void start2(final Context context, final String appId) {

        Logger.debug("PushHw", "start huawei push service");
        // Registers an anonymous b_2 whose a(Context) returns the JSON text below as a byte
        // stream; this happens before the token thread is started.
        a_2.a(context).a(new b_2(context) {
            @Override
            public InputStream a(Context context) {
                // The configuration is a fixed literal, so changing credentials, package name or
                // region means editing this string.
                String config = "{\t\"agcgw\":{\t\t\"backurl\":\"connect-drcn.dbankcloud.cn\",\t\t\"url\":\"connect-drcn.hispace.hicloud.com\"\t},\t\"client\":{\t\t\"appType\":\"1\",\t\t\"cp_id\":\"YOUR_CP_ID\",\t\t\"product_id\":\"YOUR_PRODUCT_ID\",\t\t\"client_id\":\"YOUR_CLIENT_ID\",\t\t\"client_secret\":\"YOUR_CLIENT_SECRET\",\t\t\"project_id\":\"YOUR_PROJECT_ID\",\t\t\"app_id\":\"YOUR_APP_ID\",\t\t\"api_key\":\"YOUR_API_KEY\",\t\t\"package_name\":\"com.example.app\"\t},\t\"service\":{\t\t\"analytics\":{\t\t\t\"collector_url\":\"datacollector-drcn.dt.hicloud.com,datacollector-drcn.dt.dbankcloud.cn\",\t\t\t\"resource_id\":\"p1\",\t\t\t\"channel_id\":\"\"\t\t},\t\t\"search\":{\t\t\t\"url\":\"https://search-drcn.cloud.huawei.com\"\t\t},\t\t\"cloudstorage\":{\t\t\t\"storage_url\":\"https://agc-storage-drcn.platform.dbankcloud.cn\"\t\t},\t\t\"ml\":{\t\t\t\"mlservice_url\":\"ml-api-drcn.ai.dbankcloud.com,ml-api-drcn.ai.dbankcloud.cn\"\t\t}\t},\t\"region\":\"CN\",\t\"configuration_version\":\"1.0\"}";
                return new ByteArrayInputStream(config.getBytes());
            }
        });

        // The token request runs on a new thread instead of the caller's; an ApiException is only
        // logged, and no failure event is sent.
        new Thread() {
            public void run() {
                try {
                    HmsInstanceId instance = HmsInstanceId.getInstance(context);
                    String pushToken = instance.getToken(appId, "HCM");
                    // An empty result sends nothing here; onNewToken posts the same event when a
                    // token is delivered through the service.
                    if (!TextUtils.isEmpty(pushToken)) {
                        Logger.debug("PushHw", "get hw token: " + pushToken);
                        Intent intent = new Intent();
                        intent.putExtra("channel", "hw");
                        intent.putExtra("channelid", pushToken);
                        PnsService.sendEvent(context, "evregok", intent);
                    }
                } catch (ApiException e) {
                    Logger.error(e);
                }
            }
        }.start();
    }

    /**
     * Deletes the HCM token for appId on a new thread. PnsService is not notified, and errors are
     * only logged.
     */
    public static void stop(final Context context, final String appId) {
        Logger.debug("PushHw", "stop push service");

        new Thread() {
            public void run() {
                try {
                    HmsInstanceId instance = HmsInstanceId.getInstance(context);
                    instance.deleteToken(appId, "HCM");
                    Logger.info("PushHw", "token deleted successfully");
                } catch (ApiException e) {
                    Logger.error(e);
                }
            }
        }.start();
    }
}
