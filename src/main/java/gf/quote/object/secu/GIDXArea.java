/*
 * Protobuf enum that assigns a global index to a region, with GIA_NONE (0) for indexes outside
 * that set. getValue gives the wire number.
 */
package gf.quote.object.secu;

import com.squareup.wire.ProtoEnum;

public enum GIDXArea implements ProtoEnum {
    /**
     * 非全球指数
     */
    GIA_NONE(0),

    GIA_EUROPE(1),

    GIA_AMERICAS(2),

    GIA_ASIA_PACIFIC(3);

    private final int value;

    GIDXArea(int value) {
        this.value = value;
    }

    @Override public int getValue() {
        return value;
    }
}
