/*
 * Two-value protobuf enum whose getValue returns the wire number given to each constant, here
 * equal to its ordinal.
 */
package gf.quote.object.quote;

import com.squareup.wire.ProtoEnum;

public enum QuoteSource implements ProtoEnum {
    QS_CAUTION(0),
    QS_AFTER(1);

    private final int value;

    QuoteSource(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
