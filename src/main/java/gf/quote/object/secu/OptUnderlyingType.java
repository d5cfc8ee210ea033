/*
 * Wire enum of option underlying asset types coded 0 to 2, with OUT_NONE as code 0. getValue
 * returns the code used on the wire.
 */
package gf.quote.object.secu;

import com.squareup.wire.ProtoEnum;

/**
 * 标的资产类型
 */
public enum OptUnderlyingType implements ProtoEnum {
    /**
     * 无
     */
    OUT_NONE(0),
    OUT_EBS(1),
    /**
     * A股
     */
    OUT_ASH(2);

    private final int value;

    private OptUnderlyingType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
