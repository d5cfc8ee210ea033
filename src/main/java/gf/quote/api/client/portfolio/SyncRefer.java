/*
 * Maps each sync cause to the wire number returned by getValue: REFER_CLIENT takes 0 and
 * REFER_ALERT_SYNC takes 1.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.ProtoEnum;

public enum SyncRefer implements ProtoEnum {

    /**
     * 客户端引起的同步，如，添加分组
     */
    REFER_CLIENT(0),
    /**
     * 预警引起的同步，如，服务端同步 version
     */
    REFER_ALERT_SYNC(1);

    private final int value;

    private SyncRefer(final int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
