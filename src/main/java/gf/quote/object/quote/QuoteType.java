/*
 * Protobuf enum whose getValue gives the wire number, 0 for QT_NONE; the numbers run from 0 to 9
 * in declaration order without gaps.
 */
package gf.quote.object.quote;

import com.squareup.wire.ProtoEnum;

public enum QuoteType implements ProtoEnum {
    QT_NONE(0),
    QT_INDEX(1),
    QT_STOCK(2),
    QT_BOND(3),
    QT_FUND(4),
    QT_HKSTOCK(5),
    QT_SECTOR(6),
    QT_WARRANT(7),
    QT_US_SECU(8),
    QT_OPTION(9);

    private final int value;

    QuoteType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
