package com.meizu.cloud.pushsdk.f.b;

/**
 * Stand-in for the Meizu push SDK's unregister status (not served, obfuscated name kept): a() tells
 * whether unregistering succeeded.
 */
public class f {
    private final boolean success;

    public f(boolean success) {
        this.success = success;
    }

    public boolean a() {
        return success;
    }
}
