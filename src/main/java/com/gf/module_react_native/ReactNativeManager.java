/*
 * Owns the process-wide ReactInstanceManager and the shared GFReactPackage as lazily created
 * static singletons behind synchronized methods. On first use it chooses the JS bundle. It uses
 * the ARMS plugin bundle file if that file exists and its version compares non-negatively against
 * the version listed in the packaged www/ArmsPluginListConfig.json asset; otherwise it uses the
 * bundle packed in the APK assets. preload starts building the React context early, and reset
 * drops the cached manager so the next call builds a new one.
 */
package com.gf.module_react_native;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import com.BV.LinearGradient.LinearGradientPackage;
import com.RNFetchBlob.RNFetchBlobPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.gf.app.base.AppContext;
import com.gf.app.util.CommonUtils;
import com.gf.app.util.FileUtils;
import com.gf.app.util.Logger;
import com.gf.mobile.components.arms.ArmsLog;
import com.gf.mobile.components.arms.ArmsManager;
import com.gf.mobile.components.arms.bean.ArmsPlugin;
import com.gf.mobile.components.arms.bean.ArmsPluginList;
import com.gf.module_react_native.packages.GFReactPackage;
import com.github.yamill.orientation.OrientationPackage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.graphic.RNCanvas.RNCanvasPackage;
import com.imagepicker.ImagePickerPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.viewpager.RNCViewPagerPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.rnnestedscrollview.RNNestedScrollViewPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.zmxv.RNSound.RNSoundPackage;

import fr.bamlab.rnimageresizer.ImageResizerPackage;
import fr.greweb.reactnativeviewshot.RNViewShotPackage;

import io.sentry.RNSentryPackage;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.reactnative.camera.RNCameraPackage;
import org.wonday.pdf.RCTPdfView;

/**
 * rn集成类
 */

public class ReactNativeManager {


    private static final String TAG = "ReactNativeManager";

    private static ReactInstanceManager mInstance;

    private static GFReactPackage mReactPackage;

    private static boolean isPreload;

    /**
     * Returns null when the JSON does not parse, after logging the error.
     */
    private static ArmsPluginList getArmsPluginList(String json) {
        ArmsPluginList list = null;
        try {
            list = new Gson().fromJson(json, ArmsPluginList.class);
        } catch (JsonSyntaxException e) {
            ArmsLog.e("ARMS", e.toString());
        }
        return list;
    }

    /**
     * Yields an empty string when the asset can't be read or parsed; any exception or error thrown
     * while looking up the plugin is logged and also leaves the empty string.
     */
    public static String getAssetVersion(String name) {
        String ret = "";
        try {
            String json = getOriginJson();
            if (json != null) {
                ArmsPluginList list = getArmsPluginList(json);
                if (list != null) {
                    ret = ((ArmsPlugin) list.getPlugin(name).get()).version;
                }
            }
        } catch (Throwable e) {
            Logger.error(TAG, e.toString());
        }

        return ret;
    }

    /**
     * Reads the whole asset line by line and rejoins the lines with a newline after each one, so
     * the result ends with a trailing newline.
     */
    public static String getOriginJson() {
        String content = "";
        try {
            InputStream inputStream;
            InputStreamReader isr;
            BufferedReader br;
            StringBuilder sb;
            inputStream = AppContext.application.getAssets().open("www/ArmsPluginListConfig.json");
            isr = new InputStreamReader(inputStream, "utf-8");
            br = new BufferedReader(isr);
            sb = new StringBuilder();
            while ((content = br.readLine()) != null) {
                sb.append(content).append("\n");
            }
            br.close();
            isr.close();
            inputStream.close();
            return sb.toString();
        } catch (Exception e) {
            ArmsLog.e("ARMS", e.toString());
        }

        return content;
    }


    /**
     * 获取单例实例
     */

