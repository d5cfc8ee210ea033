/*
 * Tracks whether runtime permissions still need to be requested, and sends a single request
 * covering the phone-state, storage and camera permissions. refreshPermissionState sets the flag,
 * and requestPermissions asks at most once per refresh because it clears the flag after asking.
 * Below API 23 nothing is requested and every has-check returns true.
 */
package com.gf.gfglobal.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

public class PermissionHelper {

    /*
    是否需要向系统申请权限
     */
    public static boolean needsPermissionRequest;

    /*
    申请权限
     */
    public static boolean requestPermissions(Activity activity) {

        //android 低于6.0不处理
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }

        // The flag stays false until refreshPermissionState sets it, so without a refresh this
        // returns false and asks for nothing.
        if (needsPermissionRequest) {

            ArrayList<String> needGrantList = new ArrayList<String>();

            if (!hasPhoneStatePermission(activity)) {
                needGrantList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (!hasStoragePermission(activity)) {
                needGrantList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }


            // One slot beyond the missing permissions is reserved for CAMERA, which is always
            // included. With phone state and storage both granted the array holds only CAMERA;
            // with neither granted it holds three entries.
            String[] permissions = new String[needGrantList.size() + 1];
            needGrantList.toArray(permissions);
            permissions[permissions.length - 1] = Manifest.permission.CAMERA;
            activity.requestPermissions(permissions,
                    1);
            needsPermissionRequest = false;


            return true;
        }
        else {
            return false;
        }
    }

    /*
    是否获取摄像头权限
     */
    protected static boolean hasCameraPermission(Activity activity) {
        // Reads as (API 23+ and not granted) ? false : true, because the ternary binds loosest:
        // denied on 23+ gives false, and anything else gives true.
        return Build.VERSION.SDK_INT >= 23
                && activity.checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED ? false: true;
    }

    /*
    是否获取全部权限
     */
    public static boolean hasAllPermissions(Activity activity) {
        return hasStoragePermission(activity) &&
                hasPhoneStatePermission(activity) &&
                hasCameraPermission(activity);
    }

    /*
    是否获取电话权限
     */
    protected static boolean hasPhoneStatePermission(Activity activity) {
        return Build.VERSION.SDK_INT >= 23
                && activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED ? false: true;
    }

    /*
    是否获取存储权限
     */
    protected static boolean hasStoragePermission(Activity activity) {
        return Build.VERSION.SDK_INT >= 23
                && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED ? false: true;
    }

    /*
    刷新是否需要申请权限
     */
    public static void refreshPermissionState(Activity activity) {
        // Example: on API 23 with the camera denied, hasAllPermissions is false, so the flag
        // becomes true.
        needsPermissionRequest = Build.VERSION.SDK_INT >= 23
                && !hasAllPermissions(activity);
    }

}
