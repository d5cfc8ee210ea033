/*
 * Holds one fund quote as an immutable Wire protobuf message: a repeated list of positions,
 * several numeric fields, and nested messages for broker queues and other info blocks. A value is
 * made by filling the public fields of the nested Builder, directly or through its chained
 * setters, and then calling build(), which hands the builder to the private constructor. The
 * builder's values are copied into final fields, so the message does not change after it is built.
 * equals and hashCode compare every field, and hashCode caches its result in the inherited
 * hashCode field.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class FundQuoteData extends Message {

    /**
     * The constructor copies builder values as they are, so a field the builder never set stays
     * null on the message instead of taking one of these defaults.
     */
    public static final List<Position> DEFAULT_POSITION = Collections.emptyList();
    public static final Long DEFAULT_IN = 0L;
    public static final Long DEFAULT_OUT = 0L;
    public static final Long DEFAULT_CITTDIFF = 0L;
    public static final Integer DEFAULT_CITTTHAN = 0;
    public static final Integer DEFAULT_TURNOVER_RATE = 0;
    public static final Integer DEFAULT_VOLUME_RATIO = 0;
    public static final Long DEFAULT_BID_SIZE = 0L;
    public static final Long DEFAULT_ASK_SIZE = 0L;
    public static final Long DEFAULT_NAV = 0L;
    public static final Long DEFAULT_IOPV = 0L;
    public static final Integer DEFAULT_DISCOUNT_RATIO = 0;

    /**
     * Each ProtoField tag is the field number on the wire, so changing a tag or its Datatype
     * breaks the decoding of data already encoded with the old numbering.
     */
    @ProtoField(label = Label.REPEATED, tag = 1)
    public final List<Position> position;

    /**
     * UINT64 values are carried in a signed Long, so a wire value above Long.MAX_VALUE reads back
     * as a negative number; callers needing the unsigned value must convert it themselves.
     */
    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long in;

    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long out;

    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long cittdiff;

    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer cittthan;

    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer turnover_rate;

    @ProtoField(tag = 7, type = Datatype.INT32)
    public final Integer volume_ratio;

    @ProtoField(tag = 8, type = Datatype.UINT64)
    public final Long bid_size;

    @ProtoField(tag = 9, type = Datatype.UINT64)
    public final Long ask_size;

    /**
     * Nested message fields are stored by reference and are null when absent; they take part in
     * equals and hashCode through their own implementations.
     */
    @ProtoField(tag = 14)
    public final VCMInfo vcm;

    @ProtoField(tag = 15)
    public final CASInfo cas;

    @ProtoField(tag = 16)
    public final BrokerQueue bq_bid;

    @ProtoField(tag = 17)
    public final BrokerQueue bq_ask;

    @ProtoField(tag = 18, type = Datatype.INT64)
    public final Long nav;

    @ProtoField(tag = 19, type = Datatype.INT64)
    public final Long iopv;

    @ProtoField(tag = 20, type = Datatype.INT32)
    public final Integer discount_ratio;

    @ProtoField(tag = 21)
    public final POSInfo pos;

    @ProtoField(tag = 22)
    public final IEPInfo iep;

    /**
     * Only build() can reach this constructor, so every instance comes from a Builder.
     */
    private FundQuoteData(Builder builder) {
        super(builder);
        // position goes through immutableCopyOf so that later changes to the builder's list are
        // not seen through this message; the scalar and nested fields are copied by reference.
        this.position = immutableCopyOf(builder.position);
        this.in = builder.in;
        this.out = builder.out;
        this.cittdiff = builder.cittdiff;
        this.cittthan = builder.cittthan;
        this.turnover_rate = builder.turnover_rate;
        this.volume_ratio = builder.volume_ratio;
        this.bid_size = builder.bid_size;
        this.ask_size = builder.ask_size;
        this.vcm = builder.vcm;
        this.cas = builder.cas;
        this.bq_bid = builder.bq_bid;
        this.bq_ask = builder.bq_ask;
        this.nav = builder.nav;
        this.iopv = builder.iopv;
        this.discount_ratio = builder.discount_ratio;
        this.pos = builder.pos;
        this.iep = builder.iep;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        // instanceof also rejects null, so equals(null) is false without a separate check.
        if (!(other instanceof FundQuoteData)) return false;
        FundQuoteData o = (FundQuoteData) other;
        // The inherited two-argument equals is used for each field so that two nulls compare
        // equal; the first mismatch short-circuits the chain.
        return equals(position, o.position)
                && equals(in, o.in)
                && equals(out, o.out)
                && equals(cittdiff, o.cittdiff)
                && equals(cittthan, o.cittthan)
                && equals(turnover_rate, o.turnover_rate)
                && equals(volume_ratio, o.volume_ratio)
                && equals(bid_size, o.bid_size)
                && equals(ask_size, o.ask_size)
                && equals(vcm, o.vcm)
                && equals(cas, o.cas)
                && equals(bq_bid, o.bq_bid)
                && equals(bq_ask, o.bq_ask)
                && equals(nav, o.nav)
                && equals(iopv, o.iopv)
                && equals(discount_ratio, o.discount_ratio)
                && equals(pos, o.pos)
                && equals(iep, o.iep);
    }

    @Override
    public int hashCode() {
        // A stored value of 0 means not yet computed, so a message whose hash really comes out as
        // 0 recomputes it on each call; the result is the same either way because all fields are
        // final.
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, with null fields adding
            // 0. For example, with an empty position list (list hash 1) and every other field
            // null, the result is 37 raised to the 17th power, wrapped by int overflow.
            result = position != null ? position.hashCode() : 1;
            result = result * 37 + (in != null ? in.hashCode() : 0);
            result = result * 37 + (out != null ? out.hashCode() : 0);
            result = result * 37 + (cittdiff != null ? cittdiff.hashCode() : 0);
            result = result * 37 + (cittthan != null ? cittthan.hashCode() : 0);
            result = result * 37 + (turnover_rate != null ? turnover_rate.hashCode() : 0);
            result = result * 37 + (volume_ratio != null ? volume_ratio.hashCode() : 0);
            result = result * 37 + (bid_size != null ? bid_size.hashCode() : 0);
            result = result * 37 + (ask_size != null ? ask_size.hashCode() : 0);
            result = result * 37 + (vcm != null ? vcm.hashCode() : 0);
            result = result * 37 + (cas != null ? cas.hashCode() : 0);
            result = result * 37 + (bq_bid != null ? bq_bid.hashCode() : 0);
            result = result * 37 + (bq_ask != null ? bq_ask.hashCode() : 0);
            result = result * 37 + (nav != null ? nav.hashCode() : 0);
            result = result * 37 + (iopv != null ? iopv.hashCode() : 0);
            result = result * 37 + (discount_ratio != null ? discount_ratio.hashCode() : 0);
            result = result * 37 + (pos != null ? pos.hashCode() : 0);
            result = result * 37 + (iep != null ? iep.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable and not thread-safe; it may be reused, and each build() call makes a new message
     * from its current field values.
     */
    public static final class Builder extends Message.Builder<FundQuoteData> {

        public List<Position> position;
        public Long in;
        public Long out;
        public Long cittdiff;
        public Integer cittthan;
        public Integer turnover_rate;
        public Integer volume_ratio;
        public Long bid_size;
        public Long ask_size;
        public VCMInfo vcm;
        public CASInfo cas;
        public BrokerQueue bq_bid;
        public BrokerQueue bq_ask;
        public Long nav;
        public Long iopv;
        public Integer discount_ratio;
        public POSInfo pos;
        public IEPInfo iep;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing message, so a modified copy can be made by changing a
         * few fields and calling build() again.
         */
        public Builder(FundQuoteData message) {
            super(message);
            // A null message leaves every field null, the same as the no-argument constructor.
            if (message == null) return;
            // copyOf makes a separate list for the builder, so editing the builder's list does not
            // change the message it came from.
            this.position = copyOf(message.position);
            this.in = message.in;
            this.out = message.out;
            this.cittdiff = message.cittdiff;
            this.cittthan = message.cittthan;
            this.turnover_rate = message.turnover_rate;
            this.volume_ratio = message.volume_ratio;
            this.bid_size = message.bid_size;
            this.ask_size = message.ask_size;
            this.vcm = message.vcm;
            this.cas = message.cas;
            this.bq_bid = message.bq_bid;
            this.bq_ask = message.bq_ask;
            this.nav = message.nav;
            this.iopv = message.iopv;
            this.discount_ratio = message.discount_ratio;
            this.pos = message.pos;
            this.iep = message.iep;
        }

        /**
         * Only the position setter checks its argument, using checkForNulls on the list; the other
         * setters accept any value, including null.
         */
        public Builder position(List<Position> position) {
            checkForNulls(position);
            this.position = position;
            return this;
        }

        public Builder in(Long in) {
            this.in = in;
            return this;
        }

        public Builder out(Long out) {
            this.out = out;
            return this;
        }

        public Builder cittdiff(Long cittdiff) {
            this.cittdiff = cittdiff;
            return this;
        }

        public Builder cittthan(Integer cittthan) {
            this.cittthan = cittthan;
            return this;
        }

        public Builder turnover_rate(Integer turnover_rate) {
            this.turnover_rate = turnover_rate;
            return this;
        }

        public Builder volume_ratio(Integer volume_ratio) {
            this.volume_ratio = volume_ratio;
            return this;
        }

        public Builder bid_size(Long bid_size) {
            this.bid_size = bid_size;
            return this;
        }

        public Builder ask_size(Long ask_size) {
            this.ask_size = ask_size;
            return this;
        }

        public Builder vcm(VCMInfo vcm) {
            this.vcm = vcm;
            return this;
        }

        public Builder cas(CASInfo cas) {
            this.cas = cas;
            return this;
        }

        public Builder bq_bid(BrokerQueue bq_bid) {
            this.bq_bid = bq_bid;
            return this;
        }

        public Builder bq_ask(BrokerQueue bq_ask) {
            this.bq_ask = bq_ask;
            return this;
        }

        public Builder nav(Long nav) {
            this.nav = nav;
            return this;
        }

        public Builder iopv(Long iopv) {
            this.iopv = iopv;
            return this;
        }

        public Builder discount_ratio(Integer discount_ratio) {
            this.discount_ratio = discount_ratio;
            return this;
        }

        public Builder pos(POSInfo pos) {
            this.pos = pos;
            return this;
        }

        public Builder iep(IEPInfo iep) {
            this.iep = iep;
            return this;
        }

        @Override
        public FundQuoteData build() {
            return new FundQuoteData(this);
        }
    }
}
