package com.meizu.cloud.pushsdk.f.b;

/**
 * Stand-in for the Meizu push SDK's register status (not served, obfuscated name kept): a() is the
 * push id, empty when registering failed.
 */
public class c_2 {
    private final String pushId;

    public c_2(String pushId) {
        this.pushId = pushId;
    }

    public String a() {
        return pushId;
    }

    @Override
    public String toString() {
        return "RegisterStatus{pushId=" + pushId + "}";
    }
}
