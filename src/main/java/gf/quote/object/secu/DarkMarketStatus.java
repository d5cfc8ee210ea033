/*
 * Protobuf enum of four dark-market states numbered 0 to 3, with DMS_NONE as the zero value.
 * getValue supplies the wire number.
 */
package gf.quote.object.secu;

import com.squareup.wire.ProtoEnum;

public enum DarkMarketStatus implements ProtoEnum {
    DMS_NONE(0),
    DMS_FORECAST(1),
    DMS_INTRADAY(2),
    DMS_HISTORY(3);

    private final int value;

    DarkMarketStatus(int value) {
        this.value = value;
    }

    @Override public int getValue() {
        return value;
    }
}
