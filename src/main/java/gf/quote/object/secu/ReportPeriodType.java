/*
 * Names the periodic report kinds, from none (0) through first quarter, half year and third
 * quarter to annual (4); getValue returns that number, which here also equals the ordinal.
 */
package gf.quote.object.secu;

import com.squareup.wire.ProtoEnum;

public enum ReportPeriodType implements ProtoEnum {
    /**
     * 无
     */
    RPT_NONE(0),

    /**
     * 一季报
     */
    RPT_FIRST(1),

    /**
     * 半年报
     */
    RPT_SECOND(2),

    /**
     * 三季报
     */
    RPT_THIRD(3),

    /**
     * 年报
     */
    RPT_FOURTH(4);

    private final int value;

    private ReportPeriodType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
