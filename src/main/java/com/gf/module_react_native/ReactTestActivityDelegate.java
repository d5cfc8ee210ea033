/*
 * Lets a FragmentActivity that hosts React Native forward its lifecycle, key, activity-result and
 * permission callbacks to the shared ReactInstanceManager. In developer mode on Android M and
 * later, it sends the user to the overlay permission screen that the redbox needs, and shows a
 * toast when the result comes back granted. Permission results are not delivered at once: they are
 * held in a callback that the next onResume runs.
 */
package com.gf.module_react_native;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.facebook.common.logging.FLog;
import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Callback;
import com.facebook.react.devsupport.DoubleTapReloadRecognizer;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionListener;

/**
 * Helper class for Activities that need to use the React Native Redbox dialog, which will request
 * View overlay permissions in dev mode.
 *
 */
public class ReactTestActivityDelegate {

    private static final String REDBOX_PERMISSION_MESSAGE =
            "Overlay permissions needs to be granted in order for react native apps to run in dev mode";
    private static final String REDBOX_PERMISSION_GRANTED_MESSAGE =
            "Overlay permissions have been granted.";
    /**
     * Request code that ties the overlay settings screen started in onCreate to the check in
     * onActivityResult.
     */
    private final int REQUEST_OVERLAY_PERMISSION_CODE = 1111;

    private FragmentActivity mFragmentActivity;
    private PermissionListener mPermissionListener;
    private Callback mPermissionsCallback;
    private DoubleTapReloadRecognizer mDoubleTapReloadRecognizer;

    private String mMainComponentName;

    public ReactTestActivityDelegate(FragmentActivity activity, String mainComponentName) {
        mFragmentActivity = activity;
        mMainComponentName = mainComponentName;
    }

    private Context getContext() {
        return Assertions.assertNotNull(mFragmentActivity);
    }

    private Activity getPlainActivity() {
        return ((Activity) getContext());
    }

    public ReactInstanceManager getReactInstanceManager() {
        // Always goes through ReactNativeManager, so every delegate shares the one app-wide
        // manager rather than owning one.
        return ReactNativeManager.getReactInstanceManager(mFragmentActivity.getApplication());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_OVERLAY_PERMISSION_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(getContext())) {
                    Toast.makeText(getContext(), REDBOX_PERMISSION_GRANTED_MESSAGE, Toast.LENGTH_LONG)
                            .show();
                }
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // Without developer support, or below M, no overlay request is made; the double-tap
        // recognizer is still created.
        if (ReactNativeConfig.USE_DEVELOPER_SUPPORT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                Intent serviceIntent = new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getContext().getPackageName()));
                FLog.w("ReactNative", REDBOX_PERMISSION_MESSAGE);
                Toast.makeText(getContext(), REDBOX_PERMISSION_MESSAGE, Toast.LENGTH_LONG).show();
                ((Activity) getContext()).startActivityForResult(serviceIntent, REQUEST_OVERLAY_PERMISSION_CODE);
            }
        }
        mDoubleTapReloadRecognizer = new DoubleTapReloadRecognizer();
    }

    public void onDestroy() {
        getReactInstanceManager().onHostDestroy(getPlainActivity());
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Outside developer mode every key passes through unhandled. In developer mode the menu
        // key opens the dev options dialog, and a double tap of R, as judged by
        // DoubleTapReloadRecognizer against the focused view, reloads the JS. Returning true tells
        // the activity the key was consumed.
        if (ReactNativeConfig.USE_DEVELOPER_SUPPORT) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                getReactInstanceManager().showDevOptionsDialog();
                return true;
            }
            boolean didDoubleTapR = Assertions.assertNotNull(mDoubleTapReloadRecognizer)
                    .didDoubleTapR(keyCode, getPlainActivity().getCurrentFocus());
            if (didDoubleTapR) {
                getReactInstanceManager().getDevSupportManager().handleReloadJS();
                return true;
            }
        }
        return false;
    }

    public void onPause() {
        getReactInstanceManager().onHostPause(getPlainActivity());
    }

    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // The listener runs when onResume invokes this callback, not now; it is cleared only when
        // it reports that it handled the result, so a false result leaves it set.
        mPermissionsCallback = new Callback() {
            @Override
            public void invoke(Object... args) {
                if (mPermissionListener != null
                        && mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                    mPermissionListener = null;
                }
            }
        };
    }

    public void onResume() {
        // The host activity must implement DefaultHardwareBackBtnHandler, or this cast throws
        // ClassCastException.
        getReactInstanceManager().onHostResume(getPlainActivity(), (DefaultHardwareBackBtnHandler) getPlainActivity());
        if (mPermissionsCallback != null) {
            mPermissionsCallback.invoke();
            mPermissionsCallback = null;
        }
    }

    /**
     * Activity.requestPermissions is an API 23 method, and the result reaches the listener only
     * through onRequestPermissionsResult followed by onResume.
     */
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        mPermissionListener = listener;
        getPlainActivity().requestPermissions(permissions, requestCode);
    }

}
