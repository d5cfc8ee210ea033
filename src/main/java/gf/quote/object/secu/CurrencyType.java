/*
 * Currency codes for protobuf enum fields. getValue returns the number written on the wire, which
 * here matches each constant's ordinal.
 */
package gf.quote.object.secu;

import com.squareup.wire.ProtoEnum;

public enum CurrencyType implements ProtoEnum {
    OTH(0),
    RMB(1),
    USD(2),
    HKD(3),
    CNH(4),
    SGD(5),
    JPY(6),
    GBP(7),
    EUR(8),
    CAD(9),
    AUD(10);

    private final int value;

    CurrencyType(int value) {
        this.value = value;
    }

    @Override public int getValue() {
        return value;
    }
}
