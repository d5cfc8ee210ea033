package com.gf.module_react_native;

import android.app.Application;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.bridge.queue.ReactQueueConfigurationImpl;
import com.facebook.react.bridge.queue.ReactQueueConfigurationSpec;
import com.gf.app.base.AppContext;
import com.gf.app.config.SystemUrl;
import com.gf.mobile.components.arms.Arms;

import java.lang.reflect.Proxy;

import org.robolectric.RuntimeEnvironment;

/**
 * A ReactApplicationContext on a stand-in bridge (no JS engine runs on the JVM): it gives RN's message
 * queue threads, and hands out jsModule for every JS module (e.g. a recording event emitter). Needs
 * ShadowReactBridge and the instrumented com.facebook.react.bridge. prepareApp readies the app for React Native.
 */
public final class TestBridge {
    private TestBridge() {
    }

    /**
     * The app as the launcher leaves it before React Native starts: AppContext, the native library folder that
     * Android gives every app (React Native's SoLoader reads it), the system URLs and the plugin manager (ARMS).
     */
    public static void prepareApp(Application app) {
        AppContext.init(app);
        app.getApplicationInfo().nativeLibraryDir = app.getDir("lib", 0).getPath();
        SystemUrl.getInstance().init(app);
        Arms.init(app, false, "gfglobal", "", "", null);
    }

    public static ReactApplicationContext context(JavaScriptModule jsModule) {
        final ReactQueueConfiguration queues = ReactQueueConfigurationImpl.create(
                ReactQueueConfigurationSpec.createDefault(), e -> {
                    throw new RuntimeException(e);
                });
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.initializeWithInstance((CatalystInstance) Proxy.newProxyInstance(CatalystInstance.class.getClassLoader(),
                new Class<?>[] {CatalystInstance.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getReactQueueConfiguration":
                            return queues;
                        case "getJSModule":
                            return jsModule;
                        default:
                            return null;
                    }
                }));
        return context;
    }
}
