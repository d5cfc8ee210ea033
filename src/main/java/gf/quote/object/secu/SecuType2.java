package gf.quote.object.secu;

import com.squareup.wire.ProtoEnum;

/**
 *  证券子类型，比如股票的板块分类，指数的类型分类等等
 * */
public enum SecuType2 implements ProtoEnum {
    /**
     * Numbers are the wire values returned by getValue, not ordinals. They are grouped by range
     * (900s boards, 1000s stocks, 1200s bonds, 1300s indexes, 1400s options, 2000s special), so
     * existing numbers must stay unchanged.
     */
    ST2_NONE(0),    // 0表示没有子分类

    //板块类
    ST_RANK(900),                   //证券等级类别
    ST_INDUSTRY(910),               //行业类
    ST_REGION(930),                 //地区类
    ST_CONCEPT(940),                //概念板块

    //股票类型
    ST_A_SHARE(1001),               //A股
    ST_B_SHARE(1002),               //B股
    ST_HK_SHARE(1003),              //港股
    ST_CDR(1006),                   //中国存托凭证(CDR)

    //债券类型
    ST_NATIONAL_DEBET(1201),        //国债

    //指数子类型
    ST_COMPOSITE_INDEX(1301),       //综合指数
    ST_INDUSTRIAL_INDEX(1302),      //工业指数
    ST_AREA_INDEX(1303),            //地区指数
    ST_COMPONENT_INDEX(1304),       //成分指数
    ST_OTH_INDEX(1399),             //其他指数

    //期权子类型
    ST_DW_CALL(1402),               //权证_认购
    ST_DW_PUT(1403),                //权证_认沽
    ST_INLINE(1495),                //正股期权

    //特殊证券类型
    ST_CBBC_BULL(2001),             //权证_牛
    ST_CBBC_BEAR(2002);             //权证_熊

    private final int value;

    SecuType2(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
