/*
 * Maps each group operation to its wire number. NIL (0) is the DEFAULT_OPTYPE of GroupReq,
 * GroupRsp and Stock.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.ProtoEnum;

public enum OpType implements ProtoEnum {

    NIL(0),
    ADD(1),
    DEL(2),
    RENAME(3),
    GET(4),
    MERGE(5),
    UPDATE(6);

    private final int value;

    private OpType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
