/*
 * Wire enum of information levels, each carrying the code that getValue returns. BASIC, STATIC and
 * FIN use the distinct bits 1, 2 and 4, and FULL is 0b111111, which is 63 with all six low bits
 * set.
 */
package gf.quote.object.secu;

import com.squareup.wire.ProtoEnum;

/**
 * 信息级别
 */
public enum InfoLevel implements ProtoEnum {
    /**
     * 无
     */
    NONE(0),
    /**
     * 基本
     */
    BASIC(1),
    /**
     * 静态
     */
    STATIC(2),
    /**
     * 动态
     */
    FIN(4),

    /**
     * 完整
     */
    FULL(0b111111);

    private final int value;

    private InfoLevel(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
