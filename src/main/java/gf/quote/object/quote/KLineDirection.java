/*
 * Protobuf enum for K-line traversal direction. getValue returns the fixed wire number, so KD_NONE
 * encodes as 0, and renumbering breaks peers.
 */
package gf.quote.object.quote;

import com.squareup.wire.ProtoEnum;

/**
 * K线走向
 */
public enum KLineDirection implements ProtoEnum {
    /**
     * 无效
     */
    KD_NONE(0),

    /**
     * 正向
     */
    KD_FORWARD(1),

    /**
     * 逆向
     */
    KD_BACKWARD(2);

    private final int value;

    private KLineDirection(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
