/*
 * Protobuf enum for trade direction. getValue returns the wire number, with MD_NONE at 0, and each
 * number must stay fixed for peers.
 */
package gf.quote.object.quote;

import com.squareup.wire.ProtoEnum;

/**
 * 成交方向
 */
public enum MatchDirection implements ProtoEnum {
    /**
     * 没有方向
     */
    MD_NONE(0),

    /**
     * 买盘
     */
    MD_BID(1),

    /**
     * 卖盘
     */
    MD_ASK(2);

    private final int value;

    private MatchDirection(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
