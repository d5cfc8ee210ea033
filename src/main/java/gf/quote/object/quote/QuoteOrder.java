/*
 * Immutable Wire protobuf message holding a security ID, a price base, an overwrite flag and four
 * byte payloads. Instances come only from the nested Builder, whose build() hands itself to the
 * private constructor; Builder(QuoteOrder) seeds a builder from an existing message so a changed
 * copy can be built. Fields left unset stay null rather than taking the DEFAULT_ values, and
 * equals and hashCode compare and mix all seven fields in declaration order.
 */
package gf.quote.object.quote;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.secu.ID;

public final class QuoteOrder extends Message {

    /**
     * Fallbacks for readers of unset fields; the constructor never applies them, so a field not
     * set on the builder is null in the message.
     */
    public static final Integer DEFAULT_PRICE_BASE = 0;
    public static final Boolean DEFAULT_OVERWRITE = false;
    /**
     * Declared blank and assigned in the static block below, where all four byte defaults end up
     * as ByteString.EMPTY.
     */
    public static final ByteString DEFAULT_SPLIT_SCENC_DATA;
    public static final ByteString DEFAULT_SPLIT_SCENC_UPDATE_DATA;
    public static final ByteString DEFAULT_SUM_SCENC_DATA;
    public static final ByteString DEFAULT_SUM_SCENC_UPDATE_DATA;

    /**
     * Tag numbers are the protobuf field numbers on the wire and must match the peer's schema; no
     * field here uses tag 3.
     */
    @ProtoField(tag = 1)
    public final ID id;
    /**
     * UINT32 is held in a signed Integer, so wire values above 2147483647 read as negative
     * numbers.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer price_base;
    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public final Boolean overwrite;
    @ProtoField(tag = 5, type = Message.Datatype.BYTES)
    public final ByteString split_scenc_data;
    @ProtoField(tag = 6, type = Message.Datatype.BYTES)
    public final ByteString split_scenc_update_data;
    @ProtoField(tag = 7, type = Message.Datatype.BYTES)
    public final ByteString sum_scenc_data;
    @ProtoField(tag = 8, type = Message.Datatype.BYTES)
    public final ByteString sum_scenc_update_data;

    /**
     * Reached only from Builder.build(); takes each builder field as is, with no null check or
     * default.
     */
    private QuoteOrder(QuoteOrder.Builder builder) {
        super(builder);
        this.id = builder.id;
        this.price_base = builder.price_base;
        this.overwrite = builder.overwrite;
        this.split_scenc_data = builder.split_scenc_data;
        this.split_scenc_update_data = builder.split_scenc_update_data;
        this.sum_scenc_data = builder.sum_scenc_data;
        this.sum_scenc_update_data = builder.sum_scenc_update_data;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof QuoteOrder)) {
            return false;
        } else {
            QuoteOrder order = (QuoteOrder)o;
            // Message.equals(a, b) treats two nulls as equal, so messages with the same fields
            // left unset compare equal; the chain stops at the first differing field.
            return this.equals(this.id, order.id) && this.equals(this.price_base, order.price_base) && this.equals(this.overwrite, order.overwrite) && this.equals(this.split_scenc_data, order.split_scenc_data) && this.equals(this.split_scenc_update_data, order.split_scenc_update_data) && this.equals(this.sum_scenc_data, order.sum_scenc_data) && this.equals(this.sum_scenc_update_data, order.sum_scenc_update_data);
        }
    }

    public int hashCode() {
        // Caches the result in the inherited hashCode field; 0 means not yet computed, so a
        // message whose mix really is 0 recomputes on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.id != null ? this.id.hashCode() : 0;
            // Each field multiplies the running value by 37 and adds its hash, or 0 when null;
            // with only price_base = 5 set this reaches (5*37)*37 = 6845 here and 6845*37*37*37 =
            // 346719785 after the next step.
            result = ((result * 37 + (this.price_base != null ? this.price_base.hashCode() : 0)) * 37 + (this.overwrite != null ? this.overwrite.hashCode() : 0)) * 37 + (this.split_scenc_data != null ? this.split_scenc_data.hashCode() : 0);
            result = ((result * 37 + (this.split_scenc_update_data != null ? this.split_scenc_update_data.hashCode() : 0)) * 37 + (this.sum_scenc_data != null ? this.sum_scenc_data.hashCode() : 0)) * 37 + (this.sum_scenc_update_data != null ? this.sum_scenc_update_data.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    static {
        // The chained assignments make all four byte defaults the same ByteString.EMPTY instance.
        DEFAULT_SPLIT_SCENC_DATA = ByteString.EMPTY;
        DEFAULT_SPLIT_SCENC_UPDATE_DATA = DEFAULT_SPLIT_SCENC_DATA;
        DEFAULT_SUM_SCENC_DATA = DEFAULT_SPLIT_SCENC_UPDATE_DATA;
        DEFAULT_SUM_SCENC_UPDATE_DATA = DEFAULT_SUM_SCENC_DATA;
    }

    /**
     * Mutable, unchecked staging area; setters return this for chaining and accept null to leave a
     * field unset.
     */
    public static final class Builder extends Message.Builder<QuoteOrder> {
        public ID id;
        public Integer price_base;
        public Boolean overwrite;
        public ByteString split_scenc_data;
        public ByteString split_scenc_update_data;
        public ByteString sum_scenc_data;
        public ByteString sum_scenc_update_data;

        public Builder() {}

        /**
         * Seeds every field from an existing message so a changed copy can be built; with a null
         * argument the fields stay null as in the no-argument constructor.
         */
        public Builder(QuoteOrder order) {
            super(order);
            if (order != null) {
                this.id = order.id;
                this.price_base = order.price_base;
                this.overwrite = order.overwrite;
                this.split_scenc_data = order.split_scenc_data;
                this.split_scenc_update_data = order.split_scenc_update_data;
                this.sum_scenc_data = order.sum_scenc_data;
                this.sum_scenc_update_data = order.sum_scenc_update_data;
            }

        }

        public QuoteOrder.Builder id(ID id) {
            this.id = id;
            return this;
        }

        public QuoteOrder.Builder overwrite(Boolean overwrite) {
            this.overwrite = overwrite;
            return this;
        }

        public QuoteOrder.Builder price_base(Integer price_base) {
            this.price_base = price_base;
            return this;
        }

        public QuoteOrder.Builder split_scenc_data(ByteString split_scenc_data) {
            this.split_scenc_data = split_scenc_data;
            return this;
        }

        public QuoteOrder.Builder split_scenc_update_data(ByteString split_scenc_update_data) {
            this.split_scenc_update_data = split_scenc_update_data;
            return this;
        }

        public QuoteOrder.Builder sum_scenc_data(ByteString sum_scenc_data) {
            this.sum_scenc_data = sum_scenc_data;
            return this;
        }

        public QuoteOrder.Builder sum_scenc_update_data(ByteString sum_scenc_update_data) {
            this.sum_scenc_update_data = sum_scenc_update_data;
            return this;
        }

        /**
         * Makes a new message on each call, so one builder can yield several instances, and later
         * setter calls do not alter messages already built.
         */
        public QuoteOrder build() {
            return new QuoteOrder(this);
        }
    }
}
