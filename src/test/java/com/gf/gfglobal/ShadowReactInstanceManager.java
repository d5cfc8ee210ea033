package com.gf.gfglobal;

import com.facebook.react.ReactInstanceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * For the start on this host: React Native's JavaScript engine is native code that the JVM can't load,
 * so the instance never starts creating its JS context (on the host that thread dies, and the app then
 * ends the process). The React root views stay empty.
 */
@Implements(ReactInstanceManager.class)
public class ShadowReactInstanceManager {
    @Implementation
    protected void createReactContextInBackground() {
    }
}
