package com.xiaomi.mipush.sdk;

/**
 * Stand-in for the Xiaomi MiPush SDK's message (not served): its content string.
 */
public class MiPushMessage {
    private final String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + "}";
    }
}
