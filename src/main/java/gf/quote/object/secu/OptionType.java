/*
 * Lists the exercise styles an option can have, each tied to the number getValue reports for it on
 * the wire, with OT_NONE (0) as the default.
 */
package gf.quote.object.secu;

import com.squareup.wire.ProtoEnum;

public enum OptionType implements ProtoEnum {
    /**
     * 缺省
     */
    OT_NONE(0),

    /**
     * 欧式
     */
    OT_E(1),

    /**
     * 美式
     */
    OT_A(2),

    /**
     * 百慕大式
     */
    OT_B(3);

    private final int value;

    private OptionType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
