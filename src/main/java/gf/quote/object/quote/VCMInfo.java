/*
 * Defines an immutable Wire protobuf message of five 64-bit fields, two unsigned and three signed,
 * assembled through its nested Builder. build() hands the builder to a private constructor that
 * copies each field, and equals and hashCode compare and combine all five. Unset fields stay null
 * rather than taking the zero DEFAULT_ constants.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VCMInfo extends Message {

    public static final Long DEFAULT_START = 0L;
    public static final Long DEFAULT_END = 0L;
    public static final Long DEFAULT_REF_PRICE = 0L;
    public static final Long DEFAULT_LOWER_PRICE = 0L;
    public static final Long DEFAULT_UPPER_PRICE = 0L;

    /**
     * UINT64 is carried in a signed Long, so encoded values above Long.MAX_VALUE read back
     * negative.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final Long start;

    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long end;

    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long ref_price;

    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long lower_price;

    @ProtoField(tag = 5, type = Datatype.INT64)
    public final Long upper_price;

    /**
     * The fields are final and boxed Longs are immutable, so later builder changes never alter a
     * built message.
     */
    private VCMInfo(Builder builder) {
        super(builder);
        this.start = builder.start;
        this.end = builder.end;
        this.ref_price = builder.ref_price;
        this.lower_price = builder.lower_price;
        this.upper_price = builder.upper_price;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VCMInfo)) return false;
        VCMInfo o = (VCMInfo) other;
        return equals(start, o.start)
                && equals(end, o.end)
                && equals(ref_price, o.ref_price)
                && equals(lower_price, o.lower_price)
                && equals(upper_price, o.upper_price);
    }

    @Override
    public int hashCode() {
        // Caches the result in the inherited hashCode field, where 0 means uncomputed; here a null
        // first field seeds 0. Example: start=5L with the rest null gives 5, 185, 6845, 253265,
        // 9370805. With all fields null the result is 0, which is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = (start != null ? start.hashCode() : 0);
            result = result * 37 + (end != null ? end.hashCode() : 0);
            result = result * 37 + (ref_price != null ? ref_price.hashCode() : 0);
            result = result * 37 + (lower_price != null ? lower_price.hashCode() : 0);
            result = result * 37 + (upper_price != null ? upper_price.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<VCMInfo> {

        public Long start;
        public Long end;
        public Long ref_price;
        public Long lower_price;
        public Long upper_price;

        public Builder() {
        }

        /**
         * A null message leaves all five fields null; otherwise the values are copied across so
         * they can be edited before build().
         */
        public Builder(VCMInfo message) {
            super(message);
            if (message == null) return;
            this.start = message.start;
            this.end = message.end;
            this.ref_price = message.ref_price;
            this.lower_price = message.lower_price;
            this.upper_price = message.upper_price;
        }

        public Builder start(Long start) {
            this.start = start;
            return this;
        }

        public Builder end(Long end) {
            this.end = end;
            return this;
        }

        public Builder ref_price(Long ref_price) {
            this.ref_price = ref_price;
            return this;
        }

        public Builder lower_price(Long lower_price) {
            this.lower_price = lower_price;
            return this;
        }

        public Builder upper_price(Long upper_price) {
            this.upper_price = upper_price;
            return this;
        }

        @Override
        public VCMInfo build() {
            // Returns a new message on each call; the builder keeps its values and can be reused.
            return new VCMInfo(this);
        }
    }
}
