/*
 * Routes each started intent by its action to the PushController and then persists the
 * controller's state. Incoming messages are checked against the stored ones by mid: a repeat is
 * only acked again, while a new one is marked acked, shown when it is a pass-through, and
 * rebroadcast within the app's own package. Taps and dismissals of the notifications it shows come
 * back through HelperService as "click" and "remove" intents that carry the message's channel and
 * raw data. A connectivity receiver is registered for the service's whole lifetime.
 */
package cn.com.gf.push.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;

import java.util.List;

import util.log.Logger;

/**
 * Hosts the PushController. Every request reaches it as a started intent: the GfPush actions,
 * "click"/"remove" (sendAction), "receive" (sendReceive) and any other action as a raw controller
 * event (sendEvent). The state is saved after each one.
 */
public class PnsService extends Service {
    static final String TAG = "PnsService";
    static final String NOTIFY_CHANNEL = "pns";

    /**
     * Created in onCreate from the application context. Every action goes through it, and
     * flushState persists its state after each command and again on destroy.
     */
    private PushController controller;
    private NetStatus netStatus;
    private boolean foreground;

    public static void sendEvent(Context context, String event) {
        sendEvent(context, event, null);
    }

    /**
     * Only the extras bundle of the given Intent is copied, so it serves just as a carrier. A null
     * carrier sends a bare event. The action is the event name that handle() routes on.
     */
    public static void sendEvent(Context context, String event, Intent extras) {
        Intent intent = new Intent(context, PnsService.class);
        if (extras != null && extras.getExtras() != null) {
            intent.putExtras(extras.getExtras());
        }
        intent.setAction(event);
        context.startService(intent);
    }

    /**
     * A notification of a channel was clicked ("click") or removed ("remove").
     */
    public static void sendAction(Context context, String action, String channel, String message) {
        Intent intent = new Intent(context, PnsService.class);
        intent.setAction(action);
        intent.putExtra("channel", channel);
        intent.putExtra("message", message);
        context.startService(intent);
    }

    /**
     * A message came in: type 0 a vendor notification that is shown, 1 a Meizu notification that
     * is shown, 2 a pass-through message, shown here.
     */
    public static void sendReceive(Context context, String channel, String content, int type) {
        Intent intent = new Intent(context, PnsService.class);
        intent.setAction("receive");
        intent.putExtra("channel", channel);
        intent.putExtra("message", content);
        intent.putExtra("type", type);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        controller = new PushController(getApplicationContext());
        netStatus = new NetStatus();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // From Android 13 a runtime receiver can take an export flag. RECEIVER_NOT_EXPORTED
        // accepts only broadcasts from the system or this app.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(netStatus, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(netStatus, filter);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate. The state is flushed after the receiver is
        // gone, as the last step.
        unregisterReceiver(netStatus);
        controller.flushState();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart can deliver a null intent. Such starts, and intents without an
        // action, do nothing and skip the flush.
        if (intent != null && intent.getAction() != null) {
            handle(intent.getAction(), intent);
            controller.flushState();
        }
        return START_STICKY;
    }

    private void handle(String action, Intent intent) {
        Logger.debug(TAG, "action: %s", action);
        // These five become controller events named "ev" plus the action, e.g. "start" becomes
        // "evstart". App commands thus share the event path that PushClient uses for server
        // events.
        if ("start".equals(action) || "stop".equals(action) || "bind".equals(action)
                || "unbind".equals(action) || "check".equals(action)) {
            controller.dispatchEvent("ev" + action, intent);
        } else if ("settag".equals(action)) {
            controller.reportTag(intent.getStringExtra("tagname"), intent.getStringExtra("tagvalue"));
        } else if ("unsettag".equals(action)) {
            controller.reportTagDeleted(intent.getStringExtra("tagname"));
        } else if ("setting".equals(action)) {
            // A missing extra leaves sound and vibration on.
            controller.setAlertOptions(intent.getBooleanExtra("sound", true), intent.getBooleanExtra("vibrate", true));
        } else if ("badge".equals(action)) {
            // "badge" sets the count outright, while "incbadge" adds the given delta, which
            // defaults to 0, i.e. no change.
            controller.setBadgeCount(intent.getIntExtra("badge", 0));
        } else if ("incbadge".equals(action)) {
            controller.adjustBadgeCount(intent.getIntExtra("badge", 0));
        } else if ("save".equals(action)) {
            controller.putSetting(intent.getStringExtra("key"), intent.getStringExtra("value"));
        } else if ("read".equals(action)) {
            // A "read" for a mid the controller does not know is ignored.
            PnsMessage message = controller.findMessage(intent.getStringExtra("mid"));
            if (message != null) {
                controller.markMessageClicked(message);
            }
        } else if ("debug".equals(action)) {
            Logger.setDebug(intent.getBooleanExtra("debug", false));
        } else if ("fg".equals(action) || "bg".equals(action)) {
            foreground = "fg".equals(action);
        } else if ("click".equals(action) || "remove".equals(action)) {
            onAction(action, intent.getStringExtra("channel"), intent.getStringExtra("message"));
        } else if ("receive".equals(action)) {
            onReceive(intent.getStringExtra("channel"), intent.getStringExtra("message"), intent.getIntExtra("type", 0));
        } else if ("evversion".equals(action)) {
            // Handled here rather than by the generic dispatch at the end. A missing version extra
            // gives 0.
            controller.setVersion(intent.getIntExtra("version", 0));
        } else {
            // Any other action, such as a server event posted by PushClient (for example
            // "evconnko"), reaches the controller under its own name.
            controller.dispatchEvent(action, intent);
        }
    }

