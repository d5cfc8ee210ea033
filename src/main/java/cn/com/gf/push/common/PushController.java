/*
 * Keeps the client side of a push service and runs it as a small state machine. The constructor
 * reads system properties and manifest metadata to pick one vendor push channel (osType 1 to 5) or
 * none. It then calls loadState, which restores settings from PushDatabaseHelper (migrating a
 * legacy file when storage is empty) and makes InitState or StartState current. Callers pass named
 * events with an Intent to dispatchEvent; the current State handles them and may return a
 * successor, whose constructor does the transition work. Ack, click, remove and tag reports go to
 * PushClient at once only while BindState is current; otherwise they are stored with marker values
 * and replayed by BindState.syncPendingMessages.
 */
package cn.com.gf.push.common;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import push.base.core.util.ConfigSource;
import util.log.Logger;
import push.base.core.util.Utils;

import cn.com.gf.push.huawei.PushHw;
import cn.com.gf.push.meizu.MzPushUtil;
import cn.com.gf.push.oppo.OppoPushManager;
import cn.com.gf.push.vivo.VivoPushManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inner State classes are non-static, so they read and write this controller's fields directly
 * through PushController.this. The state field holds the one current instance, and dispatchEvent
 * replaces it.
 */
public class PushController {
    private static final String TAG = "UcService";
    /**
     * Name of the legacy JSON settings file in app-private storage. migrateLegacyConfig reads it
     * once and deletes it after a successful parse.
     */
    private static final String FILE_NAME = "PNS.config";
    /**
     * Whether push should run. applyCredentials sets it true, and the stop handlers and StopState
     * set it false. StartState.onLoginOk reads it to choose between BindState and StopState. It
     * starts true on a first run when there is nothing to migrate.
     */
    private boolean enabled;
    /**
     * Server-driven option flags. Its mode int is persisted under the key config, and it decides
     * which vendor channel BindState starts and which host PushClient connects to.
     */
    private PnsConfig pushConfig;
    private String appId;
    private String clientKey;
    private String deviceId;
    private boolean soundEnabled;
    private boolean vibrateEnabled;
    /**
     * The current state. loadState assigns it before the constructor returns, so dispatchEvent,
     * the isBound checks in the report methods and flushState can dereference it.
     */
    private State state = null;
    /**
     * Kept between 0 and 99 by setBadgeCount and adjustBadgeCount, and persisted under the key
     * badge.
     */
    private int badgeCount = 0;
    private int notifyId = 1;
    /**
     * The uid the app asked to bind. During a bind request it also serves as the token that
     * evtokenok and evtokenko replies are matched against.
     */
    private String uid;
    /**
     * The uid the server resolved for the token in uid. notifyBindIfPending reports it in
     * preference to uid, and it is cleared whenever uid changes.
     */
    private String realUid;
    /**
     * Id on the route named by channel. loadState defaults it to regId, and the vendor-specific
     * getters return it only when channel has their route name.
     */
    private String channelId;
    /**
     * Name of the current push route, for example "def". onRegOk and onRegKo change it, and
     * StopState uses it to decide which vendor channel to stop.
     */
    private String channel;
    /**
     * Registration id taken from the channelid extra of evloginok. It goes into the login packet
     * and into the regid, bind and unbind broadcasts.
     */
    private String regId;
    /**
     * True while a bindUid request, or a uid change not yet sent, awaits a reply. BindState's
     * constructor sends bindUid again when it is set.
     */
    private boolean bindPending;
    /**
     * True while a subscribeChannel call waits for evchnok or evchnko. BindState's constructor
     * subscribes again when it is set.
     */
    private boolean channelSyncPending;
    /**
     * Set by evstart so that sendRegIdBroadcast emits one regid broadcast. Sending clears it, and
     * so does evstop.
     */
    private boolean regIdNotifyPending;
    /**
     * Set by bind and unbind events so that the next sendBindNotify or sendUnbindBroadcast emits a
     * single result broadcast to the app.
     */
    private boolean bindNotifyPending;
    /**
     * Group version known locally. onConnOk calls query_group when the connect message carries a
     * higher version.
     */
    private int version;
    private Context context;
    private String sdkVersion;
    private String appVersion;
    private PushDatabaseHelper storage;
    /**
     * PushClient for the current session. StartState replaces it; InitState,
     * StopState.onDisconnect and the 51st failed connect clear it. This is why several StartState
     * handlers check it for null.
     */
    private PushClient connection;
    /**
     * True when a vendor property or SDK check matched, or when the manufacturer, device or brand
     * contains one of the listed names. It stays true even if the constructor later drops osType
     * to 0 for missing credentials.
     */
    private boolean localized;
    /**
     * 0 means no vendor channel. Values 1 to 5 each come from one detection branch in the
     * constructor and select one branch in BindState's constructor.
     */
    private int osType;
    /**
     * In-memory key/value copy of the persisted settings. loadState fills it and flushState writes
     * it back through storage.syncConfig.
     */
    private ConfigSource settings;
    private String xiaomiAppId;
    private String xiaomiAppKey;
    private String meizuAppId;
    private String meizuAppKey;
    private String huaweiAppId;
    private String oppoAppKey;
    private String oppoAppSecret;
    /**
     * Decides whether the login packet carries fast:true. It is false before the first login
     * packet of a session, and a credential or uid change resets it so the next login is a full
     * one.
     */
    private boolean fastLogin;
    /**
     * ROM name and version, sent as thirdver in the login packet. It stays null for osType 0 and
     * for the branch detected only by version name.
     */
    private String vendorTag;

