/*
 * Wire enum of three security types coded 1 to 3, with no constant for code 0. getValue returns
 * the code written to the wire.
 */
package gf.quote.object.secu;

import com.squareup.wire.ProtoEnum;

/**
 * 证券类型
 */
public enum NeeqSecuType implements ProtoEnum {
    NST_COM_IN_NAME(1),
    /**
     * 退市股票
     */
    NST_DELISTING(2),
    /**
     * 优先股
     */
    NST_PREFERRED(3);

    private final int value;

    private NeeqSecuType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
