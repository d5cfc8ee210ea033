/*
 * Defines an immutable Wire protobuf message with six optional Long fields. time sits at tag 1 as
 * unsigned UINT64, and total, nethin, netbin, netmin and netsin sit at tags 2 to 6 as signed
 * INT64. Values are gathered in the nested Builder and copied into final fields by the private
 * constructor when build() runs. equals and hashCode both go over all six fields in tag order, and
 * the hash is cached in the field inherited from Message.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CapLineData extends Message
{
    /**
     * All six defaults chain back to this 0L. Unset fields still stay null, because neither the
     * builder nor the constructor reads these constants.
     */
    public static final Long DEFAULT_TIME = 0L;
    public static final Long DEFAULT_TOTAL = CapLineData.DEFAULT_TIME;
    public static final Long DEFAULT_NETHIN = CapLineData.DEFAULT_TOTAL;
    public static final Long DEFAULT_NETBIN = CapLineData.DEFAULT_NETHIN;
    public static final Long DEFAULT_NETMIN = CapLineData.DEFAULT_NETBIN;
    public static final Long DEFAULT_NETSIN = CapLineData.DEFAULT_NETMIN;
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long time;
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long total;
    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long nethin;
    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public final Long netbin;
    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long netmin;
    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public final Long netsin;
    
    @Override
	public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CapLineData)) {
            return false;
        }
        final CapLineData other = (CapLineData)o;
        // Fields are compared in tag order through the inherited two-argument equals helper, and
        // the chain stops at the first difference.
        return this.equals(this.time, other.time) && this.equals(this.total, other.total) && this.equals(this.nethin, other.nethin) && this.equals(this.netbin, other.netbin) && this.equals(this.netmin, other.netmin) && this.equals(this.netsin, other.netsin);
    }
    
	@Override
	public int hashCode() {
        int result = this.hashCode;
        // Zero means the hash has not yet been computed. With time=1, total=2 and the rest null,
        // the steps give 1, 39, 1443, 53391, 1975467 and finally 73092279, which is then stored.
        if (result == 0) {
            result = (this.time != null) ? this.time.hashCode() : 0;
            final Long total = this.total;
            result = result * 37 + ((total != null) ? total.hashCode() : 0);
            result = result * 37 + ((this.nethin != null) ? this.nethin.hashCode() : 0);
            result = result * 37 + ((this.netbin != null) ? this.netbin.hashCode() : 0);
            result = result * 37 + ((this.netmin != null) ? this.netmin.hashCode() : 0);
            result = result * 37 + ((this.netsin != null) ? this.netsin.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
    
    /**
     * Copies each builder reference into a final field, so later setter calls on the builder do
     * not alter an already built message.
     */
    private CapLineData(final Builder builder) {
        super(builder);
        this.time = builder.time;
        this.total = builder.total;
        this.nethin = builder.nethin;
        this.netbin = builder.netbin;
        this.netmin = builder.netmin;
        this.netsin = builder.netsin;
    }
    
    public static final class Builder extends Message.Builder<CapLineData>
    {
        public Long time;
        public Long total;
        public Long nethin;
        public Long netbin;
        public Long netmin;
        public Long netsin;
        
        public Builder() {
        }
        
        /**
         * Seeds a builder from an existing message for copy-and-modify use; a null message leaves
         * every field null.
         */
        public Builder(final CapLineData message) {
            super(message);
            if (message == null) {
                return;
            }
            this.time = message.time;
            this.total = message.total;
            this.nethin = message.nethin;
            this.netbin = message.netbin;
            this.netmin = message.netmin;
            this.netsin = message.netsin;
        }
        
        public Builder time(final Long time) {
            this.time = time;
            return this;
        }
        
        public Builder total(final Long total) {
            this.total = total;
            return this;
        }
        
        public Builder nethin(final Long nethin) {
            this.nethin = nethin;
            return this;
        }
        
        public Builder netbin(final Long netbin) {
            this.netbin = netbin;
            return this;
        }
        
        public Builder netmin(final Long netmin) {
            this.netmin = netmin;
            return this;
        }
        
        public Builder netsin(final Long netsin) {
            this.netsin = netsin;
            return this;
        }
        
        /**
         * No field is checked, so a builder with nothing set still builds a message whose six
         * fields are all null.
         */
        public CapLineData build() {
            return new CapLineData(this);
        }
    }
}