    public PushController(Context context) {
        this.context = context;
        this.storage = new PushDatabaseHelper(this.context);
        this.osType = 0;
        this.settings = new ConfigSource();
        // System properties are read once. The checks below run in a fixed order and the first
        // match wins, so a device exposing several vendor properties gets the earliest branch.
        Map<String, String> sysProps = Utils.getSystemProperties();
        if (Utils.notEmpty(sysProps.get("ro.miui.ui.version.code"))) {
            this.osType = 1;
            this.vendorTag = "miui_" + sysProps.get("ro.miui.ui.version.code");
            this.localized = true;
        } else if (Utils.notEmpty(sysProps.get("ro.miui.ui.version.name"))) {
            // Matched by version name alone: osType 1 is set without a vendorTag, so the login
            // packet leaves out thirdver.
            this.osType = 1;
            this.localized = true;
        } else if (Utils.notEmpty(sysProps.get("ro.build.version.emui"))) {
            this.osType = 2;
            this.vendorTag = "emui_" + sysProps.get("ro.build.version.emui");
            this.localized = true;
        } else if (Utils.notEmpty(sysProps.get("ro.soft.flyme.version"))) {
            this.osType = 3;
            this.vendorTag = "flyme_" + sysProps.get("ro.soft.flyme.version");
            this.localized = true;
        } else if (OppoPushManager.isSupported(context)) {
            this.osType = 4;
            this.vendorTag = "ColorOS_" + sysProps.get("ro.build.version.opporom");
            this.localized = true;
        } else if (VivoPushManager.isSupported(context)) {
            this.osType = 5;
            this.vendorTag = "FunTouch_" + sysProps.get("ro.vivo.os.version");
            this.localized = true;
        } else {
            this.osType = 0;
            // No vendor property matched. The device is marked localized when the lower-cased
            // manufacturer, device or brand contains one of the listed names; the first hit ends
            // the loop.
            String lowerMan = Build.MANUFACTURER.toLowerCase();
            String device = Build.DEVICE.toLowerCase();
            String brand = Build.BRAND.toLowerCase();
            String[] brands = new String[]{"coolpad", "gionee", "hisense", "lenovo", "oppo", "tcl",
                    "vivo", "zte", "nubia", "zuk", "samsung"};
            for (String vendor : brands) {
                if (lowerMan.contains(vendor) || device.contains(vendor) || brand.contains(vendor)) {
                    this.localized = true;
                    break;
                }
            }
            Logger.info(TAG, "brand=%s, device=%s, manufature=%s, localized=%s", brand, device,
                    lowerMan, this.localized ? "true" : "false");
        }

        // Each vendor channel needs credentials from the manifest metadata. When the detected
        // osType lacks them, osType falls back to 0 and BindState starts no vendor channel. The
        // fallback leaves localized and vendorTag as they are.
        Map<String, String> metaTags = Utils.getMetaData(context);
        this.xiaomiAppId = metaTags.get("cn.com.gf.push.xiaomi.appid");
        this.xiaomiAppKey = metaTags.get("cn.com.gf.push.xiaomi.appkey");
        if ((Utils.isEmpty(this.xiaomiAppId) || Utils.isEmpty(this.xiaomiAppKey))
                && this.osType == 1) {
            Logger.error(TAG, "xiaomi appid/appkey not config. give up xiaomi push");
            this.osType = 0;
        }

        this.meizuAppId = metaTags.get("cn.com.gf.push.meizu.appid");
        this.meizuAppKey = metaTags.get("cn.com.gf.push.meizu.appkey");
        if ((Utils.isEmpty(this.meizuAppId) || Utils.isEmpty(this.meizuAppKey))
                && this.osType == 3) {
            Logger.error(TAG, "meizu appid/appkey not config. give up meizu push");
            this.osType = 0;
        }

        this.oppoAppSecret = metaTags.get("cn.com.gf.push.oppo.appsecret");
        this.oppoAppKey = metaTags.get("cn.com.gf.push.oppo.appkey");
        if ((Utils.isEmpty(this.oppoAppSecret) || Utils.isEmpty(this.oppoAppKey))
                && this.osType == 4) {
            Logger.error(TAG, "oppo appid/appkey not config. give up oppo push");
            this.osType = 0;
        }

        this.huaweiAppId = metaTags.get("com.huawei.hms.client.appid");
        if (Utils.isEmpty(this.huaweiAppId) && this.osType == 2) {
            Logger.error(TAG, "huawei appid not config. give up huawei push");
            this.osType = 0;
        }

        // These ids are read only to check that they are configured; the start and stop calls for
        // osType 5 receive just the context.
        String vivoAppId = metaTags.get("com.vivo.push.app_id");
        String vivoAppKey = metaTags.get("com.vivo.push.api_key");
        if ((Utils.isEmpty(vivoAppId) || Utils.isEmpty(vivoAppKey)) && this.osType == 5) {
            Logger.error(TAG, "vivo appid/appkey not config. give up vivo push");
            this.osType = 0;
        }

        // Both versions are sent in the login packet that StartState.onConnOk builds.
        this.sdkVersion = metaTags.get("cn.com.gf.push.version");
        this.appVersion = Utils.getAppVersion(context);
        Logger.info(TAG, "ostype=%s, appver=%s, sdkver=%s", this.osType, this.appVersion, this.sdkVersion);
        // The pending flags are not persisted, so each process starts with none outstanding.
        // Reports waiting for a reply survive only through the markers kept in storage.
        this.bindPending = false;
        this.channelSyncPending = false;
        this.regIdNotifyPending = false;
        this.bindNotifyPending = false;
        this.fastLogin = false;
        // Runs last because it may construct StartState, which needs context, storage, appId and
        // pushConfig to build and start a PushClient.
        this.loadState();
    }


    /**
     * Copies each key of the legacy JSON file into settings as a string, then deletes that file
     * and PENDING.bin, then removes a legacy shared-preferences store named pnsConfig. Returns
     * true when at least one key was copied; a missing or unreadable file gives false, and the
     * exception is swallowed.
     */
    private boolean migrateLegacyConfig() {
        boolean success = false;

        try {
            FileInputStream fis = this.context.openFileInput(FILE_NAME);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
            String content = new String(buffer);
            JSONObject info = new JSONObject(content);
            Iterator iterator = info.keys();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object jsonValue = info.get(key);
                this.settings.put(key, String.valueOf(jsonValue));
                success = true;
            }

            // Deletion happens only after a successful read and parse. A read or JSON error jumps
            // to the catch block and leaves both files in place.
            this.context.deleteFile(FILE_NAME);
            this.context.deleteFile("PENDING.bin");
        } catch (Exception ignored) {
        }

        try {
            // Context.deleteSharedPreferences exists from API 24. Older releases delete the XML
            // file under shared_prefs in the app data directory, which is the parent of the cache
            // directory.
            if (Build.VERSION.SDK_INT >= 24) {
                this.context.deleteSharedPreferences("pnsConfig");
            } else {
                String cacheDir = this.context.getCacheDir().getParent();
                File preffile = new File(cacheDir + "/shared_prefs/pnsConfig.xml");
                preffile.delete();
            }
        } catch (Exception ignored) {
        }

