/*
 * Two-constant protobuf enum. getValue supplies the wire number, so each number must stay fixed
 * for encoded data.
 */
package gf.quote.object.quote;

import com.squareup.wire.ProtoEnum;

public enum SubTradingStatus implements ProtoEnum {
    STS_NONE(0),
    STS_SUSPENDED_TEMP(1);

    private final int value;

    private SubTradingStatus(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
