package gf.quote.object.market;

import com.squareup.wire.ProtoEnum;

/**
 * Exchange/Market code definition
 * <p>
 * 交易所定义
 */
public enum Exchange
        implements ProtoEnum {
    /**
     * Declaration order is not numeric order: HKEX (161) comes before SHEMTC (159) and QLETC
     * (160). Compare exchanges by getValue(), not ordinal() or compareTo().
     */
    SSE(101), // 上交所
    SZSE(105), // 深交所
    NEEQ(111), // 新三板
    HKEX(161), // 港交所
    SHEMTC(159), //	两地股转
    QLETC(160), //	齐鲁股转
    SGX(201), // 新加坡交易所
    NASDAQ(302), //	纳斯达克
    NYSE(303), //	纽交所
    TOTALVIEW(330), //	TOTALVIEW交易
    GFSECT(700), // 板块交易机制
    GIDX(800), // GIDX 指数
    CSI(801), // 中证指数
    GIDS(809), // GIDS 自编二级行业指数
    DOWJONES(810), // 道琼斯指数
    SHGT(901), // 沪股通交易机制
    SZGT(902), //	深股通交易机制
    SECT(903), // 含沪，深股和B股交易机制
    HKSECT(905), // 港股交易机制
    USSECT(907), // 美股交易机制
    SSEOPT(908), // 上交所期权
    SZSEOPT(909), // 深交所期权
    NEEQSECT(910), // 新三板交易机制
    SZB2H(920); // 深交所B股转H股

    private final int value;

    Exchange(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