        return success;
    }

    /**
     * One-shot: the flag is cleared before sending, so further calls without a new evstart do
     * nothing. setPackage limits the broadcast to this app.
     */
    private void sendRegIdBroadcast() {
        if (this.regIdNotifyPending) {
            this.regIdNotifyPending = false;
            Intent regId = new Intent("cn.com.gf.push.notify.regid");
            regId.setPackage(this.context.getPackageName());
            regId.putExtra("regid", this.regId);
            this.context.sendBroadcast(regId);
        }

    }

    /**
     * Chooses the uid to report: realUid when uid is non-null and realUid is non-empty, else uid
     * when it is non-empty, else null. With null, sendBindNotify consumes the pending flag without
     * broadcasting.
     */
    private void notifyBindIfPending() {
        String uid = null;
        if (Utils.isNotNull(this.uid) && Utils.notEmpty(this.realUid)) {
            uid = this.realUid;
        } else if (Utils.notEmpty(this.uid)) {
            uid = this.uid;
        }

        this.sendBindNotify(uid);
    }

    /**
     * One-shot unbind result for the app, carrying the regid but no uid; the flag is consumed
     * before sending.
     */
    private void sendUnbindBroadcast() {
        if (this.bindNotifyPending) {
            this.bindNotifyPending = false;
            Intent bind = new Intent("cn.com.gf.push.notify.unbind");
            bind.setPackage(this.context.getPackageName());
            bind.putExtra("regid", this.regId);
            this.context.sendBroadcast(bind);
        }

    }

    /**
     * The osType 1 channel is controlled through HelperService, and the action string selects
     * start, stop or settings. Exceptions from startService are printed and do not propagate.
     */
    private void startXiaomiService() {
        Intent intent = new Intent(this.context, HelperService.class);
        intent.setPackage(this.context.getPackageName());
        intent.setAction("startxm");

        try {
            this.context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopXiaomiService() {
        Intent intent = new Intent(this.context, HelperService.class);
        intent.setPackage(this.context.getPackageName());
        intent.setAction("stopxm");

        try {
            this.context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each route getter returns channelId only when channel has that route's name. An empty result
     * therefore means that vendor is not the registered route.
     */
    private String getHuaweiChannelId() {
        return "hw".equals(this.channel) ? this.channelId : null;
    }

    private String getXiaomiChannelId() {
        return "xm".equals(this.channel) ? this.channelId : null;
    }

    private String getMeizuChannelId() {
        return "mz".equals(this.channel) ? this.channelId : null;
    }

    private String getOppoChannelId() {
        return "oppo".equals(this.channel) ? this.channelId : null;
    }

    private String getVivoChannelId() {
        return "vivo".equals(this.channel) ? this.channelId : null;
    }

    private void loadState() {
        // A null map means storage holds no config yet, so the legacy file is tried. If nothing
        // migrates, enabled starts true and the other fields take their defaults below.
        Map<String, String> config = this.storage.getConfigMap();
        if (config == null) {
            if (this.migrateLegacyConfig()) {
                // Migrated values are written to storage at once, so the next launch finds a
                // config map and skips migration.
                this.storage.syncConfig(this.settings);
                this.enabled = this.settings.getBoolean("enable", false);
            } else {
                this.enabled = true;
            }
        } else {
            this.settings.putAll(config);
            this.enabled = this.settings.getBoolean("enable", false);
        }

        this.appId = this.settings.getString("appId", null);
        this.clientKey = this.settings.getString("clientKey", null);
        this.deviceId = this.settings.getString("devId", null);
        this.soundEnabled = this.settings.getBoolean("sound", true);
        this.vibrateEnabled = this.settings.getBoolean("vibrate", true);
        this.notifyId = this.settings.getInt("notifyid", 1);
        this.badgeCount = this.settings.getInt("badge", 0);
        this.uid = this.settings.getString("uid", null);
        this.realUid = this.settings.getString("realuid", null);
        this.channel = this.settings.getString("channel", "def");
        this.regId = this.settings.getString("regId", null);
        // channelId falls back to regId. On the default route the route id is therefore the
        // registration id until a vendor reports its own.
        this.channelId = this.settings.getString("channelId", this.regId);
        this.version = this.settings.getInt("version", 0);
        // PnsConfig is rebuilt from the stored mode int, which is 0 when the key is absent.
        this.pushConfig = new PnsConfig(this.settings.getInt("config", 0));
        // Any stored name other than "init", with both appId and clientKey present, resumes in
        // StartState, which connects at once. A stored "init", or missing credentials, restarts
        // in InitState and waits for evstart.
        String lastState = this.settings.getString("current", "init");
        if (!Utils.sameValue(lastState, "init") && Utils.notEmpty(this.appId) &&
                Utils.notEmpty(this.clientKey)) {
            Logger.info(TAG, "last state store:%s restore to %s", lastState, "start");
            this.state = new StartState();
        } else {
            Logger.info(TAG, "last state store:%s restore to %s", lastState, "init");
            this.state = new InitState();
        }
    }

    /**
     * Same as flushState.
     */
    public void saveState() {
        this.flushState();
    }

    /**
     * Copies each field that loadState reads back into settings, then syncs the whole map to
     * storage. The key current stores the state name that loadState uses to choose between
     * resuming in StartState and restarting in InitState.
     */
    public void flushState() {
        this.settings.put("enable", this.enabled);
        this.settings.put("config", this.pushConfig.getMode());
        this.settings.put("appId", this.appId);
        this.settings.put("clientKey", this.clientKey);
        this.settings.put("devId", this.deviceId);
        this.settings.put("sound", this.soundEnabled);
        this.settings.put("vibrate", this.vibrateEnabled);
        this.settings.put("notifyid", this.notifyId);
        this.settings.put("badge", this.badgeCount);
        this.settings.put("uid", this.uid);
        this.settings.put("realuid", this.realUid);
        this.settings.put("regId", this.regId);
        this.settings.put("channel", this.channel);
        this.settings.put("channelId", this.channelId);
        this.settings.put("current", this.state.getStateName());
        this.settings.put("version", this.version);
        this.storage.syncConfig(this.settings);
    }

    /**
     * Sound needs both the user's preference and the server config; either one can turn it off.
     */
    public boolean isSoundAllowed() {
        return this.soundEnabled && this.pushConfig.isSoundEnabled();
    }

    public boolean isVibrateAllowed() {
        return this.vibrateEnabled && this.pushConfig.isVibrateEnabled();
    }

    public int getNotifyId() {
        return this.notifyId;
    }

    /**
     * The new value reaches storage only when flushState runs.
     */
    public void incrementNotifyId() {
        ++this.notifyId;
    }

    /**
     * Used by BindState.onError when the server reports an error for the bound uid or realUid.
     */
    private void sendKickoutBroadcast(String uid, String msg) {
        Intent intent = new Intent("cn.com.gf.push.notify.kickout");
        intent.setPackage(this.context.getPackageName());
        intent.putExtra("uid", uid);
        intent.putExtra("message", msg);
        this.context.sendBroadcast(intent);
    }

    public int getOsType() {
        return this.osType;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * While bound, the removal is sent at once and storage gets the current time. Otherwise
     * storage gets 1 in place of the send time. A stored 1 is nonzero and passes the 30-second age
     * test in syncPendingMessages, so it is resent on the next BindState entry.
     */
    public void reportChannelRemove(String channel, String mid) {
        long curTime = System.currentTimeMillis();
        String value;
        if (this.state.isBound()) {
            this.storage.resetMessageClick(mid, curTime, curTime);
            value = this.formatMessageJson(channel, mid, curTime);
            this.connection.sendRemove(value);
        } else {
            this.storage.resetMessageClick(mid, curTime, 1L);
        }

    }

    /**
     * Writes directly into settings, and the value is stored on the next flushState. A key that
     * flushState also writes, such as uid, is overwritten by the field value at that point.
     */
    public void putSetting(String name, String value) {
        this.settings.put(name, value);
    }

    /**
     * The sum is clamped to 0..99. Example: 97 + 5 gives 99, and 2 - 5 gives 0.
     */
    public void adjustBadgeCount(int offset) {
        this.badgeCount += offset;
        if (this.badgeCount < 0) {
            this.badgeCount = 0;
        } else if (this.badgeCount > 99) {
            this.badgeCount = 99;
        }

    }

    /**
     * Same pattern as reportChannelRemove. While bound, the click is sent and then stored with the
     * current time; otherwise it is stored with the marker 1 for the later resend.
     */
    public void reportChannelClick(String channel, String mid) {
        long curTime = System.currentTimeMillis();
        String value;
        if (this.state.isBound()) {
            value = this.formatMessageJson(channel, mid, curTime);
            this.connection.sendClick(value);
            this.storage.updateClickInfo(mid, curTime, curTime);
        } else {
            this.storage.updateClickInfo(mid, curTime, 1L);
        }

    }

    public boolean isLocalized() {
        return this.localized;
    }

    /**
     * Stores the user preferences. Only the osType 1 channel receives them directly, as a bit mask
     * that combines the user choice with pushConfig.
     */
    public void setAlertOptions(boolean sound, boolean vibrate) {
        this.soundEnabled = sound;
        this.vibrateEnabled = vibrate;
        if (this.osType == 1) {
            // bit 0: sound, bit 1: vibrate
            int mask = -1;
            if (!this.isSoundAllowed()) {
                // -2 has every bit set except bit 0, and -3 every bit except bit 1. Example: with
                // both disallowed, -1 & -2 & -3 gives -4.
                mask &= -2;
            }

            if (!this.isVibrateAllowed()) {
                mask &= -3;
            }

            this.sendXiaomiSetting(mask);
        }
    }

    /**
     * While bound, the ack goes out with no write to storage; otherwise storage gets the marker 1
     * so syncPendingMessages resends it. The evackok reply writes 0 through onAckOk.
     */
    public void reportChannelAck(String channel, String mid) {
        String value;
        if (this.state.isBound()) {
            value = this.formatMessageJson(channel, mid, System.currentTimeMillis());
            this.connection.sendAck(value);
        } else {
            this.storage.updateAck(mid, 1L);
        }

    }

    private void sendXiaomiSetting(int value) {
        Intent intent = new Intent(this.context, HelperService.class);
        intent.setPackage(this.context.getPackageName());
        intent.setAction("setxm");
        intent.putExtra("sv", value);

        try {
            this.context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Consumes bindNotifyPending even when uid is null, so a null uid suppresses the broadcast and
     * does not leave it pending.
     */
    private void sendBindNotify(String uid) {
        if (this.bindNotifyPending) {
            this.bindNotifyPending = false;
            if (uid != null) {
                Intent bind = new Intent("cn.com.gf.push.notify.bind");
                bind.setPackage(this.context.getPackageName());
                bind.putExtra("regid", this.regId);
                bind.putExtra("uid", uid);
                this.context.sendBroadcast(bind);
            }
        }

    }

    /**
     * Clamped to 0..99. Example: 150 becomes 99, and -3 becomes 0.
     */
    public void setBadgeCount(int value) {
        this.badgeCount = value;
        if (this.badgeCount < 0) {
            this.badgeCount = 0;
        } else if (this.badgeCount > 99) {
            this.badgeCount = 99;
        }

    }

    /**
     * Clears remove and ack, sets the receive and click times to now, and sets click to now when
     * sent or to 1 when waiting. Then it saves the record. A clickAt of now passes the clickAt >
     * 1000 test that syncPendingMessages applies before resending.
     */
    public void markMessageClicked(PnsMessage message) {
        long now = System.currentTimeMillis();
        message.setClickAt(now);
        message.setRemove(0L);
        message.setRecvAt(now);
        message.setAck(0L);
        if (this.state.isBound()) {
            message.setClick(now);
            String value = this.formatMessageJson(message.getChannel(), message.getMid(), now);
            this.connection.sendClick(value);
        } else {
            message.setClick(1L);
        }

        this.storage.saveMessage(message);
    }

    /**
     * Delegates the event to the current state, and a non-null result replaces it. The successor's
     * constructor has already run by then, so its side effects happen before the switch and before
     * the log line. The new state is persisted only by a later flushState.
     */
    public void dispatchEvent(String event, Intent intent) {
        Logger.info(TAG, " event : %s", event);
        State state = this.state.dispatchEvent(event, intent);
        if (state != null) {
            Logger.info(TAG, "state: %s --> %s", this.state.getStateName(), state.getStateName());
            this.state = state;
        }

    }

    /**
     * While bound, the tag is saved with the current time as its id and sent with that id.
     * Otherwise it is saved with -1, which passes the 30-second test in syncPendingMessages (now -
     * (-1) is large), so it is sent on the next BindState entry.
     */
    public void reportTag(String tag, String value) {
        String param;
        if (this.state.isBound()) {
            long curId = System.currentTimeMillis();
            this.storage.saveTag(tag, value, curId);
            param = this.formatTagValueJson(tag, value, curId);
            this.connection.setTag(param);
        } else {
            this.storage.saveTag(tag, value, -1L);
        }

    }

    PnsMessage findMessage(String mid) {
        PnsMessage message = this.storage.getMessage(mid);
        return message;
    }

    /**
     * Locale.ENGLISH keeps the %d number in ASCII digits whatever the default locale is.
     */
    private String formatTagValueJson(String tag, String value, long tagId) {
        return String.format(Locale.ENGLISH, "{\"tag\":\"%s\",\"value\":\"%s\",\"tagid\":%d}", new Object[]{tag, value, tagId});
    }

    /**
     * Mirrors reportTag for deletions: a time id and an immediate unsetTag while bound, otherwise
     * -1 so the next BindState entry replays it.
     */
    public void reportTagDeleted(String tag) {
        String param;
        if (this.state.isBound()) {
            long curId = System.currentTimeMillis();
            this.storage.markTagDeleted(tag, curId);
            param = this.formatTagJson(tag, curId);
            this.connection.unsetTag(param);
        } else {
            this.storage.markTagDeleted(tag, -1L);
        }

    }

    /**
     * Clears the click fields. While bound, the ack time is set to now, saved and sent; otherwise
     * the marker 1 is saved for the later resend.
     */
    public void markMessageAcked(PnsMessage message) {
        message.setClickAt(0L);
        message.setClick(0L);
        message.setRemove(0L);
        if (this.state.isBound()) {
            long timestamp = System.currentTimeMillis();
            message.setAck(timestamp);
            this.storage.saveMessage(message);
            String value = this.formatMessageJson(message.getChannel(), message.getMid(), timestamp);
            this.connection.sendAck(value);
        } else {
            message.setAck(1L);
            this.storage.saveMessage(message);
        }

    }

    /**
     * Example: channel "def", mid "m1" and timestamp 5 give {"channel":"def","mid":"m1","time":5}.
     */
    private String formatMessageJson(String channel, String mid, long timestamp) {
        return String.format(Locale.ENGLISH, "{\"channel\":\"%s\",\"mid\":\"%s\",\"time\":%d}", new Object[]{channel, mid, timestamp});
    }

    private String formatTagJson(String tag, long tagId) {
        return String.format(Locale.ENGLISH, "{\"tag\":\"%s\",\"tagid\":%d}", new Object[]{tag, tagId});
    }

    /**
     * Base of the four states. dispatchEvent returns the next state, or null to stay. Subclasses
     * do their entry work in their constructors, so creating one changes the controller and is
     * done only when it becomes current.
     */
    abstract class State {
        public State() {
        }

        public abstract State dispatchEvent(String event, Intent intent);

        public abstract String getStateName();

        /**
         * Returns true only when the intent has a non-empty appid and key and these, the config
         * mode or a false enabled flag differ from the current setup. In that case it stores them,
         * clears uid, realUid and regId, fills deviceId if missing and resets fastLogin. Missing
         * extras or an unchanged, enabled setup return false and change nothing.
         */
        boolean applyCredentials(Intent intent) {
            int mode = intent.getIntExtra("config", 0);
            String appid = intent.getStringExtra("appid");
            String key = intent.getStringExtra("key");
            if (Utils.notEmpty(appid) && Utils.notEmpty(key)) {
                if (PushController.this.enabled && Utils.sameValue(appid, PushController.this.appId)
                        && Utils.sameValue(key, PushController.this.clientKey)
                        && mode == PushController.this.pushConfig.getMode()) {
                    return false;
                } else {
                    PushController.this.pushConfig.setMode(mode);
                    PushController.this.appId = appid;
                    PushController.this.clientKey = key;
                    PushController.this.uid = PushController.this.realUid = PushController.this.regId = null;
                    PushController.this.enabled = true;
                    if (Utils.isEmpty(PushController.this.deviceId)) {
                        PushController.this.deviceId = Utils.getDeviceId(PushController.this.context);
                    }

                    PushController.this.fastLogin = false;
                    return true;
                }
            } else {
                return false;
            }
        }

        /**
         * Returns false when the requested uid equals the current one. Otherwise it replaces uid
         * and clears realUid, because realUid was resolved for the old uid.
         */
        boolean applyUid(Intent intent) {
            String newUid = intent.getStringExtra("uid");
            if (Utils.isEqual(newUid, PushController.this.uid)) {
                return false;
            } else {
                PushController.this.uid = newUid;
                PushController.this.realUid = null;
                return true;
            }
        }

        /**
         * The intent is unused. Returns true only when there was a non-empty uid to clear.
         */
        boolean clearUid(Intent intent) {
            if (Utils.notEmpty(PushController.this.uid)) {
                PushController.this.uid = PushController.this.realUid = null;
                return true;
            } else {
                return false;
            }
        }

        /**
         * Only BindState overrides this to return true. The report methods use it to choose
         * between sending at once and storing a marker.
         */
        public boolean isBound() {
            return false;
        }
    }

    /**
     * Connected and logged in. The constructor handles work queued while connecting: the regid
     * broadcast, a bind request or bind result, channel resubscription, starting or stopping the
     * vendor channel for osType, and the replay of stored reports.
     */
    class BindState extends State {
        public BindState() {
            super();
            PushController.this.sendRegIdBroadcast();
            // bindPending here means the uid changed after the login packet was built, so it is
            // bound again. Otherwise the app gets the current binding if it asked for it.
            if (PushController.this.bindPending) {
                PushController.this.connection.bindUid(PushController.this.uid);
            } else {
                PushController.this.notifyBindIfPending();
            }

            if (PushController.this.channelSyncPending) {
                PushController.this.connection.subscribeChannel(PushController.this.channel, PushController.this.channelId);
            }

            // For osType 1 and 2, the vendor channel starts only when enabled and not yet the
            // route, and stops only when disabled but still the route. For osType 3 to 5, register
            // or start is called whenever the config enables it.
            if (PushController.this.osType == 1) {
                if (PushController.this.pushConfig.isXmEnabled() && Utils.isEmpty(PushController.this.getXiaomiChannelId())) {
                    PushController.this.startXiaomiService();
                } else if (!PushController.this.pushConfig.isXmEnabled() && Utils.notEmpty(PushController.this.getXiaomiChannelId())) {
                    PushController.this.stopXiaomiService();
                }
            } else if (PushController.this.osType == 2) {
                if (PushController.this.pushConfig.isHwEnabled() && Utils.isEmpty(PushController.this.getHuaweiChannelId())) {
                    PushHw.start2(PushController.this.context, PushController.this.huaweiAppId);
                } else if (!PushController.this.pushConfig.isHwEnabled() && Utils.notEmpty(PushController.this.getHuaweiChannelId())) {
                    PushHw.stop(PushController.this.context, PushController.this.huaweiAppId);
                }
            } else if (PushController.this.osType == 3) {
                if (PushController.this.pushConfig.isMzEnabled()) {
                    MzPushUtil.register(PushController.this.context, PushController.this.meizuAppId, PushController.this.meizuAppKey);
                } else if (!PushController.this.pushConfig.isMzEnabled() && Utils.notEmpty(PushController.this.getMeizuChannelId())) {
                    MzPushUtil.unregister(PushController.this.context, PushController.this.meizuAppId, PushController.this.meizuAppKey);
                }
            } else if (PushController.this.osType == 4) {
                if (PushController.this.pushConfig.isNotifyEnabled()) {
                    OppoPushManager.startPush(PushController.this.context, PushController.this.oppoAppKey, PushController.this.oppoAppSecret);
                } else if (!PushController.this.pushConfig.isNotifyEnabled() && Utils.notEmpty(PushController.this.getOppoChannelId())) {
                    OppoPushManager.stopPush(PushController.this.context);
                }
            } else if (PushController.this.osType == 5) {
                if (PushController.this.pushConfig.isAlertEnabled()) {
                    VivoPushManager.startPush(PushController.this.context);
                } else if (!PushController.this.pushConfig.isAlertEnabled() && Utils.notEmpty(PushController.this.getVivoChannelId())) {
                    VivoPushManager.stopPush(PushController.this.context);
                }
            }

            this.syncPendingMessages();
        }

        /**
         * Handles evko. When its uid is the bound uid or realUid, the app is told it was kicked
         * out and the binding is dropped. The state stays bind.
         */
        private State onError(Intent intent) {
            String uid = intent.getStringExtra("uid");
            String message = intent.getStringExtra("message");
            if (Utils.isEqual(uid, PushController.this.uid) || Utils.isEqual(uid, PushController.this.realUid)) {
                PushController.this.sendKickoutBroadcast(uid, message);
                PushController.this.uid = PushController.this.realUid = null;
                PushController.this.bindPending = false;
            }

            return null;
        }

        // resends reports that have been pending for at least 30 seconds
        private void syncPendingMessages() {
            long now = System.currentTimeMillis();
            List<PushDatabaseHelper.MessageRecord> deliverList = PushController.this.storage.getPendingMessages();
            if (deliverList != null) {
                for (PushDatabaseHelper.MessageRecord msg : deliverList) {
                    // Example: now = 100000 and ack = 60000 gives 40000 >= 30000, so the ack is
                    // resent with recvAt as its time and ack set to now. That defers another
                    // resend by 30 seconds unless evackok writes 0. An ack of 80000 gives 20000
                    // and waits.
                    if (msg.ack != 0L && now - msg.ack >= 30000L) {
                        String value = PushController.this.formatMessageJson(msg.channel, msg.mid, msg.recvAt);
                        PushController.this.connection.sendAck(value);
                        PushController.this.storage.updateAck(msg.mid, now);
                    }

                    // Click and remove resends need a real click time, so a clickAt of 1000 or
                    // less skips both. After a click is resent, continue skips the remove check
                    // for that record on this pass.
                    if (msg.clickAt > 1000L) {
                        if (msg.click != 0L && now - msg.click >= 30000L) {
                            String value = PushController.this.formatMessageJson(msg.channel, msg.mid, msg.clickAt);
                            PushController.this.connection.sendClick(value);
                            PushController.this.storage.updateClickInfo(msg.mid, -1L, 0L);
                            continue;
                        }

                        if (msg.remove != 0L && now - msg.remove >= 30000L) {
                            String value = PushController.this.formatMessageJson(msg.channel, msg.mid, msg.clickAt);
                            PushController.this.connection.sendRemove(value);
                            PushController.this.storage.resetMessageClick(msg.mid, -1L, 0L);
                        }
                    }
                }
            }

            // Tag entries with dirty 1 are resent as sets and those with -1 as deletes, each under
            // a fresh time id. A stored id of -1 passes the 30-second test at once.
            List<PushDatabaseHelper.TagEntry> pendingTags = PushController.this.storage.getDirtyTags();
            if (pendingTags != null) {
                for (PushDatabaseHelper.TagEntry tag : pendingTags) {
                    if (now - tag.dirtyId >= 30000L) {
                        String value;
                        if (tag.dirty == 1) {
                            value = PushController.this.formatTagValueJson(tag.tag, tag.value, now);
                            PushController.this.connection.setTag(value);
                            PushController.this.storage.updateTagDirtyId(tag.tag, now);
                        } else if (tag.dirty == -1) {
                            value = PushController.this.formatTagJson(tag.tag, now);
                            PushController.this.connection.unsetTag(value);
                            PushController.this.storage.markTagDeleted(tag.tag, now);
                        }
                    }
                }
            }

        }

        /**
         * evstart while bound: new credentials force a reconnect through StartState. Otherwise the
         * app just gets its regid and, if it asked, its current binding.
         */
        private State onStart(Intent intent) {
            PushController.this.regIdNotifyPending = true;
            if (this.applyCredentials(intent)) {
                PushController.this.fastLogin = false;
                return PushController.this.new StartState();
            } else {
                PushController.this.sendRegIdBroadcast();
                PushController.this.notifyBindIfPending();
                return null;
            }
        }

        /**
         * A changed uid is sent with bindUid and bindPending is set until a reply arrives. An
         * unchanged uid is answered at once from local state.
         */
        private State onBind(Intent intent) {
            PushController.this.bindNotifyPending = true;
            if (this.applyUid(intent)) {
                PushController.this.bindPending = true;
                PushController.this.connection.bindUid(PushController.this.uid);
            } else {
                PushController.this.notifyBindIfPending();
            }

            return null;
        }

        /**
         * clearUid leaves uid null, so bindUid(null) acts as the unbind request. With no uid to
         * clear, the unbind result is broadcast at once.
         */
        private State onUnbind(Intent intent) {
            PushController.this.bindNotifyPending = true;
            if (this.clearUid(intent)) {
                PushController.this.bindPending = true;
                PushController.this.connection.bindUid(PushController.this.uid);
            } else {
                PushController.this.sendUnbindBroadcast();
            }

            return null;
        }

        /**
         * StopState's constructor then stops the vendor route and asks the client to disable.
         */
        private State onStop(Intent intent) {
            PushController.this.regIdNotifyPending = false;
            PushController.this.bindNotifyPending = false;
            PushController.this.enabled = false;
            return PushController.this.new StopState();
        }

        /**
         * Ignored when the reported channelid equals the stored channelId.
         */
        private State onRegOk(Intent intent) {
            String channel = intent.getStringExtra("channel");
            String channelId = intent.getStringExtra("channelid");
            if (Utils.notEmpty(channel) && Utils.notEmpty(channelId) && !Utils.sameValue(channelId, PushController.this.channelId)) {
                // channelSyncPending stays set until evchnok or evchnko, so a reconnect that
                // re-enters BindState subscribes again.
                PushController.this.channelSyncPending = true;
                PushController.this.channel = channel;
                PushController.this.channelId = channelId;
                PushController.this.connection.subscribeChannel(PushController.this.channel, PushController.this.channelId);
            }

            return null;
        }

        /**
         * Vendor registration failed. The stored route is dropped and subscribeChannel is sent
         * with nulls. Nothing happens when no channelId is stored.
         */
        private State onRegKo(Intent intent) {
            if (Utils.notEmpty(PushController.this.channelId)) {
                PushController.this.channel = null;
                PushController.this.channelId = null;
                PushController.this.channelSyncPending = true;
                PushController.this.connection.subscribeChannel(null, null);
            }

            return null;
        }

        /**
         * Connection lost while bound. StartState's constructor shuts down the old client and
         * starts a new one.
         */
        private State onConnKo(Intent intent) {
            return PushController.this.new StartState();
        }

        /**
         * bindPending stays true when the server confirmed a different uid from the one now
         * requested, so a later BindState entry sends bindUid again. The result broadcast carries
         * the uid the server reported.
         */
        private State onBindOk(Intent intent) {
            String uid = intent.getStringExtra("uid");
            PushController.this.bindPending = !Utils.isEqual(PushController.this.uid, uid);
            PushController.this.sendBindNotify(uid);
            return null;
        }

        private State onBindKo(Intent intent) {
            PushController.this.bindPending = false;
            return null;
        }

        /**
         * The server returns the requested uid as token together with the resolved uid. When the
         * token matches, the resolved uid is kept as realUid and reported, and the bind wait ends.
         */
        private State onTokenOk(Intent intent) {
            String uid = intent.getStringExtra("uid");
            String token = intent.getStringExtra("token");
            if (Utils.notEmpty(uid) && Utils.isNotNull(PushController.this.uid) && PushController.this.uid.equals(token)) {
                PushController.this.realUid = uid;
                PushController.this.notifyBindIfPending();
                PushController.this.bindPending = false;
            }

            return null;
        }

        /**
         * A rejected token for the current uid ends the binding. The unbind broadcast goes out
         * before uid is cleared, but it carries only the regid.
         */
        private State onTokenKo(Intent intent) {
            String token = intent.getStringExtra("token");
            if (Utils.isNotNull(PushController.this.uid) && PushController.this.uid.equals(token)) {
                PushController.this.sendUnbindBroadcast();
                PushController.this.uid =  null;
                PushController.this.realUid = null;
                PushController.this.bindPending = false;
            }

            return null;
        }

        /**
         * bindPending becomes true if a new uid was set while the unbind was in flight.
         */
        private State onUnbindOk(Intent intent) {
            PushController.this.sendUnbindBroadcast();
            PushController.this.bindPending = Utils.notEmpty(PushController.this.uid);
            return null;
        }

        private State onUnbindKo(Intent intent) {
            PushController.this.bindPending = false;
            return null;
        }

        /**
         * Success and failure both end the subscription wait.
         */
        private State onChannelOk(Intent intent) {
            PushController.this.channelSyncPending = false;
            return null;
        }

        private State onChannelKo(Intent intent) {
            PushController.this.channelSyncPending = false;
            return null;
        }

        /**
         * Clearing the dirty mark stops syncPendingMessages from resending this tag.
         */
        private State onTagOk(Intent intent) {
            String tag = intent.getStringExtra("tagname");
            if (Utils.notEmpty(tag)) {
                PushController.this.storage.clearDirtyTag(tag);
            }

            return null;
        }

        private State onTagKo(Intent intent) {
            return null;
        }

        /**
         * Confirms a delete, so the tag's stored row is removed.
         */
        private State onUntagOk(Intent intent) {
            String tag = intent.getStringExtra("tagname");
            PushController.this.storage.removeDeletedTag(tag);
            return null;
        }

        /**
         * tagid is the time id sent with the delete. A missing or non-numeric value is ignored.
         */
        private State onUntagKo(Intent intent) {
            String tagId = intent.getStringExtra("tagid");
            if (Utils.notEmpty(tagId)) {
                try {
                    long tagIdValue = Long.parseLong(tagId);
                    PushController.this.storage.purgeDeletedTags(tagIdValue);
                } catch (Exception ignored) {
                }
            }

            return null;
        }

        /**
         * Writing 0 ends the ack resends, since syncPendingMessages skips records whose ack is 0.
         */
        private State onAckOk(Intent intent) {
            String mid = intent.getStringExtra("mid");
            PushController.this.storage.updateAck(mid, 0L);
            return null;
        }

        /**
         * Uses the same arguments that syncPendingMessages writes after resending a click.
         */
        private State onClickOk(Intent intent) {
            String mid = intent.getStringExtra("mid");
            PushController.this.storage.updateClickInfo(mid, -1L, 0L);
            return null;
        }

        private State onRemoveOk(Intent intent) {
            String mid = intent.getStringExtra("mid");
            PushController.this.storage.resetMessageClick(mid, -1L, 0L);
            return null;
        }

        /**
         * Reconnects through StartState only when parseConfig reports a change. A null message or
         * invalid JSON throws inside the try and is ignored.
         */
        private State onConfigMessage(Intent intent) {
            String message = intent.getStringExtra("message");

            try {
                JSONObject cfgJson = new JSONObject(message);
                return PushController.this.pushConfig.parseConfig(cfgJson) ? PushController.this.new StartState() : null;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Unknown events return null and leave the state unchanged.
         */
        @Override
        public State dispatchEvent(String event, Intent intent) {
            if ("evstart".equals(event)) {
                return this.onStart(intent);
            } else if ("evbind".equals(event)) {
                return this.onBind(intent);
            } else if ("evunbind".equals(event)) {
                return this.onUnbind(intent);
            } else if ("evstop".equals(event)) {
                return this.onStop(intent);
            } else if ("evregok".equals(event)) {
                return this.onRegOk(intent);
            } else if ("evregko".equals(event)) {
                return this.onRegKo(intent);
            } else if ("evconnko".equals(event)) {
                return this.onConnKo(intent);
            } else if ("evbindok".equals(event)) {
                return this.onBindOk(intent);
            } else if ("evbindko".equals(event)) {
                return this.onBindKo(intent);
            } else if ("evtokenok".equals(event)) {
                return this.onTokenOk(intent);
            } else if ("evtokenko".equals(event)) {
                return this.onTokenKo(intent);
            } else if ("evunbindok".equals(event)) {
                return this.onUnbindOk(intent);
            } else if ("evunbindko".equals(event)) {
                return this.onUnbindKo(intent);
            } else if ("evchnok".equals(event)) {
                return this.onChannelOk(intent);
            } else if ("evchnko".equals(event)) {
                return this.onChannelKo(intent);
            } else if ("evtagok".equals(event)) {
                return this.onTagOk(intent);
            } else if ("evtagko".equals(event)) {
                return this.onTagKo(intent);
            } else if ("evuntagok".equals(event)) {
                return this.onUntagOk(intent);
            } else if ("evuntagko".equals(event)) {
                return this.onUntagKo(intent);
            } else if ("evackok".equals(event)) {
                return this.onAckOk(intent);
            } else if ("evclickok".equals(event)) {
                return this.onClickOk(intent);
            } else if ("evremoveok".equals(event)) {
                return this.onRemoveOk(intent);
            } else if ("evcfgmsg".equals(event)) {
                return this.onConfigMessage(intent);
            } else {
                return "evko".equals(event) ? this.onError(intent) : null;
            }
        }

        @Override
        public String getStateName() {
            return "bind";
        }

        @Override
        public boolean isBound() {
            return true;
        }
    }

    /**
     * Entered from BindState on evstop, or from a login while disabled. The constructor stops the
     * vendor route that channel names and asks the client to disable; evdisok then tears the
     * session down.
     */
    class StopState extends State {
        public StopState() {
            PushController.this.enabled = false;
            // channel holds one name, so at most one of these branches runs.
            if (Utils.notEmpty(PushController.this.getXiaomiChannelId())) {
                PushController.this.stopXiaomiService();
            } else if (Utils.notEmpty(PushController.this.getHuaweiChannelId())) {
                PushHw.stop(PushController.this.context, PushController.this.huaweiAppId);
            } else if (Utils.notEmpty(PushController.this.getMeizuChannelId())) {
                MzPushUtil.unregister(PushController.this.context, PushController.this.meizuAppId, PushController.this.meizuAppKey);
            }

            PushController.this.connection.disable();
        }

        @Override
        public State dispatchEvent(String event, Intent intent) {
            if ("evstart".equals(event)) {
                return this.onStart(intent);
            } else if ("evdisok".equals(event)) {
                return this.onDisconnect(intent);
            } else if ("evconnko".equals(event)) {
                return this.onConnectFailed(intent);
            } else {
                return "evcheck".equals(event) ? this.onCheck(intent) : null;
            }
        }

        /**
         * enabled is false in this state, so applyCredentials accepts any non-empty appid and key,
         * including the stored ones, and a reconnect follows.
         */
        public State onStart(Intent intent) {
            if (this.applyCredentials(intent)) {
                PushController.this.fastLogin = false;
                return PushController.this.new StartState();
            } else {
                return null;
            }
        }

        /**
         * The server confirmed the disable. uid, regId and the route are forgotten, the client is
         * closed and InitState becomes current.
         */
        public State onDisconnect(Intent intent) {
            PushController.this.enabled = false;
            PushController.this.uid = null;
            PushController.this.regId = null;
            PushController.this.channelId = null;
            PushController.this.channel = null;
            if (PushController.this.connection != null) {
                PushController.this.connection.shutdown();
                PushController.this.connection = null;
            }

            return PushController.this.new InitState();
        }

        public State onConnectFailed(Intent intent) {
            return PushController.this.new StartState();
        }

        /**
         * Repeats the constructor's stop and disable requests when evcheck arrives.
         */
        public State onCheck(Intent intent) {
            if (Utils.notEmpty(PushController.this.getXiaomiChannelId())) {
                PushController.this.stopXiaomiService();
            } else if (Utils.notEmpty(PushController.this.getHuaweiChannelId())) {
                PushHw.stop(PushController.this.context, PushController.this.huaweiAppId);
            } else if (Utils.notEmpty(PushController.this.getMeizuChannelId())) {
                MzPushUtil.unregister(PushController.this.context, PushController.this.meizuAppId, PushController.this.meizuAppKey);
            }

            PushController.this.connection.disable();
            return null;
        }

        @Override
        public String getStateName() {
            return "stop";
        }
    }

    /**
     * Connecting and logging in. The constructor replaces any existing client with a new
     * PushClient for appId and the host pushConfig picks, and starts it. evconnok then sends the
     * login packet, and evloginok moves on.
     */
    class StartState extends State {
        /**
         * Failed connect attempts since this client was created. It drives host rotation and
         * giving up in onConnKo.
         */
        private int retryCount = 0;

        public StartState() {
            if (PushController.this.connection != null) {
                PushController.this.connection.shutdown();
                PushController.this.connection = null;
            }

            this.retryCount = 0;
            PushController.this.connection = new PushClient(PushController.this.context, PushController.this.appId, PushController.this.pushConfig.pickHost(), PushController.this.pushConfig.isLocEnabled());
            PushController.this.connection.startClient();
        }

        /**
         * Stays in start. New credentials take effect in the next login packet, and onCheck
         * recreates the client if it had given up.
         */
        private State onStart(Intent intent) {
            PushController.this.regIdNotifyPending = true;
            if (this.applyCredentials(intent)) {
                PushController.this.fastLogin = false;
            }

            this.onCheck(null);
            return null;
        }

        /**
         * While disabled, the request is dropped but still wakes the client. A changed uid goes to
         * the server inside the next login packet, and resetting fastLogin makes that login a full
         * one.
         */
        private State onBind(Intent intent) {
            PushController.this.bindNotifyPending = true;
            if (PushController.this.enabled && this.applyUid(intent)) {
                PushController.this.bindPending = true;
                PushController.this.fastLogin = false;
            }

            this.onCheck(null);
            return null;
        }

        private State onUnbind(Intent intent) {
            PushController.this.bindNotifyPending = true;
            if (PushController.this.enabled && this.clearUid(intent)) {
                PushController.this.bindPending = true;
                PushController.this.fastLogin = false;
            }

            this.onCheck(null);
            return null;
        }

        /**
         * Without a regId nothing has registered yet, so InitState follows directly. Otherwise the
         * client is woken, and onLoginOk, seeing enabled false, moves to StopState.
         */
        private State onStop(Intent intent) {
            PushController.this.regIdNotifyPending = false;
            PushController.this.bindNotifyPending = false;
            PushController.this.enabled = false;
            return Utils.isEmpty(PushController.this.regId) ? PushController.this.new InitState() : this.onCheck(null);
        }

        /**
         * The connect reply may carry a JSON message. When parseConfig reports a change, the
         * client is reconfigured to the new host and the code waits for another connect instead of
         * logging in.
         */
        private State onConnOk(Intent intent) {
            if (PushController.this.connection == null) {
                return null;
            } else {
                JSONObject json = null;
                if (intent.hasExtra("message")) {
                    try {
                        String s = intent.getStringExtra("message");
                        json = new JSONObject(s);
                    } catch (Exception ex) {
                        json  = null;
                    }
                }
                if (json != null && PushController.this.pushConfig.parseConfig(json)) {
                    PushController.this.connection.configure(PushController.this.appId, PushController.this.pushConfig.pickHost(), PushController.this.pushConfig.isLocEnabled());
                } else {
                    JSONObject data = null;
                    // uid and the route travel in the login packet, so separate bind and subscribe
                    // requests are no longer pending.
                    PushController.this.bindPending = false;
                    PushController.this.channelSyncPending = false;

                    data = new JSONObject();
                    try {
                        data.put("appid", PushController.this.appId);
                        data.put("uid", PushController.this.uid);
                        data.put("clientkey", PushController.this.clientKey);
                        data.put("finger", PushController.this.deviceId);
                        data.put("appver", PushController.this.appVersion);
                        data.put("sdkver", PushController.this.sdkVersion);
                        // The route is added only when channel is "def" and both values are
                        // non-empty.
                        if (Utils.notEmpty(PushController.this.channel) && Utils.notEmpty(PushController.this.channelId)
                                && Utils.sameValue(PushController.this.channel, "def")) {
                            data.put("channel", PushController.this.channel);
                            data.put("channelid", PushController.this.channelId);
                        }
                        if (Utils.notEmpty(PushController.this.regId)) {
                            data.put("regid", PushController.this.regId);
                        }
                        data.put("net", NetStatus.GetNetType());
                        data.put("operator", NetStatus.GetOperator());
                    } catch (JSONException ex) {
                        Logger.error(TAG, "login packet exception: %s", ex.getMessage());
                    }
                    try {
                        // The first login packet after a reset goes without fast. fastLogin is
                        // then set true, so later reconnects in this session, including those
                        // through a new StartState, send fast:true.
                        if (PushController.this.fastLogin) {
                            data.put("fast", true);
                        }
                        PushController.this.fastLogin = true;
                        if (Utils.notEmpty(PushController.this.vendorTag)) {
                            data.put("thirdver", PushController.this.vendorTag);
                        }
                        if (Utils.notEmpty(Build.VERSION.RELEASE)) {
                            data.put("os", Build.VERSION.RELEASE);
                        }
                        if (Utils.notEmpty(Build.MODEL)) {
                            data.put("model", Build.MODEL);
                        }
                        if (Utils.notEmpty(Build.DEVICE)) {
                            data.put("device", Build.DEVICE);
                        }
                        if (Utils.notEmpty(Build.BRAND)) {
                            data.put("brand", Build.BRAND);
                        }
                        if (Utils.notEmpty(Build.SERIAL)) {
                            data.put("serial", Build.SERIAL);
                        }
                    } catch (Exception ex) {
                    }
                    PushController.this.connection.login(data);
                    // A group version in the connect message above the stored one triggers
                    // query_group. Example: stored 3 and message 5 queries. Without a message
                    // newVer is 0, so no query is made for a stored version of 0 or more.
                    int newVer = 0;
                    if (json != null) {
                        newVer = json.optInt("version", 0);
                    }

                    if (newVer > PushController.this.version) {
                        PushController.this.connection.query_group();
                    }
                }
                return null;
            }
        }

        /**
         * Counts failures. Every fifth one (5, 10 up to 50) reconfigures with a newly picked host,
         * and the 51st shuts the client down and clears it. After that, evcheck or a request
         * recreates the client through onCheck.
         */
        private State onConnKo(Intent intent) {
            if (PushController.this.connection == null) {
                return null;
            } else {
                ++this.retryCount;
                if (this.retryCount > 50) {
                    PushController.this.connection.shutdown();
                    PushController.this.connection = null;
                } else if (this.retryCount % 5 == 0) {
                    PushController.this.connection.configure(PushController.this.appId, PushController.this.pushConfig.pickHost(), PushController.this.pushConfig.isLocEnabled());
                }

                return null;
            }
        }

        /**
         * Login may return a new regid in channelid. enabled then decides between BindState and
         * StopState.
         */
        private State onLoginOk(Intent intent) {
            String channelId = intent.getStringExtra("channelid");
            if (Utils.notEmpty(channelId)) {
                PushController.this.regId = channelId;
            }
            Logger.info(TAG, "register ok, regid:" + channelId);
            return PushController.this.enabled ? PushController.this.new BindState() : PushController.this.new StopState();
        }

        /**
         * A recreated client starts its counter at 25. It therefore gives up again after 26 more
         * failures (at 51), reconfiguring at 30, 35 and so on up to 50.
         */
        private State onCheck(Intent intent) {
            if (PushController.this.connection == null) {
                this.retryCount = 25;
                PushController.this.connection = new PushClient(PushController.this.context, PushController.this.appId, PushController.this.pushConfig.pickHost(), PushController.this.pushConfig.isLocEnabled());
                PushController.this.connection.startClient();
            } else {
                PushController.this.connection.wakeUp();
            }

            return null;
        }

        /**
         * Unknown events return null and leave the state unchanged.
         */
        @Override
        public State dispatchEvent(String event, Intent intent) {
            if ("evstart".equals(event)) {
                return this.onStart(intent);
            } else if ("evbind".equals(event)) {
                return this.onBind(intent);
            } else if ("evunbind".equals(event)) {
                return this.onUnbind(intent);
            } else if ("evstop".equals(event)) {
                return this.onStop(intent);
            } else if ("evconnok".equals(event)) {
                return this.onConnOk(intent);
            } else if ("evconnko".equals(event)) {
                return this.onConnKo(intent);
            } else if ("evloginok".equals(event)) {
                return this.onLoginOk(intent);
            } else {
                return "evcheck".equals(event) ? this.onCheck(intent) : null;
            }
        }

        @Override
        public String getStateName() {
            return "start";
        }
    }

    /**
     * Idle with no client; the constructor closes any leftover one. evstart moves to StartState
     * even when applyCredentials rejects the intent, so a restored setup reconnects with its
     * stored credentials.
     */
    class InitState extends State {
        public InitState() {
            if (PushController.this.connection != null) {
                PushController.this.connection.shutdown();
                PushController.this.connection = null;
            }

        }

        private State onStart(Intent intent) {
            PushController.this.regIdNotifyPending = true;
            if (this.applyCredentials(intent)) {
                PushController.this.fastLogin = false;
            }

            return PushController.this.new StartState();
        }

        @Override
        public State dispatchEvent(String event, Intent intent) {
            return "evstart".equals(event) ? this.onStart(intent) : null;
        }

        @Override
        public String getStateName() {
            return "init";
        }
    }
}