    private void onAction(String action, String channel, String content) {
        // Missing or unparseable content is only logged. Only the first parsed message counts for
        // a click or a removal.
        List<PnsMessage> messages = content == null ? null : PnsMessage.parse(channel, content);
        if (messages == null || messages.isEmpty()) {
            Logger.warn(TAG, "%s without a message on %s", action, channel);
            return;
        }
        PnsMessage message = messages.get(0);
        if ("click".equals(action)) {
            // A message the controller has not stored yet is marked clicked. One it already has is
            // reported as a channel click with its mid.
            if (controller.findMessage(message.getMid()) == null) {
                controller.markMessageClicked(message);
            } else {
                controller.reportChannelClick(channel, message.getMid());
            }
            // Only clicks are rebroadcast in the app. Removals are reported to the controller and
            // nothing else.
            broadcast("cn.com.gf.push.notify.click", message.getDataRaw());
        } else {
            controller.reportChannelRemove(channel, message.getMid());
        }
    }

    private void onReceive(String channel, String content, int type) {
        // A null parse result is logged. An empty list simply runs the loop zero times.
        List<PnsMessage> messages = content == null ? null : PnsMessage.parse(channel, content);
        if (messages == null) {
            Logger.warn(TAG, "message without mid on %s", channel);
            return;
        }
        for (PnsMessage message : messages) {
            if (controller.findMessage(message.getMid()) != null) {
                // Already stored: the server did not get the ack, so it is acked again.
                controller.reportChannelAck(channel, message.getMid());
                continue;
            }
            // Types 0 and 1 are stored and rebroadcast here without a notification from this
            // service.
            if (type == 2) {
                showNotification(message);
            }
            // Stored as acked before the broadcast, so a redelivery of the same mid takes the
            // repeat branch above.
            controller.markMessageAcked(message);
            broadcast("cn.com.gf.push.notify.message", message.getDataRaw());
        }
    }

    private void showNotification(PnsMessage message) {
        String badge = message.getBadge();
        try {
            // The badge is set outright from the message when present, e.g. "5" sets 5. A missing
            // badge, or a non-numeric one such as "x", adds 1 instead.
            if (badge != null) {
                controller.setBadgeCount(Integer.parseInt(badge));
            } else {
                controller.adjustBadgeCount(1);
            }
        } catch (NumberFormatException e) {
            controller.adjustBadgeCount(1);
        }
        // The id is read and then advanced, so the next notification gets a new one. It serves
        // both as the notification id and as the PendingIntent request code.
        int id = controller.getNotifyId();
        controller.incrementNotifyId();
        message.setNotifyid(id);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Android 8 and later require a channel. Creating one that already exists with the
            // same id does not add another.
            manager.createNotificationChannel(new NotificationChannel(NOTIFY_CHANNEL, "Push",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, NOTIFY_CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        // Falls back to a drawable named "pns_notify_icon" in this package when the application
        // declares no icon.
        int icon = getApplicationInfo().icon;
        if (icon == 0) {
            icon = getResources().getIdentifier("pns_notify_icon", "drawable", getPackageName());
        }
        int defaults = 0;
        if (controller.isSoundAllowed()) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (controller.isVibrateAllowed()) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        String title = message.getData().get("title");
        String text = message.getData().get("content");
        builder.setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setDefaults(defaults)
                .setAutoCancel(true)
                .setContentIntent(helperIntent("click", id, message))
                .setDeleteIntent(helperIntent("remove", id, message));
        manager.notify(id, builder.build());
    }

    private PendingIntent helperIntent(String action, int id, PnsMessage message) {
        Intent intent = new Intent(this, HelperService.class);
        intent.setAction(action);
        intent.putExtra("channel", message.getChannel());
        intent.putExtra("message", message.getDataRaw());
        // The per-notification request code keeps each notification's PendingIntents apart. With a
        // shared code, FLAG_UPDATE_CURRENT would overwrite the extras of an earlier notification's
        // intent. Click and remove differ by action, so they stay distinct. Android 12 and later
        // require the mutability flag.
        return PendingIntent.getService(this, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void broadcast(String action, String message) {
        Intent intent = new Intent(action);
        // With the package set, only receivers in this app get the broadcast.
        intent.setPackage(getPackageName());
        intent.putExtra("message", message);
        sendBroadcast(intent);
    }
}
