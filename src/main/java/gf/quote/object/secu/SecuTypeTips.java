package gf.quote.object.secu;

import com.squareup.wire.ProtoEnum;

/**
 * 证券文字说明
 */
public enum SecuTypeTips implements ProtoEnum {
    /**
     * Values 0 to 4 are wire numbers from getValue, so append new tips rather than renumbering.
     */
    STT_NONE(0),        ///< 正常的证券，什么都木有

    //港股，风险警示
    STT_CDR(1),         ///<中国存托凭证(CDR)
    STT_IE(2),          ///<新股首日 iPO  Eerst Day
    STT_HLT(3),         ///<暂停交易 Halt
    STT_HLT_GDR(4);     ///<风险警告 Risk war N.

    private final int value;

    SecuTypeTips(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
