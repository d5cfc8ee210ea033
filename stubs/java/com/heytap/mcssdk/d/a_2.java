package com.heytap.mcssdk.d;

/**
 * Stand-in for the OPPO (heytap) push SDK's app message (not served, obfuscated name kept): e() is
 * its content.
 */
public class a_2 {
    private final String content;

    public a_2(String content) {
        this.content = content;
    }

    public String e() {
        return content;
    }
}
