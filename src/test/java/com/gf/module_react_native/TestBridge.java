package com.gf.module_react_native;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.bridge.queue.ReactQueueConfigurationImpl;
import com.facebook.react.bridge.queue.ReactQueueConfigurationSpec;

import java.lang.reflect.Proxy;

import org.robolectric.RuntimeEnvironment;

/**
 * A ReactApplicationContext on a stand-in bridge (no JS engine runs on the JVM): it gives RN's message
 * queue threads, and hands out jsModule for every JS module (e.g. a recording event emitter). Needs
 * ShadowReactBridge and the instrumented com.facebook.react.bridge.
 */
public final class TestBridge {
    private TestBridge() {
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
