/*
 * Immutable protobuf message describing one rate between a local and a foreign currency, with the
 * rate and a factor each sent as a 64-bit integer. It is filled field by field through the nested
 * Builder, then compared and hashed over all four fields in tag order.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CurrencyRate extends Message {

    /**
     * These defaults tell a reader what to assume for an absent field. build() does not apply
     * them, so unset fields stay null in the message.
     */
    public static final CurrencyType DEFAULT_LOCAL = CurrencyType.OTH;
    public static final CurrencyType DEFAULT_FOREIGN = CurrencyType.OTH;
    public static final Long DEFAULT_FACTOR = 0L;
    public static final Long DEFAULT_RATE = 0L;

    /**
     * 本币币种
     */
    @ProtoField(tag = 1, type = Datatype.ENUM)
    public final CurrencyType local;

    /**
     * 外币币种
     */
    @ProtoField(tag = 2, type = Datatype.ENUM)
    public final CurrencyType foreign;

    /**
     * 汇率因子
     */
    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long factor;

    /**
     * 汇率
     */
    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long rate;

    private CurrencyRate(Builder builder) {
        super(builder);
        this.local = builder.local;
        this.foreign = builder.foreign;
        this.factor = builder.factor;
        this.rate = builder.rate;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CurrencyRate)) return false;
        CurrencyRate o = (CurrencyRate) other;
        return equals(local, o.local)
                && equals(foreign, o.foreign)
                && equals(factor, o.factor)
                && equals(rate, o.rate);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero means the hash is not yet computed, so it is built once and stored in the inherited
        // field. Each step multiplies the running result by 37 before adding the next field, so
        // field order matters, and null fields add 0.
        if (result == 0) {
            result = local != null ? local.hashCode() : 0;
            result = result * 37 + (foreign != null ? foreign.hashCode() : 0);
            result = result * 37 + (factor != null ? factor.hashCode() : 0);
            result = result * 37 + (rate != null ? rate.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CurrencyRate> {

        public CurrencyType local;
        public CurrencyType foreign;
        public Long factor;
        public Long rate;

        public Builder() {
        }

        public Builder(CurrencyRate message) {
            super(message);
            // A null source leaves every field null, which is the same state the no-argument
            // constructor gives.
            if (message == null) return;
            this.local = message.local;
            this.foreign = message.foreign;
            this.factor = message.factor;
            this.rate = message.rate;
        }

        public Builder local(CurrencyType local) {
            this.local = local;
            return this;
        }

        public Builder foreign(CurrencyType foreign) {
            this.foreign = foreign;
            return this;
        }

        public Builder factor(Long factor) {
            this.factor = factor;
            return this;
        }

        public Builder rate(Long rate) {
            this.rate = rate;
            return this;
        }

        @Override
        public CurrencyRate build() {
            return new CurrencyRate(this);
        }
    }
}
