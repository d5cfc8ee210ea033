/*
 * Protobuf enum of sort keys, each sent as the number passed to its constant and read back through
 * getValue.
 */
package gf.quote.object.quote;

import com.squareup.wire.ProtoEnum;

public enum RankSortType implements ProtoEnum {
    /**
     * The numbers are not contiguous (they jump after 32, 53 and 71), so ordinal() is not the wire
     * value and only getValue may be sent; a new constant needs a number not already used.
     */
    RST_NONE(0),
    RST_CHANGE_PCT(1),
    RST_NOW(2),
    RST_PCLOSE(3),
    RST_VOLUME(4),
    RST_AMOUNT(5),
    RST_OPEN(6),
    RST_HIGH(7),
    RST_LOW(8),
    RST_CODE(9),
    RST_TURNOVER(10),
    RST_PE(11),
    RST_CHANGE(12),
    RST_FAV(13),
    RST_AMPLITUDE(14),
    RST_ACCER_5_MIN(15),
    RST_NET_INFLOW(16),
    RST_CONTRIBUTION(17),
    RST_PREMIUM(18),
    RST_MARTURITY_DATE(19),
    RST_NET_INFLOW_NG(20),
    RST_PREMIUM_HA(21),
    RST_VOLUME_RATIO(22),//量比
    RST_MARGIN_RATIO(23),//委比
    RST_CITTDIFF(24),
    RST_CITTTHAN(25),
    RST_BVPS(26),//净资产
    RST_IN(27),//流入
    RST_OUT(28),//流出
    RST_TOTAL(29),//合计
    RST_SHARE(30),//股本
    RST_MARKET_VALUE(31),//总市值
    RST_CIRC_VALUE(32),//流通市值
    RST_CHANGE_PCT_AH_A(50),//AH股涨跌幅
    RST_NOW_AH_A(51),//AH股现价
    RST_CODE_AH_A(52),//AH股代码
    RST_CHANGE_AH_A(53),//AH股涨跌
    RST_TOTAL_LONG_POSITION(70),//多空持仓总持仓
    RST_DIFFERENCE_POSITION(71),//多空持仓多空差
    RST_FLOW_L1(101),//持仓净变化
    RST_FLOW_L2(102)//持仓净变化占比
    ;

    /**
     * Fixed wire number, set once by the constructor.
     */
    private final int value;

    RankSortType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
