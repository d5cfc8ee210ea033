/*
 * Two-value Wire protobuf enum whose getValue returns the number written on the wire: ONE_DAY is 0
 * and FIVE_DAY is 1.
 */
package gf.quote.object.quote;

import com.squareup.wire.ProtoEnum;

public enum CapFlowType implements ProtoEnum
{
    ONE_DAY(0), 
    FIVE_DAY(1);
    
    private final int value;
    
    private CapFlowType(final int value) {
        this.value = value;
    }
    
    @Override
    public int getValue() {
        return this.value;
    }
}
