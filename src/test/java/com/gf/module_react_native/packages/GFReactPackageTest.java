/*
 * Builds GFReactPackage against a plain context and compares the names of the native modules and
 * view managers it creates with fixed lists. These names are the ones JS uses to look them up.
 */
package com.gf.module_react_native.packages;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.gf.app.base.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GFReactPackageTest {

    /** React Native reaches the app's native side through these modules and views, by these names. */
    @Test
    public void packageGivesTheAppsModulesAndViewsToReactNative() {
        Application app = RuntimeEnvironment.getApplication();
        // AppContext is set up before the package creates its modules.
        AppContext.init(app);
        ReactApplicationContext context = new ReactApplicationContext(app);
        GFReactPackage reactPackage = new GFReactPackage();

        List<String> modules = new ArrayList<>();
        for (NativeModule module : reactPackage.createNativeModules(context)) {
            modules.add(module.getName());
        }
        // List equality checks count and order as well, so adding, dropping or reordering a module
        // means updating this list.
        assertEquals(Arrays.asList("GFLog", "GFCommon", "GFNative", "GFAccount", "GFFavStock", "GFMessageCenter",
                "GFQuote", "GFGrpc", "GFKeyboard", "GFCA", "GFBio"), modules);

        List<String> views = new ArrayList<>();
        for (ViewManager view : reactPackage.createViewManagers(context)) {
            views.add(view.getName());
        }
        // The view managers are compared the same way, in order. RCTText and RCTVirtualText are
        // here too, not only the app's own chart and image views.
        assertEquals(Arrays.asList("KLine", "RCTText", "RCTVirtualText", "GRPCImageView", "TimeSeries"), views);
    }
}
