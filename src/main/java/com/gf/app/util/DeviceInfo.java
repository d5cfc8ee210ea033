package com.gf.app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import com.gf.app.R;
import com.gf.app.base.AppContext;
import com.gf.app.session.LoginSession;

import java.io.File;
import java.util.Arrays;

/**
 * Static device and package facts. Every getter returns "" (or 0) rather than null when the
 * value can't be read.
 */
public class DeviceInfo {

    private static PackageInfo packageInfo(Context context) throws Exception {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static int getVersionCode(Context context) {
        try {
            return packageInfo(context).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getAppVersion(Context context) {
        try {
            String name = packageInfo(context).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getNetworkType() {
        return NetworkUtils.getNetworkType(AppContext.application);
    }

    public static String getDeviceSerial() {
        return Build.SERIAL == null ? "" : Build.SERIAL;
    }

    /**
     * The signed-in user's id, "" when nobody is signed in.
     */
    public static String getUid(Context context) {
        String uid = LoginSession.getUserId();
        return uid == null ? "" : uid;
    }

    /**
     * The signed-in user's access token, "" when nobody is signed in.
     */
    public static String getToken(Context context) {
        String token = LoginSession.getAccessToken();
        return token == null ? "" : token;
    }

    /**
     * Falls back to the package name when this process is not listed.
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /**
     * Devices whose model is on the biometric_block_list resource do not offer fingerprint login.
     */
    public static boolean isBiometricBlocked() {
        String[] models = AppContext.application.getResources().getStringArray(R.array.biometric_block_list);
        return Arrays.asList(models).contains(Build.MODEL);
    }

    /**
     * A build signed with test keys or an su binary on the usual paths counts as rooted.
     */
    public static boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAutoRotateEnabled() {
        return Settings.System.getInt(AppContext.application.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }
}
