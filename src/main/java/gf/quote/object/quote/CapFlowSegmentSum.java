/*
 * Defines an immutable Wire protobuf message with two optional Long fields: daylength at tag 1,
 * encoded as unsigned UINT64, and netmainforce at tag 2, encoded as signed INT64. A nested Builder
 * collects values through chained setters, and build() copies them into the final fields. equals
 * and hashCode cover both fields, and the hash is cached in the hashCode field inherited from
 * Message.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CapFlowSegmentSum extends Message
{
    public static final Long DEFAULT_DAYLENGTH = 0L;
    /**
     * Chained to DEFAULT_DAYLENGTH, so both defaults are 0L. The constructor does not apply them,
     * so unset fields stay null.
     */
    public static final Long DEFAULT_NETMAINFORCE = CapFlowSegmentSum.DEFAULT_DAYLENGTH;
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long daylength;
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long netmainforce;
    
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CapFlowSegmentSum)) {
            return false;
        }
        final CapFlowSegmentSum other = (CapFlowSegmentSum)o;
        return this.equals(this.daylength, other.daylength) && this.equals(this.netmainforce, other.netmainforce);
    }
    
    public int hashCode() {
        int result = this.hashCode;
        // With daylength=2 and netmainforce=3, the hash is 2*37+3 = 77. A result of 0, as when
        // both fields are null, is not cached and is recomputed each time.
        if (result == 0) {
            result = (this.daylength != null) ? this.daylength.hashCode() : 0;
            final Long netmainforce = this.netmainforce;
            result = result * 37 + ((netmainforce != null) ? netmainforce.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
    
    private CapFlowSegmentSum(final Builder builder) {
        super(builder);
        this.daylength = builder.daylength;
        this.netmainforce = builder.netmainforce;
    }
    
    public static final class Builder extends Message.Builder<CapFlowSegmentSum>
    {
        public Long daylength;
        public Long netmainforce;
        
        public Builder() {
        }
        
        public Builder(final CapFlowSegmentSum message) {
            super(message);
            // A null message leaves both fields null.
            if (message == null) {
                return;
            }
            this.daylength = message.daylength;
            this.netmainforce = message.netmainforce;
        }
        
        public Builder daylength(final Long daylength) {
            this.daylength = daylength;
            return this;
        }
        
        public Builder netmainforce(final Long netmainforce) {
            this.netmainforce = netmainforce;
            return this;
        }
        
        public CapFlowSegmentSum build() {
            return new CapFlowSegmentSum(this);
        }
    }
}
