/*
 * Defines an immutable Wire protobuf message with fifteen tagged fields, built only through the
 * nested Builder because the constructor is private. Callers set values on a Builder and call
 * build(), which copies each builder field into a final field. The resulting equals and hashCode
 * cover every field in the same order. A Builder made from an existing message starts from that
 * message's values, so it can be edited into a new one. Fields left null stay null, because no
 * default is applied here.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class USSecuQuoteData extends Message {

    /**
     * These zero or empty fallbacks match each field's type. The constructor never reads them, so
     * an unset field stays null on the built message rather than taking these values.
     */
    public static final List<Position> DEFAULT_POSITION = Collections.emptyList();
    public static final Long DEFAULT_IN = 0L;
    public static final Long DEFAULT_OUT = 0L;
    public static final Integer DEFAULT_PE = 0;
    public static final Integer DEFAULT_PB = 0;
    public static final Long DEFAULT_CITTDIFF = 0L;
    public static final Integer DEFAULT_CITTTHAN = 0;
    public static final Integer DEFAULT_TURNOVER_RATE = 0;
    public static final Integer DEFAULT_VOLUME_RATIO = 0;
    public static final Long DEFAULT_BID_SIZE = 0L;
    public static final Long DEFAULT_ASK_SIZE = 0L;
    public static final Long DEFAULT_MARKET_VALUE = 0L;
    public static final Long DEFAULT_CIRCULATION_VALUE = 0L;
    public static final Integer DEFAULT_PREMIUMUH = 0;

    /**
     * This is the only list-typed field and the only one whose setter checks for nulls. Tag
     * numbers, not declaration order, identify fields in encoded data, so changing a tag stops
     * previously encoded messages from reading back the same way.
     */
    @ProtoField(tag = 1, label = Label.REPEATED)
    public final List<Position> position;

    
    /**
     * UINT64 is carried in a signed Long, so an encoded value above Long.MAX_VALUE reads back
     * negative; for example, 2^64-1 appears as -1.
     */
    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long in;

    
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long out;

    
    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer pe;

    
    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer pb;

    
    /**
     * As a signed INT64, a negative value is written as-is and takes the full ten varint bytes on
     * the wire.
     */
    @ProtoField(tag = 6, type = Datatype.INT64)
    public final Long cittdiff;

    
    @ProtoField(tag = 7, type = Datatype.INT32)
    public final Integer cittthan;

    
    @ProtoField(tag = 8, type = Datatype.INT32)
    public final Integer turnover_rate;

    
    @ProtoField(tag = 9, type = Datatype.INT32)
    public final Integer volume_ratio;

    
    @ProtoField(tag = 10, type = Datatype.UINT64)
    public final Long bid_size;

    
    @ProtoField(tag = 11, type = Datatype.UINT64)
    public final Long ask_size;

    
    @ProtoField(tag = 12, type = Datatype.INT64)
    public final Long market_value;

    
    @ProtoField(tag = 13, type = Datatype.INT64)
    public final Long circulation_value;

    
    /**
     * This nested Quote message is assigned by reference in the constructor, not duplicated.
     */
    @ProtoField(tag = 14)
    public final Quote uh_quote;

    
    @ProtoField(tag = 15, type = Datatype.INT32)
    public final Integer premiumUH;

    /**
     * Runs the base Message(builder) constructor first, then snapshots each builder field. Because
     * the fields are final and boxed Long and Integer values are immutable, later changes to the
     * Builder's scalar fields never reach this message.
     */
    private USSecuQuoteData(Builder builder) {
        super(builder);
        // Position is the only field that goes through a helper (immutableCopyOf); every other
        // field is a plain assignment.
        this.position = immutableCopyOf(builder.position);
        this.in = builder.in;
        this.out = builder.out;
        this.pe = builder.pe;
        this.pb = builder.pb;
        this.cittdiff = builder.cittdiff;
        this.cittthan = builder.cittthan;
        this.turnover_rate = builder.turnover_rate;
        this.volume_ratio = builder.volume_ratio;
        this.bid_size = builder.bid_size;
        this.ask_size = builder.ask_size;
        this.market_value = builder.market_value;
        this.circulation_value = builder.circulation_value;
        this.uh_quote = builder.uh_quote;
        this.premiumUH = builder.premiumUH;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check short-circuits, and the instanceof test also rejects null.
        if (other == this) return true;
        if (!(other instanceof USSecuQuoteData)) return false;
        USSecuQuoteData o = (USSecuQuoteData) other;
        // Compares all fifteen fields with the base class's two-argument equals helper and stops
        // at the first mismatch. The same fields feed hashCode, so equal messages produce equal
        // hashes.
        return equals(position, o.position)
                && equals(in, o.in)
                && equals(out, o.out)
                && equals(pe, o.pe)
                && equals(pb, o.pb)
                && equals(cittdiff, o.cittdiff)
                && equals(cittthan, o.cittthan)
                && equals(turnover_rate, o.turnover_rate)
                && equals(volume_ratio, o.volume_ratio)
                && equals(bid_size, o.bid_size)
                && equals(ask_size, o.ask_size)
                && equals(market_value, o.market_value)
                && equals(circulation_value, o.circulation_value)
                && equals(uh_quote, o.uh_quote)
                && equals(premiumUH, o.premiumUH);
    }

    @Override
    public int hashCode() {
        // Uses the hashCode field inherited from Message as a cache, where 0 means not yet
        // computed. A message whose hash really is 0 therefore recomputes on every call and still
        // returns 0.
        int result = hashCode;
        if (result == 0) {
            // A null position seeds 1, the same value an empty List.hashCode gives, so null and
            // empty lists start the hash identically; every other null field adds 0. Example:
            // position null, in=2L and the rest null gives 1, then 1*37+2=39, then 39 multiplied
            // by 37 thirteen more times, with int overflow wrapping silently.
            result = (position != null ? position.hashCode() : 1);
            result = result * 37 + (in != null ? in.hashCode() : 0);
            result = result * 37 + (out != null ? out.hashCode() : 0);
            result = result * 37 + (pe != null ? pe.hashCode() : 0);
            result = result * 37 + (pb != null ? pb.hashCode() : 0);
            result = result * 37 + (cittdiff != null ? cittdiff.hashCode() : 0);
            result = result * 37 + (cittthan != null ? cittthan.hashCode() : 0);
            result = result * 37 + (turnover_rate != null ? turnover_rate.hashCode() : 0);
            result = result * 37 + (volume_ratio != null ? volume_ratio.hashCode() : 0);
            result = result * 37 + (bid_size != null ? bid_size.hashCode() : 0);
            result = result * 37 + (ask_size != null ? ask_size.hashCode() : 0);
            result = result * 37 + (market_value != null ? market_value.hashCode() : 0);
            result = result * 37 + (circulation_value != null ? circulation_value.hashCode() : 0);
            result = result * 37 + (uh_quote != null ? uh_quote.hashCode() : 0);
            result = result * 37 + (premiumUH != null ? premiumUH.hashCode() : 0);
            // Concurrent first calls may each compute the hash, but they all store the same
            // number.
            hashCode = result;
        }
        return result;
    }

    /**
     * This mutable builder has no synchronization. Its public fields can be set directly or
     * through the chaining setters, but setting position directly skips the null check that
     * position() performs.
     */
    public static final class Builder extends Message.Builder<USSecuQuoteData> {

        public List<Position> position;
        public Long in;
        public Long out;
        public Integer pe;
        public Integer pb;
        public Long cittdiff;
        public Integer cittthan;
        public Integer turnover_rate;
        public Integer volume_ratio;
        public Long bid_size;
        public Long ask_size;
        public Long market_value;
        public Long circulation_value;
        public Quote uh_quote;
        public Integer premiumUH;

        public Builder() {
        }

        /**
         * Starts from an existing message for editing. super(message) runs before the null check,
         * and a null message leaves every field here null, the same as the no-arg constructor.
         */
        public Builder(USSecuQuoteData message) {
            super(message);
            if (message == null) return;
            // Position goes through copyOf, while uh_quote is shared by reference with the source
            // message.
            this.position = copyOf(message.position);
            this.in = message.in;
            this.out = message.out;
            this.pe = message.pe;
            this.pb = message.pb;
            this.cittdiff = message.cittdiff;
            this.cittthan = message.cittthan;
            this.turnover_rate = message.turnover_rate;
            this.volume_ratio = message.volume_ratio;
            this.bid_size = message.bid_size;
            this.ask_size = message.ask_size;
            this.market_value = message.market_value;
            this.circulation_value = message.circulation_value;
            this.uh_quote = message.uh_quote;
            this.premiumUH = message.premiumUH;
        }

        /**
         * This is the only setter that validates: it runs checkForNulls on the list, then stores
         * the list itself. Later changes the caller makes to that list are therefore visible in
         * this builder.
         */
        public Builder position(List<Position> position) {
            checkForNulls(position);
            this.position = position;
            return this;
        }

        /**
         * Each scalar setter stores the value as given, including null, which clears it, and
         * returns this for chaining.
         */
        public Builder in(Long in) {
            this.in = in;
            return this;
        }

        public Builder out(Long out) {
            this.out = out;
            return this;
        }

        public Builder pe(Integer pe) {
            this.pe = pe;
            return this;
        }

        public Builder pb(Integer pb) {
            this.pb = pb;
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

        public Builder market_value(Long market_value) {
            this.market_value = market_value;
            return this;
        }

        public Builder circulation_value(Long circulation_value) {
            this.circulation_value = circulation_value;
            return this;
        }

        public Builder uh_quote(Quote uh_quote) {
            this.uh_quote = uh_quote;
            return this;
        }

        public Builder premiumUH(Integer premiumUH) {
            this.premiumUH = premiumUH;
            return this;
        }

        @Override
        public USSecuQuoteData build() {
            return new USSecuQuoteData(this);
        }
    }
}
