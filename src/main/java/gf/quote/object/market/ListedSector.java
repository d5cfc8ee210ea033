package gf.quote.object.market;

import com.squareup.wire.ProtoEnum;

/**
 * 代码的上市板块
 */
public enum ListedSector
        implements ProtoEnum {
    LS_NONE(0),
    LS_MAIN(1), // 主板
    LS_SMEB(2), // 中小板
    LS_GEMB(3), // 创业板
    LS_STB(4), //	三板
    LS_DELISTED(5), // 退市
    LS_FIP(6), //	股改
    LS_IPP(7), // 新股申购
    LS_BANK(8), // 银行间市场
    LS_OTH(9), // 其他
    LS_NEEQ_BASE(10), // 新三板基础
    LS_NEEQ_INNO(11), // 新三板创新
    LS_KCB(12), // 科创板

    /**
     * Values 13 to 20 are unused. The next group starts at 21.
     */
    LS_NASD(21), // 纳斯达克
    LS_ETS(22); // 创新企业股票期权市场

    private final int value;

    ListedSector(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
