/*
 * Lazily created singleton wrapping a context and its telephony service, exposing device and app
 * details mostly by delegating to DeviceInfo, plus the package name, SDK level, carrier name and a
 * fixed channel.
 */
package com.gf.app.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.gf.app.base.AppContext;

public class DeviceInfo2 {

    private Context context;
    private TelephonyManager telephonyManager;
    private static DeviceInfo2 instance;

    public DeviceInfo2(Context context) {
        super();
        this.context = context;
        this.telephonyManager = ((TelephonyManager)context.getSystemService("phone"));
    }

    /**
     * The first call with a non-null context creates the instance and later contexts are ignored;
     * while no instance exists, a null context makes this return null.
     */
    public static DeviceInfo2 getInstance(Context context) {
        if (instance == null && context != null)
            instance = new DeviceInfo2(context);
        return instance;
    }

    public String getDeviceId() {
        return DeviceInfo.getDeviceId(this.context);
    }

    public String getMacAddress() {
        return DeviceInfo.getMacAddress(AppContext.application);
    }

    public String getDeviceModel() {
        return DeviceInfo.getDeviceModel();
    }

    public String getNetworkType() {
        return DeviceInfo.getNetworkType();
    }

    public String getUniqueId() {
        // The serial is fetched twice; when it is empty the device model is returned as the id
        // instead.
        if (!DeviceInfo.getDeviceSerial().isEmpty()) {
            return DeviceInfo.getDeviceSerial();
        }
        return getDeviceModel();
    }

    public String getDeviceSerial() {
        return DeviceInfo.getDeviceSerial();
    }

    public String getPackageName() {

        return this.context.getPackageName();
    }

    public String getSdkVersion() {
        // Build.VERSION.SDK is the API level as a string, such as "28".
        return Build.VERSION.SDK;
    }

    public String getVersionName() {
        return DeviceInfo.getAppVersion(this.context);
    }

    public int getVersionCode() {
        return DeviceInfo.getVersionCode(this.context);
    }

    /**
     * The mobile carrier's name, "" without a SIM.
     */
    public String getServiceProvider() {
        String name = telephonyManager == null ? null : telephonyManager.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    public String getChannel() {
        // Fixed value, sent as channel_id by CommonProperties.
        return "GF";
    }

}
