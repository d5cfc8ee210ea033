/*
 * Protobuf enum whose getValue returns each constant's wire number: 0 for ST_ALL, 1 for ST_SECU.
 */
package gf.quote.api.client;

import com.squareup.wire.ProtoEnum;

public enum SearchType implements ProtoEnum {

    ST_ALL(0),

    ST_SECU(1),
    ;

    private final int value;

    private SearchType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
