/*
 * Enumerates the wire values of a tick direction, with getValue returning the number that Wire
 * encodes.
 */
package gf.quote.object.quote;

import com.squareup.wire.ProtoEnum;

public enum TickDirection implements ProtoEnum {

    TD_BOTH(0),

    TD_BID(1),

    TD_ASK(2),

    /**
     * No constant takes the value 3, so from here on ordinal() and getValue() differ:
     * TD_SHUANG_PING has ordinal 3 but value 4.
     */
    TD_SHUANG_PING(4),

    TD_SHUANG_PING_B(5),

    TD_SHUANG_PING_S(6),

    TD_DUO_HUAN(7),

    TD_KONG_HUAN(8),

    TD_HUAN_SHOU(9),

    TD_DUO_KAI(10),

    TD_KONG_KAI(11),

    TD_KAI_CANG(12),

    TD_DUO_PING(13),

    TD_KONG_PING(14),

    TD_PING_CANG(15),

    TD_SHUANG_KAI(16),

    TD_SHUANG_KAI_B(17),

    TD_SHUANG_KAI_S(18),;

    private final int value;

    private TickDirection(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
