/*
 * Lists warrant kinds as protobuf enum constants, whose fixed numbers 0 to 5, returned by
 * getValue(), are what gets encoded.
 */
package gf.quote.object.quote;

import com.squareup.wire.ProtoEnum;

public enum WarrantType implements ProtoEnum {

    WT_OTHER(0), // 其他
    WT_DW_PUT(1),
    WT_DW_CALL(2),
    WT_CBBC_BULL(3),
    WT_CBBC_BEAR(4),
    WT_INLINE(5); // 界内证

    private final int value;

    private WarrantType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
