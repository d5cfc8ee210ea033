/*
 * Immutable Wire protobuf message combining a security ID and Info, a price base, a nested
 * QuoteData and four signed numeric fields. It is built through the nested Builder, whose build()
 * passes itself to the private constructor, and Builder(RankData) seeds an editable copy from an
 * existing message. Unset fields stay null because the DEFAULT_ constants are not applied here,
 * and equals and hashCode cover all eight fields in declaration order.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.secu.ID;
import gf.quote.object.secu.Info;

public final class RankData extends Message {

    /**
     * Fallbacks a reader applies itself; nothing in this class puts them in place of null.
     */
    public static final Integer DEFAULT_PRICE_BASE = 0;
    public static final Long DEFAULT_ACCER = 0L;
    public static final Long DEFAULT_NET_INFLOW = 0L;
    public static final Integer DEFAULT_CONTRIBUTION = 0;
    public static final Long DEFAULT_REALTIVE_PRICE = 0L;

    @ProtoField(tag = 1)
    public final ID id;
    @ProtoField(tag = 2)
    public final Info info;
    /**
     * UINT32 held in a Java Integer: values above 2147483647 arrive negative, while the INT32 and
     * INT64 fields below are signed on the wire.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer price_base;
    /**
     * Nested messages are held by reference, so equality and hashing of this message recurse into
     * QuoteData, ID and Info.
     */
    @ProtoField(tag = 4)
    public final QuoteData quote;
    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long accer;
    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public final Long net_inflow;
    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer contribution;
    @ProtoField(tag = 8, type = Message.Datatype.INT64)
    public final Long realtive_price;

    private RankData(Builder builder) {
        super(builder);
        this.id = builder.id;
        this.info = builder.info;
        this.price_base = builder.price_base;
        this.quote = builder.quote;
        this.accer = builder.accer;
        this.net_inflow = builder.net_inflow;
        this.contribution = builder.contribution;
        this.realtive_price = builder.realtive_price;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof RankData)) {
            return false;
        } else {
            RankData data = (RankData)o;
            // Stops at the first differing field, checked in declaration order; a field unset on
            // both sides counts as equal.
            return this.equals(this.id, data.id) && this.equals(this.info, data.info) && this.equals(this.price_base, data.price_base) && this.equals(this.quote, data.quote) && this.equals(this.accer, data.accer) && this.equals(this.net_inflow, data.net_inflow) && this.equals(this.contribution, data.contribution) && this.equals(this.realtive_price, data.realtive_price);
        }
    }

    public int hashCode() {
        // Cached in the inherited hashCode field; a computed value of 0 looks the same as not yet
        // computed and is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.id != null ? this.id.hashCode() : 0;
            result = ((result * 37 + (this.info != null ? this.info.hashCode() : 0)) * 37 + (this.price_base != null ? this.price_base.hashCode() : 0)) * 37 + (this.quote != null ? this.quote.hashCode() : 0);
            result = ((result * 37 + (this.accer != null ? this.accer.hashCode() : 0)) * 37 + (this.net_inflow != null ? this.net_inflow.hashCode() : 0)) * 37 + (this.contribution != null ? this.contribution.hashCode() : 0);
            // Example: with only contribution = 2 set, every earlier step stays 0 until
            // contribution adds 2, and this last step gives 2*37 = 74.
            result = result * 37 + (this.realtive_price != null ? this.realtive_price.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<RankData> {
        public ID id;
        public Info info;
        public Integer price_base;
        public QuoteData quote;
        public Long accer;
        public Long net_inflow;
        public Integer contribution;
        public Long realtive_price;

        public Builder() {
        }

        /**
         * Copies all eight fields from an existing message for an edited copy; a null argument
         * leaves them null.
         */
        public Builder(RankData data) {
            super(data);
            if (data != null) {
                this.id = data.id;
                this.info = data.info;
                this.price_base = data.price_base;
                this.quote = data.quote;
                this.accer = data.accer;
                this.net_inflow = data.net_inflow;
                this.contribution = data.contribution;
                this.realtive_price = data.realtive_price;
            }

        }

        /**
         * Setters may be called in any order, return this for chaining, and store null as unset
         * without checks.
         */
        public Builder accer(Long accer) {
            this.accer = accer;
            return this;
        }

        public Builder contribution(Integer contribution) {
            this.contribution = contribution;
            return this;
        }

        public Builder id(ID id) {
            this.id = id;
            return this;
        }

        public Builder info(Info info) {
            this.info = info;
            return this;
        }

        public Builder net_inflow(Long net_inflow) {
            this.net_inflow = net_inflow;
            return this;
        }

        public Builder price_base(Integer price_base) {
            this.price_base = price_base;
            return this;
        }

        public Builder quote(QuoteData quote) {
            this.quote = quote;
            return this;
        }

        public Builder realtive_price(Long realtive_price) {
            this.realtive_price = realtive_price;
            return this;
        }

        /**
         * Each call makes a new message from the current builder fields; the builder stays usable
         * afterwards.
         */
        public RankData build() {
            return new RankData(this);
        }
    }
}
