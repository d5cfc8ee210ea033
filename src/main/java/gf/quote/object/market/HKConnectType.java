/*
 * Protobuf enum with four values numbered 0 to 3; getValue returns the number written on the wire.
 */
package gf.quote.object.market;

import com.squareup.wire.ProtoEnum;

public enum HKConnectType
        implements ProtoEnum {
    HKCT_NONE(0),
    HKCT_SHGT(1),
    HKCT_SZGT(2),
    HKCT_BOTH(3);

    private final int value;

    HKConnectType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
