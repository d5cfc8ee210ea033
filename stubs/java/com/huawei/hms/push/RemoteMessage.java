package com.huawei.hms.push;

/**
 * Stand-in for Huawei HMS push's data message (not served): its data string.
 */
public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RemoteMessage{data=" + data + "}";
    }
}
