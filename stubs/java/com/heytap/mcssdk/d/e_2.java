package com.heytap.mcssdk.d;

/**
 * Stand-in for the OPPO (heytap) push SDK's pass-through message (not served, obfuscated name
 * kept): f() is its content.
 */
public class e_2 {
    private final String content;

    public e_2(String content) {
        this.content = content;
    }

    public String f() {
        return content;
    }
}
