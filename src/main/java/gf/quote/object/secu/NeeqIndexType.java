/*
 * Wire enum of two index types coded 1 and 2. It has no constant with code 0, and getValue returns
 * the wire code.
 */
package gf.quote.object.secu;

import com.squareup.wire.ProtoEnum;

/**
 * 指数类型
 */
public enum NeeqIndexType implements ProtoEnum {
    /**
     * 静态
     */
    NIT_STATIC(1),
    /**
     * 动态
     */
    NIT_DYNAMIC(2);

    private final int value;

    private NeeqIndexType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
