/*
 * Protobuf enum naming the alert operation, with wire numbers 0 to 2 that match declaration order.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.ProtoEnum;

public enum AlertType implements ProtoEnum {
    AlertGet(0),
    AlertSet(1),
    AlertDel(2);

    private final int value;

    AlertType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
