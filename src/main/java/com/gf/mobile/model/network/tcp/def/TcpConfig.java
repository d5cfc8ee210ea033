/*
 * Builds the client identity for a TCP connection. The constructor fills the hardware, system and
 * software versions and a device identifier from Android services, and setProtocolVersion returns
 * this so calls can be chained. Fields left untouched keep their "0" or zero defaults, and every
 * field is public and mutable.
 */
package com.gf.mobile.model.network.tcp.def;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.gf.app.util.DeviceInfo;

public class TcpConfig {

    public int mProtocolVer = 0;
    public String mAppId = "0";
    public String mAuthCode = "0";
    public String mUuid = "0";
    public int mHardwareVer = 0; // 机型
    public int mSoftwareVer = 0; // 软件版本号

    /**
     * 系统版本信息
     */
    public int mSystemVer = 0;

    /**
     * 保留字段
     */
    public byte[] mReserved = new byte[4];

    /**
     * mHardwareVer is the String hash of the model name, so it can be negative and two models can
     * share it; with an empty model it stays 0.
     */
    public TcpConfig(Context context) {
        // 初始化
        if (!TextUtils.isEmpty(android.os.Build.MODEL)) {
            mHardwareVer = android.os.Build.MODEL.hashCode();
        }
        mSystemVer = android.os.Build.VERSION.SDK_INT;
        mReserved[0] = (byte) 0;
        mReserved[1] = (byte) 0;
        mReserved[2] = (byte) 0;
        mReserved[3] = (byte) 0;
        // This call sits outside the try, so an exception from DeviceInfo.getVersionCode escapes
        // the constructor.
        mSoftwareVer = DeviceInfo.getVersionCode(context);
        // mUuid takes the first non-empty value of device ID, subscriber ID, ANDROID_ID and Wi-Fi
        // MAC address, or stays "0" if none is found; an exception, such as a SecurityException
        // from the telephony calls, skips the remaining fallbacks.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (!TextUtils.isEmpty(tm.getDeviceId())) {
                mUuid = tm.getDeviceId();
            } else if (!TextUtils.isEmpty(tm.getSubscriberId())) {
                mUuid = tm.getSubscriberId();
            } else {
                String androidID = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                if (!TextUtils.isEmpty(androidID)) {
                    mUuid = androidID;
                } else {
                    WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = wifi.getConnectionInfo();
                    if (!TextUtils.isEmpty(info.getMacAddress())) {
                        mUuid = info.getMacAddress();
                    }
                }
            }
        } catch (Exception e) {
            // 读取设备信息失败时保留默认值
        }
    }

    public TcpConfig setProtocolVersion(int protocolVersion) {
        mProtocolVer = protocolVersion;
        return this;
    }

    /**
     * The output leaves out mReserved and prints a fixed mDeviceType of 8 that no field holds.
     */
    @Override
    public String toString() {
        return "TcpConfig:{" +
                "mProtolVer = " + mProtocolVer +
                "; mAppId = " + mAppId +
                "; mAuthCode = " + mAuthCode +
                "; mUuid = " + mUuid +
                "; mHardwareVer = " + mHardwareVer +
                "; mSoftwareVer = " + mSoftwareVer +
                "; mSystemVer = " + mSystemVer +
                "; mDeviceType = 8}";
    }
}
