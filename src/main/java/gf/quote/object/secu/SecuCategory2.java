/*
 * Assigns six-digit wire codes to second-level security categories such as stock, bond, fund, Hong
 * Kong REIT and NEEQ kinds, with 0 for none. Declaration order does not follow the codes, for
 * example the NEEQ entries 100201 and 100202 come last, so the wire number must be read through
 * getValue, never ordinal().
 */
package gf.quote.object.secu;

import com.squareup.wire.ProtoEnum;

public enum SecuCategory2 implements ProtoEnum {
    /**
     * 无
     */
    SC_CATEGORY_NONE(0),

    /**
     * 板块2 - 股票
     */

    /**
     * A股
     */
    SC_ST_STOCK(100101),

    /**
     * 标准码上市股票
     */
    SC_STD_STOCK(100102),

    /**
     * 国债
     */
    SC_NATION_BOND(120101),

    /**
     * 地方债
     */
    SC_LOCAL_BOND(120102),

    /**
     * 企业债
     */
    SC_ENTERPRISE_BOND(120103),

    /**
     * 公司债
     */
    SC_COMPANY_BOND(120104),

    /**
     * 可转债
     */
    SC_CONVERTIBLE_BOND(120201),

    /**
     * 可交换债
     */
    SC_EXCHANGEABLE_BOND(120202),

    /**
     * 质押式债
     */
    SC_PLEDGE_STYLE_BOND(120301),

    /**
     * 板块2 - 基金
     */

    /**
     * LOF基金
     */
    SC_LOF_FUND(110101),

    /**
     * ETF基金
     */
    SC_ETF_FUND(110102),

    /**
     * 结构化基金
     */
    SC_STRUCTURED_FUND(110103),

    /**
     * 封闭式基金
     */
    SC_CLOSE_END_FUND(110104),

    /**
     * 货币市场基金
     */
    SC_MONETARY_FUND(110201),

    /**
     * 板块2 - 港股
     */
    /**
     * 港股REIT（房地产投资信托基金）
     */
    SC_HK_REITS_FUND(110301),

    /**
     * 板块2 - 新三板
     */
    /**
     * 新三板上市首日
     */
    SC_NEEQ_LISTED_FIRST_DAY(100201),

    /**
     * 新三板增发
     */
    SC_NEEQ_ADDITIONAL_ISSUE(100202);

    /**
     * The code this constant stands for on the wire; it differs for every constant in the enum.
     */
    private final int value;

    private SecuCategory2(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
