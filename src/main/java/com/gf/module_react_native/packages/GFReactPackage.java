/*
 * Supplies the React Native bridge with a fixed set of native modules and view managers, and
 * relays host lifecycle events to the modules. createNativeModules builds the modules and keeps
 * both the list and the context. Afterwards the onActivityResult, onPause, onResume,
 * onDestroyView, onDetach and onNetworkChange methods each walk that list in order and forward the
 * call to every module that extends GFReactBaseModule. sendEvent uses the kept context to emit
 * events to JavaScript. The host activity and fragment are held separately, set by the
 * two-argument constructor or by updateContext, and only the activity is read back.
 */
package com.gf.module_react_native.packages;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.RNCustomKeyboardModule;
import com.facebook.react.uimanager.ViewManager;
import com.gf.app.util.Logger;
import com.gf.module_react_native.module.GFReactAccountModule;
import com.gf.module_react_native.module.GFReactBaseModule;
import com.gf.module_react_native.module.GFReactBioModule;
import com.gf.module_react_native.module.GFReactCAModule;
import com.gf.module_react_native.module.GFReactCommonModule;
import com.gf.module_react_native.module.GFReactFavStockModule;
import com.gf.module_react_native.module.GFReactGrpcModule;
import com.gf.module_react_native.module.GFReactLogModule;
import com.gf.module_react_native.module.GFReactMessageCenterModule;
import com.gf.module_react_native.module.GFReactOpenNativeModule;
import com.gf.module_react_native.module.GFReactQuoteModule;
import com.gf.module_react_native.view.autotextview.ReactTextViewManager;
import com.gf.module_react_native.view.autotextview.ReactVirtualTextViewManager;
import com.gf.module_react_native.view.image.GrpcImageManager;
import com.gf.module_react_native.view.kline.KlineManager;
import com.gf.module_react_native.view.timeseries.TimeSeriesManager;

import java.util.Arrays;
import java.util.List;

public class GFReactPackage implements ReactPackage {

    private static final String TAG = "GFReactPackage";
    /**
     * Holds the modules from the latest createNativeModules call and stays null before it, in
     * which case every forwarding method does nothing. The list comes from Arrays.asList, so it is
     * fixed-size and add or remove would throw.
     */
    public List<NativeModule> mNativeModules;
    /**
     * Kept only so sendEvent can reach JavaScript; it is null until createNativeModules runs.
     */
    private ReactApplicationContext mReactContext;

    private Activity mActivity;           //宿主activity
    private Fragment mPluginFragment;     //插件的fragment

    /**
     * Leaves the activity and fragment null until updateContext is called.
     */
    public GFReactPackage() {
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        mReactContext = reactContext;

        // Each call creates new module instances and replaces the previous list, so lifecycle
        // calls reach only the newest set. The list order is the order in which modules receive
        // forwarded calls.
        mNativeModules = Arrays.asList(new NativeModule[]{
                new GFReactLogModule(reactContext),
                new GFReactCommonModule(reactContext),
                new GFReactOpenNativeModule(reactContext),
                new GFReactAccountModule(reactContext),
                new GFReactFavStockModule(reactContext),
                new GFReactMessageCenterModule(reactContext),
                new GFReactQuoteModule(reactContext),
                new GFReactGrpcModule(reactContext),
                new RNCustomKeyboardModule(reactContext),
                new GFReactCAModule(reactContext),
                new GFReactBioModule(reactContext)
        });

        return mNativeModules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // View managers are created fresh and not stored, so none of them receive the forwarded
        // lifecycle calls.
        return Arrays.asList(
                new KlineManager(),
                new ReactTextViewManager(),
                new ReactVirtualTextViewManager(),
                new GrpcImageManager(),
                new TimeSeriesManager()
        );
    }

    /**
     * Returns whatever the constructor or updateContext last set, which may be null.
     */
    public Activity getCurActivity() {
        return mActivity;
    }

    public void onActivityCreated() {

    }

    public void onDestroy() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug(TAG, "invoke package : onActivityResult");
        // The null check covers calls that arrive before the bridge has asked for modules; modules
        // that do not extend GFReactBaseModule are skipped.
        if (mNativeModules != null && mNativeModules.size() > 0) {
            for (NativeModule nativeModule : mNativeModules) {
                if (nativeModule instanceof GFReactBaseModule) {
                    ((GFReactBaseModule) nativeModule).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    public void onDestroyView() {
        Logger.debug(TAG, "invoke package : onDestroyView");
        if (mNativeModules != null && mNativeModules.size() > 0) {
            for (NativeModule nativeModule : mNativeModules) {
                if (nativeModule instanceof GFReactBaseModule) {
                    ((GFReactBaseModule) nativeModule).onDestroyView();
                }
            }
        }
    }

    public void onDetach() {
        Logger.debug(TAG, "invoke package : onDetach");
        if (mNativeModules != null && mNativeModules.size() > 0) {
            for (NativeModule nativeModule : mNativeModules) {
                if (nativeModule instanceof GFReactBaseModule) {
                    ((GFReactBaseModule) nativeModule).onDetach();
                }
            }
        }
    }


    /**
     * Passes the host's connectivity flag unchanged to each module.
     */
    public void onNetworkChange(boolean connected) {
        Logger.debug(TAG, "invoke package : onNetworkChange");
        if (mNativeModules != null && mNativeModules.size() > 0) {
            for (NativeModule nativeModule : mNativeModules) {
                if (nativeModule instanceof GFReactBaseModule) {
                    ((GFReactBaseModule) nativeModule).onNetworkChange(connected);
                }
            }
        }
    }

    public void onPause() {
        Logger.debug(TAG, "invoke package : onPause");
        if (mNativeModules != null && mNativeModules.size() > 0) {
            for (NativeModule nativeModule : mNativeModules) {
                if (nativeModule instanceof GFReactBaseModule) {
                    ((GFReactBaseModule) nativeModule).onPause();
                }
            }
        }
    }

    public void onResume() {
        Logger.debug(TAG, "invoke package : onResume");
        if (mNativeModules != null && mNativeModules.size() > 0) {
            for (NativeModule nativeModule : mNativeModules) {
                if (nativeModule instanceof GFReactBaseModule) {
                    ((GFReactBaseModule) nativeModule).onResume();
                }
            }
        }
    }

    public void sendEvent(String eventName, @Nullable Object object) {
        Logger.info(TAG, "sendEvent:" + eventName);
        // Events are dropped silently when the context was never set or has no catalyst instance,
        // so events sent before createNativeModules, or after the bridge is gone, are lost rather
        // than failing.
        if (mReactContext == null || mReactContext.getCatalystInstance() == null) {
            return;
        }

        // The payload may be null and is handed to the device event emitter as is; JavaScript
        // listeners receive it under eventName.
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, object);
    }

    /**
     * Replaces both references at once, so passing null for either one clears it.
     */
    public void updateContext(Activity activity, Fragment fragment){
        mActivity = activity;
        mPluginFragment = fragment;
    }

    public GFReactPackage(Activity mActivity, Fragment mPluginFragment) {
        this.mActivity = mActivity;
        this.mPluginFragment = mPluginFragment;
    }
}
