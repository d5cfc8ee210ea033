package gf.quote.common;

import com.squareup.wire.ProtoEnum;

/**
 * 板块代码
 */
public enum SectorCode
        implements ProtoEnum {
    /**
     * Each number is the sector code sent on the wire. Send getValue(), never ordinal(), because
     * ordinals follow declaration order and shift whenever a constant is inserted.
     */
    SC_A(990001), // A股
    SC_B(990002), // B股
    SC_SSE_A(990003), // 沪市A股
    SC_SSE_B(990004), //	沪市B股
    SC_SZSE_A(990005), // 深市A股
    SC_SZSE_B(990006), //	深市B股
    SC_FUND(990007), // 基金
    SC_WARRANT(990008), //	权证
    SC_INDEX(990009), // 指数
    SC_BOND(990010), // 债券
    /**
     * The sequence jumps from 990010 to 990012, so no constant takes 990011.
     */
    SC_GEMB(990012), // 创业板
    SC_SMEB(990013), // 中小板
    SC_THIRD(990014), // 三板
    SC_SHGT(990015), // 沪股通
    SC_SZGT(990016), // 深股通
    SC_GGT_SH(990017), // 港股通沪
    SC_GGT_SZ(990018), // 港股通深
    SC_NDRR(990019), // 红筹
    SC_CDR(990020), // 存托凭证
    SC_IE(990021), // 行业/区域指数
    SC_HLT(990022), // 沪伦通
    SC_KCB(990023), // 科创板
    SC_HLT_GDR(990024), // 沪伦通GDR

    /**
     * Hong Kong sectors form their own block starting at 990031.
     */
    SC_HKEX(990031), // 港股市场
    SC_INDEX_HK(990033), // 港股指数
    SC_MAIN_HK(990034), // 港股主板
    SC_GEMB_HK(990035), // 港股GEM板
    SC_ETF_HK(990036), // 港股ETF
    SC_DW_HK(990037), // 港股窝轮
    SC_CBBC_HK(990038), // 港股牛熊证

    SC_SB_SH(990040), // 沪市科创板
    SC_SB_SZ(990041), // 深市创业板
    SC_MARGIN_HK(990042), // 港股融资融券
    SC_REIST_HK(990043), // 港股公募房地产信托基金

    SC_HS_ST(990061), // 沪深ST股票
    SC_HS_STD(990062), // 沪深*ST股票
    SC_SSE_ST(990063), // 沪市ST股票
    SC_SZSE_ST(990064), //	深市ST股票

    SC_SSE_FUND(990071), // 沪市基金
    SC_SZSE_FUND(990072), //	深市基金
    SC_STRUCTURED_FUND(990073), //	分级基金
    SC_LOF_FUND(990074), //	LOF基金
    SC_ETF_FUND(990075), //	ETF基金
    SC_MONETARY_FUND(990076), //	货币市场型基金

    SC_SSE_BOND(990081), // 沪市债券
    SC_SZSE_BOND(990082), //	深市债券
    SC_SSE_NDRR(990083), // 沪市红筹
    SC_SZSE_NDRR(990084), //	深市红筹
    SC_CE_BOND(990085), // 可转债
    SC_SSE_CE_BOND(990086), //	沪市可转债
    SC_SZSE_CE_BOND(990087), //	深市可转债
    SC_BOND_QUALIFY_ALL(990088), //	合格投资者债券
    SC_BOND_QUALIFY_ORG(990089), //	合格机构投资者债券

    /**
     * US sectors use the 9902xx block. Within it, 990206 jumps to 990211.
     */
    SC_US(990201), // 美股
    SC_NYSE(990202), // 纽交所
    SC_NASDAQ(990203), // 纳斯达克
    SC_INDEX_US(990204), // 美股指数
    SC_ETF_US(990205), // 美股ETF(综合)
    SC_CHINA_CONCEPT(990206), //	中国概念股
    SC_ETF_VOL(990211), // ETF类型的vol指数
    SC_ETF_DOWJONES(990212), // ETF道琼斯
    SC_ETF_SP500(990213), // ETF标普
    SC_ETF_NASDAQ(990214), // ETF纳斯达克
    SC_ETF_VIX(990215), // ETF类型的VIX指数
    SC_ETF_OIL(990216), // ETF类型的原油指数
    SC_ETF_GOLD(990217), // ETF类型的贵金属指数
    SC_ETF_CHINA(990218), //	ETF类型的中国指数
    SC_ETF_EUROPE(990219), //	ETF类型的欧盟指数
    SC_ETF_BOND(990220), //	ETF类型的债券指数
    SC_ETF_FT(990221), // ETF类型的FT指数

    /**
     * NEEQ sectors use the 9903xx block, numbered 990301 to 990316 without gaps.
     */
    SC_NEEQ(990301),                // 新三板市场
    SC_NEEQ_INDEX(990302),          // 新三板指数
    SC_NEEQ_BASE(990303),           // 新三板基础层
    SC_NEEQ_INNO(990304),           // 新三板创新层
    SC_NEEQ_AGREEMENT(990305),      // 新三板协议转让
    SC_NEEQ_MARKET_MAKE(990306),    // 新三板做市转让
    SC_NEEQ_CALL_AUCTION(990307),   // 新三板集合竞价
    SC_NEEQ_COM_IN_NAME(990308),    // 新三板名称进入
    SC_NEEQ_DELISTING(990309),      // 新三板终止挂牌
    SC_NEEQ_PREFERRED(990310),      // 新三板优先股
    SC_NEEQ_PICK(990311),           // 新三板精选层
    SC_NEEQ_CALL_COND_AUCTION(990312), //	新三板连续交易
    SC_NEEQ_LAYER_NONE(990313),     // 新三板未分层
    SC_NEEQ_LISTED_FIRST_DAY(990314), //	新三板挂牌首日
    SC_NEEQ_ADDITIONAL_ISSUE(990315), // 新三板新增股份
    SC_NEEQ_TRANSFER_OTHER(990316), //	新三板其他转让方式

    SC_SZB2H(990401), // B转H
    SC_GIA_COMMON(990501), //	GIA板块
    SC_GIA_EUROPE(990502), //	GIA板块
    SC_GIA_AMERICAS(990503), //	GIA板块
    SC_GIA_ASIA_PACIFIC(990504), //	GIA板块
    SC_CSI(990551), // CSI 系列指数

    /**
     * Category lists such as hot, industry, region and concept use the 9910xx block.
     */
    SC_HOT(991001), // 热门
    SC_INDUSTRY(991002), // 行业
    SC_REGION(991003), // 地域
    SC_CONCEPT(991004), // 概念
    SC_RANK(991005), // 排行
    SC_INDUSTRY_HK(991010), // 港股行业

    /**
     * Cross-listed pairs use the 9920xx block.
     */
    SC_AH(992001), // AH 股
    SC_UH(992011); // 美股

    private final int value;

    SectorCode(int value) {
        this.value = value;
    }

    /**
     * The result is the wire code, for example 990001 for SC_A, while SC_A.ordinal() is 0.
     */
    public int getValue() {
        return value;
    }
}
