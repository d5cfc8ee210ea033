/*
 * Receives push callbacks through its base class, logs them, and turns a few of them into
 * PnsService calls with channel mz. A non-empty push id from onRegister or onRegisterStatus
 * becomes an evregok event with the id as channelid. An empty id in onRegisterStatus, or a true
 * unregister result, becomes evregko. A notification's arrival goes to sendReceive and a click
 * goes to sendAction, both carrying the custom content string; the other callbacks only log.
 */
package cn.com.gf.push.meizu;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import util.log.Logger;
import gf.push.base.util.StringUtils;

import cn.com.gf.push.common.PnsService;

import com.meizu.cloud.pushsdk.f.b.b_2;
import com.meizu.cloud.pushsdk.f.b.c_2;
import com.meizu.cloud.pushsdk.f.b.d_2;
import com.meizu.cloud.pushsdk.f.b.e_2;
import com.meizu.cloud.pushsdk.f.b.f;

public class MzReceiver extends com.meizu.cloud.pushsdk.a_2 {
    private static final String TAG = "MzReceiver";
    /**
     * Context of the most recent broadcast, replaced on each onReceive call.
     */
    private Context context;

    public MzReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // The context is stored before the base class handles the intent, so it is already set
        // while that handling runs.
        super.onReceive(context, intent);
    }

    @Override
    @Deprecated
    public void onRegister(Context context, String pushId) {
        Logger.info("MzReceiver", "onRegister pushID " + pushId);
        // An empty id is ignored here, while onRegisterStatus reports an empty id as evregko.
        if (StringUtils.isNotEmpty(pushId)) {
            Intent intent = new Intent();
            intent.putExtra("channel", "mz");
            intent.putExtra("channelid", pushId);
            PnsService.sendEvent(context, "evregok", intent);
        }

    }

    @Override
    @Deprecated
    public void onUnRegister(Context context, boolean b) {
        // Logged with android.util.Log, not Logger; no event is sent.
        Log.i("MzReceiver", "onUnRegister " + b);
    }

    @Override
    public void onMessage(Context context, String s) {
        Logger.info("MzReceiver", "onMessage " + s);
    }

    @Override
    public void onMessage(Context context, Intent infoIntent) {
        Logger.info("MzReceiver", "flyme3 onMessage ");
        infoIntent.getExtras().toString();
    }

    @Override
    public void onNotificationArrived(Context context, String title, String content, String selfDefineContentString) {
        Logger.info("MzReceiver", "onNotificationArrived title " + title + "content " + content + " selfDefineContentString " + selfDefineContentString);

        // Only the custom content string is passed on, not the title or content, together with
        // channel mz and the constant 1.
        PnsService.sendReceive(context, "mz", selfDefineContentString, 1);

    }

    @Override
    public void onNotificationClicked(Context context, String title, String content, String selfDefineContentString) {
        Logger.info("MzReceiver", "onNotificationClicked title " + title + "content " + content + " selfDefineContentString " + selfDefineContentString);

        // Sends a click action for channel mz with the same custom content string that sendReceive
        // got when the notification arrived.
        PnsService.sendAction(context, "click", "mz", selfDefineContentString);
    }

    @Override
    public void onNotificationDeleted(Context context, String title, String content, String selfDefineContentString) {
        // A deleted notification is only logged; nothing reaches PnsService.
        Logger.info("MzReceiver", "onNotificationDeleted title " + title + "content " + content + " selfDefineContentString " + selfDefineContentString);
    }

    @Override
    public void onNotifyMessageArrived(Context context, String s) {
        Logger.info("MzReceiver", "onNotifyMessageArrived messsage " + s);
    }

    @Override
    public void onPushStatus(Context context, b_2 pushSwitchStatus) {
        Logger.info("MzReceiver", "onPushStatus " + pushSwitchStatus.toString());
    }

    @Override
    public void onRegisterStatus(Context context, c_2 registerStatus) {
        Logger.info("MzReceiver", "onRegisterStatus " + registerStatus);
        // A non-empty value from registerStatus.a() is sent as channelid; an empty value sends
        // evregko with no extras.
        if (StringUtils.isNotEmpty(registerStatus.a())) {
            Intent intent = new Intent();
            intent.putExtra("channel", "mz");
            intent.putExtra("channelid", registerStatus.a());
            PnsService.sendEvent(context, "evregok", intent);
        } else {
            PnsService.sendEvent(context, "evregko");
        }
    }

    @Override
    public void onSubAliasStatus(Context context, d_2 subAliasStatus) {
        Logger.info("MzReceiver", "onSubAliasStatus " + subAliasStatus + " " + context.getPackageName());
    }

    @Override
    public void onSubTagsStatus(Context context, e_2 subTagsStatus) {
        Logger.info("MzReceiver", "onSubTagsStatus " + subTagsStatus + " " + context.getPackageName());
    }

    @Override
    public void onUnRegisterStatus(Context context, f unRegisterStatus) {
        Logger.info("MzReceiver", "onUnRegisterStatus " + unRegisterStatus + " " + context.getPackageName());
        // The null check keeps a missing status from throwing. Only a true a() result sends
        // evregko; a false result is just logged.
        if (unRegisterStatus != null && unRegisterStatus.a()) {
            PnsService.sendEvent(context, "evregko");
        }
    }

    @Override
    public void onUpdateNotificationBuilder(com.meizu.cloud.pushsdk.e.b_2 pushNotificationBuilder) {
        // The builder is only logged and left unchanged.
        Logger.info("MzReceiver", "onUpdateNotificationBuilder " + pushNotificationBuilder.toString());
    }
}
