/*
 * Names the two price-spread table codes, A and B, whose protobuf values 1 and 3 come from
 * getValue.
 */
package gf.quote.object.secu;

import com.squareup.wire.ProtoEnum;

/**
 * 证券价差类型代码
 * */
public enum SpreadTableCode implements ProtoEnum {
    STC_PART_A(1),  ///< ＜a部＞
    STC_PART_B(3);  ///< ＜b部＞

    private final int value;

    SpreadTableCode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
