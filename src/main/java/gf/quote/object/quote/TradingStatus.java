/*
 * Enumerates trading statuses by wire value, 0 to 7. Wire encodes getValue rather than ordinal(),
 * although the two coincide here.
 */
package gf.quote.object.quote;

import com.squareup.wire.ProtoEnum;

public enum TradingStatus implements ProtoEnum {

    TS_NORMAL(0),

    TS_SUSPENDED(1),

    TS_VOLATILITY(2),

    TS_UNLISTED(3),

    TS_AFTER(4),

    TS_SUSPENDED_LONG(5),

    TS_CIRCUIT_BREAKER(6),

    TS_CIRCUIT_BREAKER_N(7),;

    private final int value;

    private TradingStatus(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
