/*
 * Protobuf enum for bar period, and getValue returns the wire number. The numbers do not follow
 * period length: KT_MIN120 is 13, after the month-based types, so comparing values does not
 * compare periods. Existing numbers must stay fixed for compatibility with peers.
 */
package gf.quote.object.quote;

import com.squareup.wire.ProtoEnum;

/**
 * K线类型
 */
public enum KLineType implements ProtoEnum {
    /**
     * 无效
     */
    KT_NONE(0),

    /**
     * 1分钟
     */
    KT_MIN1(1),

    /**
     * 5分钟
     */
    KT_MIN5(2),

    /**
     * 10分钟
     */
    KT_MIN10(3),

    /**
     * 15分钟
     */
    KT_MIN15(4),

    /**
     * 30分钟
     */
    KT_MIN30(5),

    /**
     * 60分钟
     */
    KT_MIN60(6),

    /**
     * 日线
     */
    KT_DAY(7),

    /**
     * 周线
     */
    KT_WEEK(8),

    /**
     * 月线
     */
    KT_MONTH(9),

    /**
     * 3个月的
     */
    KT_MNT3(10),

    /**
     * 6个月的
     */
    KT_MNT6(11),

    /**
     * 12个月的
     */
    KT_MNT12(12),

    /**
     * 120分钟
     */
    KT_MIN120(13);

    private final int value;

    private KLineType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
