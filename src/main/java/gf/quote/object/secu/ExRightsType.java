/*
 * Protobuf enum of ex-rights event kinds, numbered in separate blocks per market and instrument:
 * 1–5, 21–22, 101–107 and 201–204.
 */
package gf.quote.object.secu;

import com.squareup.wire.ProtoEnum;

/**
 * 除权类型
 */
public enum ExRightsType implements ProtoEnum {

    /**
     * A股股票
     */
    ERT_CN_STOCK_DIVIDEND(1),
    ERT_CN_STOCK_BONUS(2),
    ERT_CN_STOCK_TRANSFER(3),
    ERT_CN_STOCK_RIGHTS_ISSUE(4),
    ERT_CN_STOCK_CONSIDERATION(5),

    /**
     * A股基金
     */
    ERT_CN_FUND_DIVIDEND(21),
    ERT_CN_FUND_SPLIT(22),

    /**
     * 港股股票
     */
    ERT_HK_STOCK_DIVIDEND(101),
    ERT_HK_STOCK_SPECIAL_DIVIDEND(102),
    ERT_HK_STOCK_BONUS(103),
    ERT_HK_STOCK_RIGHTS_ISSUE(104),
    ERT_HK_STOCK_PUBLIC_SALE(105),
    ERT_HK_STOCK_COMBINE(106),
    ERT_HK_STOCK_SPLIT(107),

    /**
     * 美股股票
     */
    ERT_US_STOCK_DIVIDEND(201),
    ERT_US_STOCK_SPECIAL_DIVIDEND(202),
    ERT_US_STOCK_COMBINE(203),
    ERT_US_STOCK_SPLIT(204);

    /**
     * The wire number is this value, not the ordinal. For example, ERT_CN_FUND_DIVIDEND has
     * ordinal 5 but value 21, so reordering constants is harmless while changing a number changes
     * how stored data decodes. No constant has the value 0.
     */
    private final int value;

    ExRightsType(int value) {
        this.value = value;
    }

    @Override public int getValue() {
        return value;
    }
}
