/*
 * Protobuf enum of account kinds; getValue returns the wire number, which here equals each
 * constant's ordinal, 0 to 4.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.ProtoEnum;

public enum AccountType implements ProtoEnum {
    UNKNOWN_ACCOUNT_TYPE(0),
    GFT(1),
    GFJ(2),
    MOBILE(3),
    WX(4);

    private final int value;

    AccountType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
