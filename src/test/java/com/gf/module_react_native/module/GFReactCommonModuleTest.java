/*
 * Tests the GFCommon native module three ways: a setting it stores and reads back, the device-info
 * map it resolves, and share opening ShareActivity from a screen that RNCommonActivity hosts.
 * Promise results are collected by PromiseImpl callbacks that append their first argument to a
 * list. The resolve and reject paths share that list, so an error lands where the expected value
 * would be and fails the comparison.
 */
package com.gf.module_react_native.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.gf.app.base.AppContext;
import com.gf.app.share.ShareActivity;
import com.gf.app.util.NetworkUtils;
import com.gf.gfglobal.ShadowReactInstanceManager;
import com.gf.module_react_native.RNCommonActivity;
import com.gf.module_react_native.ReactNativeManager;
import com.gf.module_react_native.ShadowArguments;
import com.gf.module_react_native.ShadowReactBridge;
import com.gf.module_react_native.TestBridge;
import com.gf.module_react_native.packages.GFReactPackage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GFReactCommonModuleTest {

    /** JS reads back the rise/fall colour setting it stored. */
    @Test
    public void upDownSettingIsStoredAndReadBack() {
        AppContext.init(RuntimeEnvironment.getApplication());
        GFReactCommonModule module = new GFReactCommonModule(new ReactApplicationContext(AppContext.application));
        List<Object> got = new ArrayList<>();
        module.setUpdownType("1");
        // Both callbacks add args[0] to got, so "[1]" means exactly one settlement, with a value
        // whose text is 1.
        module.getUpdownType(new PromiseImpl(args -> got.add(args[0]), args -> got.add(args[0])));
        assertEquals("[1]", got.toString());
    }

    /** GFCommon.getDeviceInfo gives JS the app's version, the model, the network, the system version and the carrier. */
    @Test
    @Config(instrumentedPackages = "com.facebook.react.bridge", shadows = {ShadowReactBridge.class, ShadowArguments.class})
    public void deviceInfoPutsEachValueUnderItsKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        ReactApplicationContext context = new ReactApplicationContext(app);
        // The context is given a resumed activity before the module is created from it.
        context.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
        List<Object> got = new ArrayList<>();
        // The module is found in the package by its JS name, the same way React Native reaches it,
        // instead of being constructed directly.
        for (NativeModule module : new GFReactPackage().createNativeModules(context)) {
            if (module.getName().equals("GFCommon")) {
                ((GFReactCommonModule) module).getDeviceInfo(new PromiseImpl(args -> got.add(args[0]), args -> got.add(args[0])));
            }
        }
        // got.get(0) needs getDeviceInfo to settle the promise before it returns. If no module
        // named GFCommon were created, the list would be empty and this would throw.
        ReadableMap info = (ReadableMap) got.get(0);
        // The expected version is read from the package manager, and both appVersion and
        // softwareVersion must equal that versionName.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals(version, info.getString("appVersion"));
        assertEquals(version, info.getString("softwareVersion"));
        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals(NetworkUtils.getNetworkType(app), info.getString("nt"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), info.getString("systemVersion"));
        assertEquals("", info.getString("sp"));                                 // no SIM, no carrier
    }

    /** GFCommon.share on a screen that RNCommonActivity hosts opens the share menu with its screenshot. */
    @Test
    @Config(instrumentedPackages = "com.facebook.react", shadows = ShadowReactInstanceManager.class)
    public void shareFromAnRnScreenOpensTheShareMenu() {
        Application app = RuntimeEnvironment.getApplication();
        // Readies AppContext, the native library folder, system URLs and ARMS, so that
        // RNCommonActivity can start React Native.
        TestBridge.prepareApp(app);
        // The component name travels as an intent extra, and setup() takes the activity through
        // create, start and resume.
        RNCommonActivity activity = Robolectric.buildActivity(RNCommonActivity.class,
                new Intent(app, RNCommonActivity.class).putExtra(RNCommonActivity.KEY_COMPONENT_NAME, "Page"))
                .setup().get();
        // what the JS screen renders into its root view (no JS runs here): a header over a scroll view
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(activity);
        header.setText("header");
        page.addView(header);
        ScrollView scroll = new ScrollView(activity);
        TextView content = new TextView(activity);
        content.setText("content");
        scroll.addView(content);
        page.addView(scroll);
        // The first child of the content frame is taken as the React root view, and the hand-built
        // page goes into it.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        root.addView(page);
        // React Native's UI manager sizes and places the views it renders into the root view
        page.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        // measure and layout give the page the root's size. Without them the header and scroll
        // view would stay 0 px when share reads the screen.
        page.layout(0, 0, root.getWidth(), root.getHeight());

        // The module comes from ReactNativeManager's package with a new context, not from the
        // activity itself.
        for (NativeModule module : ReactNativeManager.getReactPackage().createNativeModules(new ReactApplicationContext(app))) {
            if (module.getName().equals("GFCommon")) {
                ((GFReactCommonModule) module).share();
            }
        }
        // getNextStartedActivity returns the first intent started from this activity that hasn't
        // been read yet, so share must have started it before returning.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("share_type", 0));                 // an image
    }
}
