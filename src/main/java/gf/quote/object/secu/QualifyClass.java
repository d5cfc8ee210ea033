/*
 * Lists which investor classes may take part, each constant carrying the wire number getValue
 * returns, starting from 0 for all investors.
 */
package gf.quote.object.secu;

import com.squareup.wire.ProtoEnum;

public enum QualifyClass implements ProtoEnum {
    /**
     * 所有投资者
     */
    QC_ALL(0),

    /**
     * 全部合格投资者
     */
    QC_QUALIFY_ALL(1),

    /**
     * 合格机构投资者
     */
    QC_QUALIFY_ORG(2);

    private final int value;

    private QualifyClass(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
