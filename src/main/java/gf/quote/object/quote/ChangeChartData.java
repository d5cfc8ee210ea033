/*
 * Defines an immutable Wire protobuf message that pairs an ID message at tag 1 with a name string
 * at tag 2 and an unsigned UINT64 count at tag 3. A nested Builder gathers the three values, and
 * build() copies them into final fields. equals and hashCode cover all three fields, with the hash
 * cached in the field inherited from Message.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.secu.ID;

public final class ChangeChartData extends Message
{
    public static final String DEFAULT_NAME = "";
    public static final Long DEFAULT_COUNT = 0L;
    /**
     * For this field, equality and hashing of the whole message depend on ID's own equals and
     * hashCode.
     */
    @ProtoField(tag = 1)
    public final ID id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String name;
    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long count;
    
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChangeChartData)) {
            return false;
        }
        final ChangeChartData other = (ChangeChartData)o;
        return this.equals(this.id, other.id) && this.equals(this.name, other.name) && this.equals(this.count, other.count);
    }
    
    public int hashCode() {
        int result = this.hashCode;
        // A null id or name contributes 0 to the hash. name uses String.hashCode, so two messages
        // with equal ids, names and counts hash alike.
        if (result == 0) {
            result = (this.id != null) ? this.id.hashCode() : 0;
            final String name = this.name;
            result = result * 37 + ((name != null) ? name.hashCode() : 0);
            result = result * 37 + ((this.count != null) ? this.count.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
    
    private ChangeChartData(final Builder builder) {
        super(builder);
        this.id = builder.id;
        this.name = builder.name;
        this.count = builder.count;
    }
    
    public static final class Builder extends Message.Builder<ChangeChartData>
    {
        public ID id;
        public String name;
        public Long count;
        
        public Builder() {
        }
        
        public Builder(final ChangeChartData message) {
            super(message);
            if (message == null) {
                return;
            }
            // The ID reference is shared with the source message rather than copied, so both refer
            // to the same ID object.
            this.id = message.id;
            this.name = message.name;
            this.count = message.count;
        }
        
        public Builder id(final ID id) {
            this.id = id;
            return this;
        }
        
        public Builder name(final String name) {
            this.name = name;
            return this;
        }
        
        public Builder count(final Long count) {
            this.count = count;
            return this;
        }
        
        public ChangeChartData build() {
            return new ChangeChartData(this);
        }
    }
}
