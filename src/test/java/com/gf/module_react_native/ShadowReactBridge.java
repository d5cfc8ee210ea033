package com.gf.module_react_native;

import com.facebook.react.bridge.ReactBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * React Native's bridge library (libreactnativejni) is Android native code that the JVM can't load:
 * loading it is skipped, so the bridge's Java classes can be used in tests (with com.facebook.react.bridge
 * instrumented, whose native methods then do nothing).
 */
@Implements(ReactBridge.class)
public class ShadowReactBridge {
    @Implementation
    protected static void staticInit() {
    }
}
