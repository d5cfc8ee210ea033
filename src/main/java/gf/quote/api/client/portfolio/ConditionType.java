/*
 * Protobuf enum of alert trigger kinds used by AlertCondition; getValue returns wire numbers 0 to
 * 4.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.ProtoEnum;

public enum ConditionType implements ProtoEnum {
    pGe(0),
    pLe(1),
    ppGe(2),
    exGe(3),
    bcA(4);

    private final int value;

    ConditionType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
