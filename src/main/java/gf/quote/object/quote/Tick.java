/*
 * Wraps a single TickData together with an ID and a price_base as an immutable Wire protobuf
 * message on tags 1 to 3. It follows the same Builder pattern as the sibling messages: set fields
 * on Tick.Builder and call build(), and the private constructor copies the three values. Unset
 * fields stay null, and this class does not apply DEFAULT_PRICE_BASE.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.secu.ID;

public final class Tick extends Message {

    public static final Integer DEFAULT_PRICE_BASE = 0;

    @ProtoField(tag = 1)
    public final ID id;

    /**
     * UINT32 on the wire but held in a signed Integer, so an encoded value above Integer.MAX_VALUE
     * reads back negative.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer price_base;

    @ProtoField(tag = 3)
    public final TickData data;

    public static final class Builder extends Message.Builder<Tick> {

        public ID id;

        public Integer price_base;

        public TickData data;

        public Builder() {
        }

        public Builder(Tick message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.price_base = message.price_base;
            this.data = message.data;
        }

        public Builder id(ID id) {
            this.id = id;
            return this;
        }

        public Builder price_base(Integer price_base) {
            this.price_base = price_base;
            return this;
        }

        public Builder data(TickData data) {
            this.data = data;
            return this;
        }

        @Override
        public Tick build() {
            return new Tick(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof Tick)) return false;
        Tick o = (Tick) obj;
        return equals(id, o.id)
                && equals(price_base, o.price_base)
                && equals(data, o.data);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With id and data unset and price_base 2, this gives 0, then 0*37+2=2, then
            // 2*37+0=74, which is cached in hashCode.
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (price_base != null ? price_base.hashCode() : 0);
            result = result * 37 + (data != null ? data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    private Tick(Builder builder) {
        super(builder);
        this.id = builder.id;
        this.price_base = builder.price_base;
        this.data = builder.data;
    }
}
