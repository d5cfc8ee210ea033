/*
 * Wire enum of security transfer methods coded 0 to 4, whose getValue returns the wire code.
 * NTT_OTHER takes code 0, and code 3 is a method of its own rather than a combination of codes 1
 * and 2.
 */
package gf.quote.object.secu;

import com.squareup.wire.ProtoEnum;

/**
 * 证券转让方式
 */
public enum NeeqTransferType implements ProtoEnum {
    /**
     * 其他
     */
    NTT_OTHER(0),
    /**
     * 协议转让
     */
    NTT_AGREEMENT(1),
    /**
     * 做市
     */
    NTT_MARKET_MAKE(2),
    /**
     * 集合竞价与连续竞价
     */
    NTT_CALL_CONT_AUCTION(3),
    /**
     * 集合竞价
     */
    NTT_CALL_AUCTION(4);

    private final int value;

    private NeeqTransferType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
