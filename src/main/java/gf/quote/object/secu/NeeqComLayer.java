/*
 * Wire enum of company layers coded 0 to 3, whose getValue returns the code sent on the wire.
 * NCL_NONE (code 0) marks the absence of a layer.
 */
package gf.quote.object.secu;

import com.squareup.wire.ProtoEnum;

/**
 * 公司层级
 */
public enum NeeqComLayer implements ProtoEnum {
    /**
     * 无
     */
    NCL_NONE(0),
    /**
     * 基础层
     */
    NCL_BASE(1),
    /**
     * 创新层
     */
    NCL_INNO(2),
    /**
     * 精选层
     */
    NCL_PICK(3);

    private final int value;

    private NeeqComLayer(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
