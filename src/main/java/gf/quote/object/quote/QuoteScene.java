/*
 * Protobuf enum whose getValue returns the number given to each constant, not ordinal(), which
 * differs for QS_CUSTOM (127 versus 4).
 */
package gf.quote.object.quote;

import com.squareup.wire.ProtoEnum;

public enum QuoteScene implements ProtoEnum {
    QS_FULL(0),
    QS_MOBILE_BRIEF1(1),
    QS_DESKTOP_BRIEF1(2),
    QS_MOBILE_BRIEF2(3),
    QS_CUSTOM(127);//自定义精简包

    private final int value;

    QuoteScene(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
