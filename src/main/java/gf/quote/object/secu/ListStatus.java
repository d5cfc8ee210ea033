/*
 * Wire enum of a security's listing status, whose getValue returns the wire code. LS_NONE (code 0)
 * is the default that Info declares for list_status. Code 6 is unassigned, so PRE_DELIST uses 7.
 */
package gf.quote.object.secu;

import com.squareup.wire.ProtoEnum;

/**
 * 上市状态
 */
public enum ListStatus implements ProtoEnum {
    /**
     * 无，该字段未赋值时的默认值
     */
    LS_NONE(0),
    /**
     * 上市
     */
    LISTED(1),
    /**
     * 停牌
     */
    PAUSED(2),
    /**
     * 退市
     */
    DELISTED(3),
    /**
     * 注销
     */
    CANCELED(4),
    /**
     * 预上市
     */
    PRE_LIST(5),
    /**
     * 准退市
     */
    PRE_DELIST(7);

    private final int value;

    private ListStatus(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
