/*
 * Defines an immutable Wire protobuf message with a repeated position list, eight INT32 figures, a
 * WarrantType enum and three nested messages (one Quote and two BrokerQueue), created through its
 * nested Builder. build() passes the builder to a private constructor that copies each field. Both
 * equals and hashCode walk all thirteen fields in the same order, and a Builder made from a
 * message starts from that message's values. Unset fields stay null; none of the DEFAULT_
 * constants is applied here.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class WarrantQuoteData extends Message {

    public static final List<Position> DEFAULT_POSITION = Collections.emptyList();
    public static final Integer DEFAULT_TURNOVER_RATE = 0;
    /**
     * WT_OTHER is both the first WarrantType constant and the one numbered 0.
     */
    public static final WarrantType DEFAULT_WT = WarrantType.WT_OTHER;
    public static final Integer DEFAULT_PREMIUM = 0;
    public static final Integer DEFAULT_IMPLIED_VOLATILITY = 0;
    public static final Integer DEFAULT_DELTA = 0;
    public static final Integer DEFAULT_MONEYNESS = 0;
    public static final Integer DEFAULT_GEARING = 0;
    public static final Integer DEFAULT_EFFGEARING = 0;
    public static final Integer DEFAULT_DIFF_RATIO = 0;

    /**
     * The tags skip 2-5, 7-9 and 18-20, so only the numbers declared here map to fields. They must
     * stay fixed for previously encoded data to decode the same way.
     */
    @ProtoField(tag = 1, label = Label.REPEATED)
    public final List<Position> position;

    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer turnover_rate;

    /**
     * This ENUM field is encoded through WarrantType.getValue() and holds one of the six constants
     * or null.
     */
    @ProtoField(tag = 10, type = Datatype.ENUM)
    public final WarrantType wt;

    @ProtoField(tag = 11, type = Datatype.INT32)
    public final Integer premium;

    @ProtoField(tag = 12, type = Datatype.INT32)
    public final Integer implied_volatility;

    @ProtoField(tag = 13, type = Datatype.INT32)
    public final Integer delta;

    @ProtoField(tag = 14, type = Datatype.INT32)
    public final Integer moneyness;

    @ProtoField(tag = 15, type = Datatype.INT32)
    public final Integer gearing;

    @ProtoField(tag = 16, type = Datatype.INT32)
    public final Integer effgearing;

    @ProtoField(tag = 17, type = Datatype.INT32)
    public final Integer diff_ratio;

    /**
     * The nested messages are held by reference and compared through their own equals.
     */
    @ProtoField(tag = 21)
    public final Quote underling_quote;

    @ProtoField(tag = 22)
    public final BrokerQueue bq_bid;

    @ProtoField(tag = 23)
    public final BrokerQueue bq_ask;

    /**
     * Copies the builder state once; the nested Quote and BrokerQueue objects are shared with the
     * builder, not duplicated.
     */
    private WarrantQuoteData(Builder builder) {
        super(builder);
        this.position = immutableCopyOf(builder.position);
        this.turnover_rate = builder.turnover_rate;
        this.wt = builder.wt;
        this.premium = builder.premium;
        this.implied_volatility = builder.implied_volatility;
        this.delta = builder.delta;
        this.moneyness = builder.moneyness;
        this.gearing = builder.gearing;
        this.effgearing = builder.effgearing;
        this.diff_ratio = builder.diff_ratio;
        this.underling_quote = builder.underling_quote;
        this.bq_bid = builder.bq_bid;
        this.bq_ask = builder.bq_ask;
    }

    @Override
    public boolean equals(Object other) {
        // The instanceof test also rejects null, so no separate null check is needed.
        if (other == this) return true;
        if (!(other instanceof WarrantQuoteData)) return false;
        WarrantQuoteData o = (WarrantQuoteData) other;
        // Stops at the first differing field; the comparison uses the same field order as
        // hashCode.
        return equals(position, o.position)
                && equals(turnover_rate, o.turnover_rate)
                && equals(wt, o.wt)
                && equals(premium, o.premium)
                && equals(implied_volatility, o.implied_volatility)
                && equals(delta, o.delta)
                && equals(moneyness, o.moneyness)
                && equals(gearing, o.gearing)
                && equals(effgearing, o.effgearing)
                && equals(diff_ratio, o.diff_ratio)
                && equals(underling_quote, o.underling_quote)
                && equals(bq_bid, o.bq_bid)
                && equals(bq_ask, o.bq_ask);
    }

    @Override
    public int hashCode() {
        // Here 0 in the inherited cache means uncomputed. A null or empty position both seed 1,
        // since an empty List.hashCode is 1. Example: with only wt set, the steps give 37, then
        // 1369 plus the enum's hash, then that sum multiplied by 37 ten more times.
        int result = hashCode;
        if (result == 0) {
            result = (position != null ? position.hashCode() : 1);
            result = result * 37 + (turnover_rate != null ? turnover_rate.hashCode() : 0);
            // Enum.hashCode is the identity hash, so this term, and with it the whole message
            // hash, cannot be relied on to match across JVM runs.
            result = result * 37 + (wt != null ? wt.hashCode() : 0);
            result = result * 37 + (premium != null ? premium.hashCode() : 0);
            result = result * 37 + (implied_volatility != null ? implied_volatility.hashCode() : 0);
            result = result * 37 + (delta != null ? delta.hashCode() : 0);
            result = result * 37 + (moneyness != null ? moneyness.hashCode() : 0);
            result = result * 37 + (gearing != null ? gearing.hashCode() : 0);
            result = result * 37 + (effgearing != null ? effgearing.hashCode() : 0);
            result = result * 37 + (diff_ratio != null ? diff_ratio.hashCode() : 0);
            result = result * 37 + (underling_quote != null ? underling_quote.hashCode() : 0);
            result = result * 37 + (bq_bid != null ? bq_bid.hashCode() : 0);
            result = result * 37 + (bq_ask != null ? bq_ask.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * This builder is mutable, and its public fields allow direct assignment that bypasses the
     * null check in position().
     */
    public static final class Builder extends Message.Builder<WarrantQuoteData> {

        public List<Position> position;
        public Integer turnover_rate;
        public WarrantType wt;
        public Integer premium;
        public Integer implied_volatility;
        public Integer delta;
        public Integer moneyness;
        public Integer gearing;
        public Integer effgearing;
        public Integer diff_ratio;
        public Quote underling_quote;
        public BrokerQueue bq_bid;
        public BrokerQueue bq_ask;

        public Builder() {
        }

        /**
         * A null message leaves every field null. Otherwise position goes through copyOf, and the
         * nested messages are shared by reference.
         */
        public Builder(WarrantQuoteData message) {
            super(message);
            if (message == null) return;
            this.position = copyOf(message.position);
            this.turnover_rate = message.turnover_rate;
            this.wt = message.wt;
            this.premium = message.premium;
            this.implied_volatility = message.implied_volatility;
            this.delta = message.delta;
            this.moneyness = message.moneyness;
            this.gearing = message.gearing;
            this.effgearing = message.effgearing;
            this.diff_ratio = message.diff_ratio;
            this.underling_quote = message.underling_quote;
            this.bq_bid = message.bq_bid;
            this.bq_ask = message.bq_ask;
        }

        /**
         * This is the only setter that validates: checkForNulls runs on the list, which is then
         * stored as given.
         */
        public Builder position(List<Position> position) {
            checkForNulls(position);
            this.position = position;
            return this;
        }

        /**
         * The other setters store their argument as-is, null included, and return this for
         * chaining.
         */
        public Builder turnover_rate(Integer turnover_rate) {
            this.turnover_rate = turnover_rate;
            return this;
        }

        public Builder wt(WarrantType wt) {
            this.wt = wt;
            return this;
        }

        public Builder premium(Integer premium) {
            this.premium = premium;
            return this;
        }

        public Builder implied_volatility(Integer implied_volatility) {
            this.implied_volatility = implied_volatility;
            return this;
        }

        public Builder delta(Integer delta) {
            this.delta = delta;
            return this;
        }

        public Builder moneyness(Integer moneyness) {
            this.moneyness = moneyness;
            return this;
        }

        public Builder gearing(Integer gearing) {
            this.gearing = gearing;
            return this;
        }

        public Builder effgearing(Integer effgearing) {
            this.effgearing = effgearing;
            return this;
        }

        public Builder diff_ratio(Integer diff_ratio) {
            this.diff_ratio = diff_ratio;
            return this;
        }

        public Builder underling_quote(Quote underling_quote) {
            this.underling_quote = underling_quote;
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

        @Override
        public WarrantQuoteData build() {
            // Builds a fresh message from the current values and leaves the builder intact for
            // reuse.
            return new WarrantQuoteData(this);
        }
    }
}
