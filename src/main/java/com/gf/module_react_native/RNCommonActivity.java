/*
 * Hosts one React Native component, named by an Intent extra, inside a ReactRootView bound to the
 * app-wide ReactInstanceManager from ReactNativeManager. The static start methods pack the
 * component name and an initial props Bundle into the Intent. onCreate reads them back in init and
 * then mounts the root view in startRN. The pause, resume and destroy callbacks forward to the
 * shared instance manager so React Native tracks which activity is in front.
 */
package com.gf.module_react_native;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.gf.app.base.AppContext;
import com.gf.app.base.GFBaseActivity;
import com.gf.module_react_native.packages.GFReactPackage;

public class RNCommonActivity extends GFBaseActivity {


    protected ReactRootView mReactRootView;
    protected ReactInstanceManager mReactInstanceManager;
    protected GFReactPackage mReactPackage;
    private String mComponentName;
    private Bundle mJson;

    /**
     * Intent extra keys shared by the start methods and init; the props extra always holds a
     * Bundle.
     */
    public static final String KEY_COMPONENT_NAME = "key_component_name";
    public static final String KEY_JSON = "key_json_data";

    public static void start(Context context, String componentName, ReadableMap json) {
        Intent intent = new Intent(context, RNCommonActivity.class);
        intent.putExtra(KEY_COMPONENT_NAME, componentName);
        // The ReadableMap from JavaScript is converted to a Bundle because init reads a Bundle
        // back and startReactApplication takes a Bundle as initial props.
        intent.putExtra(KEY_JSON, com.facebook.react.bridge.Arguments.toBundle(json));
        context.startActivity(intent);
    }

    public static void startActivityForResulet(Activity context, String componentName, Bundle json, int requestcode) {
        Intent intent = new Intent(context, RNCommonActivity.class);
        intent.putExtra(KEY_COMPONENT_NAME, componentName);
        intent.putExtra(KEY_JSON, json);
        context.startActivityForResult(intent, requestcode);
    }

    public static void startFromBundle(Context context, String componentName, Bundle json) {
        Intent intent = new Intent(context, RNCommonActivity.class);
        intent.putExtra(KEY_COMPONENT_NAME, componentName);
        intent.putExtra(KEY_JSON, json);
        context.startActivity(intent);
    }

    /**
     * The shared package is bound to this activity before the instance manager is fetched. If the
     * manager is built here for the first time, the builder calls getReactPackage(null, null),
     * which passes null to updateContext, and onResume binds this activity again.
     */
    private void startRN() {
        mReactRootView = new ReactRootView(this);
        mReactPackage = ReactNativeManager.getReactPackage(this, null);
        mReactPackage.updateContext(this, null);
        mReactRootView.setBackground(null);
        mReactInstanceManager = ReactNativeManager.getReactInstanceManager(AppContext.application);
        mReactRootView.startReactApplication(mReactInstanceManager, mComponentName, mJson);
        setContentViewNoTitle(mReactRootView);
    }

    public void init() {
        // Extras that are absent leave mComponentName or mJson null.
        if (getIntent() != null) {
            if (getIntent().hasExtra(KEY_COMPONENT_NAME)) {
                mComponentName = getIntent().getStringExtra(KEY_COMPONENT_NAME);
            }
            if (getIntent().hasExtra(KEY_JSON)) {
                mJson = getIntent().getBundleExtra(KEY_JSON);
            }
        }
    }


    @Override
    public View getRootView() {
        return mReactRootView;
    }

    public void initView() {
        startRN();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The root view is unmounted before the shared manager is told the host is gone.
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mReactPackage.updateContext(this, null);
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostResume(this, null);
        }
    }
}