    public static synchronized ReactInstanceManager getReactInstanceManager(Application application)  {
        // Everything in this block runs once per process, or again after reset.
        if (mInstance == null) {
            //rn 异常处理
            NativeModuleCallExceptionHandler handler = new NativeModuleCallExceptionHandler() {
                @Override
                public void handleException(Exception e) {
                    Logger.error(TAG, ArmsManager.getInstance(AppContext.application).getPluginVersion("gfglobal-android") + " NativeModuleCallExceptionHandler handleException" + e.toString());
                    System.exit(0);
                }
            };


            String path = ReactNativeConfig.PATH_GLOBAL_JS_BUNDLE_FILE;

            Logger.info(TAG, "path:" + path);

            String curversion = ArmsManager.getInstance(AppContext.application).getPluginVersion("gfglobal-android");
            String assetversion = getAssetVersion("gfglobal-android");
            // If compareVersion throws, value stays 0, which still passes the value >= 0 check
            // below, so only a negative result forces the asset bundle.
            int value = 0;
            try {
                value = CommonUtils.compareVersion(curversion, assetversion);
            } catch (Exception e) {
                Logger.error(TAG,e.toString());
            }

            Logger.error("ReactNativeManager","curversion:"+curversion);
            Logger.error("ReactNativeManager","assetversion:"+assetversion);
            Logger.error("ReactNativeManager","value:"+value);

            // The package list and lifecycle state are common to both bundle sources; only the
            // bundle location is set in the branches below. The builder's getReactPackage(null,
            // null) call creates the shared package if needed.
            ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
                    .setApplication(application)
                    .addPackage(new MainReactPackage())
                    .addPackage(getReactPackage(null, null))
                    .addPackage(new LinearGradientPackage())
                    .addPackage(new ImagePickerPackage())
                    .addPackage(new RCTPdfView())
                    .addPackage(new RNFetchBlobPackage())
                    .addPackage(new RNSentryPackage())
                    .addPackage(new RNSoundPackage())
                    .addPackage(new ReanimatedPackage())
                    .addPackage(new RNGestureHandlerPackage())
                    .addPackage(new RNNestedScrollViewPackage())
                    .addPackage(new RNViewShotPackage())
                    .addPackage(new RNCanvasPackage())
                    .addPackage(new RNCWebViewPackage())
                    .addPackage(new OrientationPackage())
                    .addPackage(new ImageResizerPackage())
                    .addPackage(new RNCameraPackage())
                    .addPackage(new RNCViewPagerPackage())
                    .addPackage(new AsyncStoragePackage())
                    .setUseDeveloperSupport(ReactNativeConfig.USE_DEVELOPER_SUPPORT)
                    .setNativeModuleCallExceptionHandler(handler)
                    .setInitialLifecycleState(LifecycleState.BEFORE_CREATE);

            // If build() throws for the ARMS file, the error is logged and control falls through
            // to build from the same builder with the asset bundle instead.
            if (FileUtils.fileExists(path) && value >= 0) {
                try
                {
                    Logger.info(TAG, "use arms");
                    builder
                            .setApplication(application)
                            .setJSBundleFile(path)
                            .setJSMainModulePath("index");
                    mInstance = builder.build();
                    return mInstance;
                }catch (Throwable err) {
                    Logger.error(TAG,"load Arms bundle error");
                }
            }

            Logger.info(TAG, "use asset");
            mInstance = builder
                    .setBundleAssetName(ReactNativeConfig.JS_BUNLDE_NAME_GFGLOBAL)
                    .setJSMainModulePath("index")
                    .build();


        }
        return mInstance;
    }

    /**
     * The package is created once, with the first activity and fragment passed in; every later
     * call rebinds it to the given pair, including null.
     */
    public static synchronized GFReactPackage getReactPackage(Activity activity, Fragment fragment) {
        if (mReactPackage == null) {
            mReactPackage = new GFReactPackage(activity, fragment);
        }
        mReactPackage.updateContext(activity, fragment);
        return mReactPackage;
    }

    public static synchronized void preload() {
        // The flag makes only the first call do anything, and hasStartedCreatingInitialContext
        // keeps it from starting a second context build when one is already under way.
        if (isPreload) {
            return;
        }
        isPreload = true;
        if (!getReactInstanceManager(AppContext.application).hasStartedCreatingInitialContext()) {
            getReactInstanceManager(AppContext.application).createReactContextInBackground();
        }
    }

    /**
     * Only the manager is dropped; the shared package and the preload flag stay as they are, so
     * preload does nothing after a reset.
     */
    public static synchronized void reset() {
        mInstance = null;
    }


    /**
     * Returns the shared package without creating it, so it is null until one of the other
     * accessors has run.
     */
    public static  synchronized GFReactPackage getReactPackage() {
        return mReactPackage;
    }

}
