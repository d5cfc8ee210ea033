/*
 * Protobuf enum for imbalance direction. getValue returns each constant's fixed wire number, not
 * its declaration position, so changing a number breaks decoding by peers.
 */
package gf.quote.object.quote;

import com.squareup.wire.ProtoEnum;

/**
 * IMB买卖方向
 */
public enum IMBDirection implements ProtoEnum {
    /**
     * 无方向
     */
    IMB_NONE(0),

    /**
     * 平衡
     */
    IMB_EQULE(1),

    /**
     * 买入
     */
    IMB_BUY(2),

    /**
     * 卖出
     */
    IMB_SELL(3);

    private final int value;

    private IMBDirection(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
