package gf.quote.object.market;

import com.squareup.wire.ProtoEnum;

public enum MarketStatus
        implements ProtoEnum {
    MS_UNKNOWN(0), // 未知
    MS_START(1), //	启动
    MS_OPEN_CALL(2), // 开盘集合竞价
    MS_BLOCKING(3), //	临时堵盘
    MS_TRADING(4), // 连续交易
    MS_BREAK(5), // 休市
    MS_CLOSE_CALL(6), //	收盘集合竞价
    MS_CLOSE(7), // 收盘
    /**
     * Codes 20 to 28 split the opening and closing auctions into finer steps.
     * MS_OC_ORDER_RANDOM_MATCH is 28 but is declared before 23 to 27, so order by getValue(), not
     * ordinal().
     */
    MS_OC_ORDER_INPUT(20), //	开盘集合竞价 委托输入
    MS_OC_PRE_ORDER_MATCH(21), //	开盘集合竞价 竞价处理
    MS_OC_ORDER_MATCH(22), // 开盘集合竞价 开盘
    MS_OC_ORDER_RANDOM_MATCH(28), // 开盘集合竞价 随机开盘
    MS_CC_REF_PRICE_FIXING(23), //	收盘集合竞价 参考价确定
    MS_CC_ORDER_INPUT(24), //	收盘集合竞价 委托输入
    MS_CC_NO_CANCEL(25), //	收盘集合竞价 不可撤销
    MS_CC_RANDOM_CLOSING(26), //	收盘集合竞价 随机收盘
    MS_CC_ORDER_MATCH(27), //	收盘集合竞价 收盘价确定
    MS_PRE_HOURS(31), // 盘前
    MS_AFTER_HOURS(32), // 盘后
    MS_AFTER_HOURS_CALL(41), //	新三板挂牌首日盘后（收盘）集合竞价
    MS_AFTER_HOURS_TRADING(42), //	新三板挂牌首日盘后股份传输事件
    MS_AFTER_HOURS_CLOSE(43); //	新三板挂牌首日盘后收盘事件

    private final int value;

    MarketStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
