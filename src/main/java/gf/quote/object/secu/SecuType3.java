/*
 * Lists third-level security subtypes, such as Hong Kong share categories and Shanghai/Shenzhen
 * reverse repos, each with a fixed integer code that getValue returns for Wire protobuf enum
 * encoding.
 */
package gf.quote.object.secu;

import com.squareup.wire.ProtoEnum;

/*
 * 证券子类型3，比如股票的可沪深通分类等等
 * */
public enum SecuType3 implements ProtoEnum {
    ST3_NONE(0), // 0表示没有子分类

    //股票类型
    ST_HKE_SHARE(100301),           //港股（沪/深）
    ST_H_SHARE(100302),             //H股（在港上市）
    ST_RID_CHIP(100303),            //红筹股
    ST_PREFERENCE_SHARE(100304),    //优先股
    ST_SHAREHOLDING(100305),        //股本证

    //暂时的类型，“待定”
    ST_TEMP_CODE(100399),

    //沪深逆回购
    ST_PLEDGE_STYLE_REPO(150101),          ///< 质押式回购
    ST_UPDATE_PLEDGE_STYLE_REPO(150102);   ///< 质押式回购修改
    private final int value;

    SecuType3(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        // Returns the code given in the constant declaration, not the ordinal.
        return value;
    }
}
