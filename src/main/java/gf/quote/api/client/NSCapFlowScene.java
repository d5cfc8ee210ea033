/*
 * Wire enum of capital-flow scenes, each mapped to its protobuf number through getValue.
 */
package gf.quote.api.client;

import com.squareup.wire.ProtoEnum;

public enum NSCapFlowScene
        implements ProtoEnum
{
    NSCF_BRIEF(0),
    NSCF_FULL(1);

    NSCapFlowScene(int value) {
        this.value = value;
    }

    private final int value;

    public int getValue() {
        return value;
    }
}
