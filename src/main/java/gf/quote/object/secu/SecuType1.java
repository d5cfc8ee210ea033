/*
 * Assigns wire numbers to first-level security types: 0 for none, 9 to 20 for sector through
 * option, then 50 and 51 for structured products and product units. The numbers skip 1 to 8 and 21
 * to 49, so ordinal() and getValue differ; for example, ST_SECTOR has ordinal 1 but value 9.
 */
package gf.quote.object.secu;

import com.squareup.wire.ProtoEnum;

public enum SecuType1 implements ProtoEnum {
    /**
     * 缺省值 - 0
     */
    ST1_NONE(0),

    /**
     * 板块 - 9
     */
    ST_SECTOR(9),

    /**
     * 股票 - 10
     */
    ST_STOCK(10),

    /**
     * 基金 - 11
     */
    ST_FUND(11),

    /**
     * 债券 - 12
     */
    ST_BOND(12),

    /**
     * 指数 - 13
     */
    ST_INDEX(13),

    /**
     * 权证 - 14
     */
    ST_WARRANT(14),

    /**
     * 利率 - 15
     */
    ST_INTEREST_RATE(15),

    /**
     * 期货 - 16
     */
    ST_FUTURES(16),

    /**
     * 现货 - 17
     */
    ST_SPOT(17),

    /**
     * 预测单元 - 18
     */
    ST_FP(18),

    /**
     * 远期 - 19
     */
    ST_FORWARDS(19),

    /**
     * 期权 - 20
     */
    ST_OPTION(20),

    /**
     * 结构化产品
     */
    ST_STRUCT(50),

    /**
     * 产品单元
     */
    ST_UNIT(51);

    private final int value;

    private SecuType1(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
