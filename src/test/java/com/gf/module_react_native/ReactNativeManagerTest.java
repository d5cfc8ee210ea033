/*
 * Checks that the React Native instance manager is cached per process and lists the view managers
 * it creates. The app is readied with TestBridge.prepareApp, the manager is asked for twice, and
 * then the names from a fresh context are checked against a required subset.
 */
package com.gf.module_react_native;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReactNativeManagerTest {

    /** One manager for the process, holding React Native's own, the app's and the RN libraries' views. */
    @Test
    public void managerIsBuiltOnceWithTheAppsAndTheLibrariesPackages() {
        Application app = RuntimeEnvironment.getApplication();
        // prepareApp has to run before the first getReactInstanceManager call, because building
        // the manager reads the state it sets up.
        TestBridge.prepareApp(app);
        ReactInstanceManager manager = ReactNativeManager.getReactInstanceManager(app);
        // The second call must return the very same object, so the manager is built once and then
        // reused.
        assertSame(manager, ReactNativeManager.getReactInstanceManager(app));

        List<String> views = new ArrayList<>();
        for (ViewManager view : manager.getOrCreateViewManagers(new ReactApplicationContext(app))) {
            views.add(view.getName());
        }
        // containsAll rather than equals, so extra view managers don't fail the test. The whole
        // list is the failure message, which shows what was actually found when a name is missing.
        assertTrue(views.toString(), views.containsAll(Arrays.asList("RCTView", "KLine", "TimeSeries", "GRPCImageView",
                "BVLinearGradient", "RCTPdf", "RNCWebView", "RNCamera", "RNCViewPager")));
    }
}
