/*
 * Immutable Wire protobuf message with two repeated fields (position and bs_quote), one nested
 * Quote (ah_quote) and nineteen boxed integer fields. Callers set values on the nested Builder,
 * which can start empty or be seeded from an existing message. build() passes the builder to the
 * private constructor, which runs both lists through immutableCopyOf and assigns the rest by
 * reference. Any scalar or ah_quote left unset stays null in the message. equals and hashCode walk
 * all twenty-two fields in declaration order, and the hash is cached in the hashCode field
 * inherited from Message.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class StockQuoteData extends Message {

    /**
     * Fields never take these values automatically, because the constructor stores builder values
     * as they are. These constants hold the zero or empty value a reader can substitute for a null
     * field. Both list defaults are Collections.emptyList(), which cannot be modified.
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
    public static final Integer DEFAULT_PREMIUM = 0;
    public static final Integer DEFAULT_PREMIUMHA = 0;
    public static final List<Quote> DEFAULT_BS_QUOTE = Collections.emptyList();
    public static final Long DEFAULT_REFER_PRICE = 0L;
    public static final Long DEFAULT_MATCH_VOL = 0L;
    public static final Long DEFAULT_UNMATCH_VOL = 0L;
    public static final Integer DEFAULT_PE_STC = 0;
    public static final Integer DEFAULT_PE_TTM = 0;

    /**
     * Repeated field of Position messages. Tag numbers identify fields in encoded bytes, so
     * renumbering a tag or reusing a retired one breaks decoding of data written with the old
     * numbering.
     */
    @ProtoField(label = Label.REPEATED, tag = 1)
    public final List<Position> position;

    /**
     * 内盘
     */
    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long in;

    /**
     * 外盘
     */
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long out;

    /**
     * 市盈率
     */
    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer pe;

    /**
     * 市净率
     */
    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer pb;

    /**
     * Signed INT64, unlike the UINT64 in and out fields, so negative values keep their sign after
     * decoding. A negative int64 is encoded as a ten-byte varint.
     */
    @ProtoField(tag = 6, type = Datatype.INT64)
    public final Long cittdiff;

    /**
     * Plain INT32: a negative value here also takes ten bytes on the wire, since protobuf
     * sign-extends int32 to 64 bits.
     */
    @ProtoField(tag = 7, type = Datatype.INT32)
    public final Integer cittthan;

    /**
     * 换手率
     */
    @ProtoField(tag = 8, type = Datatype.INT32)
    public final Integer turnover_rate;

    /**
     * 量比
     */
    @ProtoField(tag = 9, type = Datatype.INT32)
    public final Integer volume_ratio;

    /**
     * bid_size and ask_size are UINT64 held in a signed Long. A wire value above Long.MAX_VALUE
     * (2^63 - 1) therefore reads as negative in Java, so treat these as unsigned when comparing or
     * printing.
     */
    @ProtoField(tag = 10, type = Datatype.UINT64)
    public final Long bid_size;

    @ProtoField(tag = 11, type = Datatype.UINT64)
    public final Long ask_size;

    /**
     * 总市值
     */
    @ProtoField(tag = 12, type = Datatype.INT64)
    public final Long market_value;

    /**
     * 流通市值
     */
    @ProtoField(tag = 13, type = Datatype.INT64)
    public final Long circulation_value;

    /**
     * 溢价率
     */
    @ProtoField(tag = 14, type = Datatype.INT32)
    public final Integer premium;

    /**
     * AH股对应报价
     */
    @ProtoField(tag = 15)
    public final Quote ah_quote;

    /**
     * A separate INT32 field from premium at tag 14. Each is copied, compared and hashed on its
     * own, so setting one never fills the other.
     */
    @ProtoField(tag = 16, type = Datatype.INT32)
    public final Integer premiumHA;

    /**
     * 买卖盘
     */
    @ProtoField(label = Label.REPEATED, tag = 17)
    public final List<Quote> bs_quote;

    /**
     * 参考价
     */
    @ProtoField(tag = 18, type = Datatype.INT64)
    public final Long refer_price;

    /**
     * 已成交量
     */
    @ProtoField(tag = 19, type = Datatype.UINT64)
    public final Long match_vol;

    /**
     * 未成交量
     */
    @ProtoField(tag = 20, type = Datatype.UINT64)
    public final Long unmatch_vol;

    /**
     * 静态市盈率
     */
    @ProtoField(tag = 21, type = Datatype.INT32)
    public final Integer pe_stc;

    /**
     * TTM市盈率
     */
    @ProtoField(tag = 22, type = Datatype.INT32)
    public final Integer pe_ttm;

    /**
     * Reached only from Builder.build(). Both repeated fields go through immutableCopyOf. ah_quote
     * and the boxed scalars become the same references the builder held, and nothing is checked or
     * defaulted here.
     */
    private StockQuoteData(Builder builder) {
        super(builder);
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
        this.premium = builder.premium;
        this.ah_quote = builder.ah_quote;
        this.premiumHA = builder.premiumHA;
        this.bs_quote = immutableCopyOf(builder.bs_quote);
        this.refer_price = builder.refer_price;
        this.match_vol = builder.match_vol;
        this.unmatch_vol = builder.unmatch_vol;
        this.pe_stc = builder.pe_stc;
        this.pe_ttm = builder.pe_ttm;
    }

    /**
     * Returns true at once for the same instance. Otherwise every one of the twenty-two fields
     * must match, compared pairwise in declaration order with Message's two-argument equals
     * helper.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StockQuoteData)) return false;
        StockQuoteData o = (StockQuoteData) other;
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
                && equals(premium, o.premium)
                && equals(ah_quote, o.ah_quote)
                && equals(premiumHA, o.premiumHA)
                && equals(bs_quote, o.bs_quote)
                && equals(refer_price, o.refer_price)
                && equals(match_vol, o.match_vol)
                && equals(unmatch_vol, o.unmatch_vol)
                && equals(pe_stc, o.pe_stc)
                && equals(pe_ttm, o.pe_ttm);
    }

    @Override
    public int hashCode() {
        // A zero in the inherited hashCode field means the hash is not yet computed. A message
        // whose fields happen to combine to 0 is recomputed on every call, with the same result
        // each time because the fields are final. Each step multiplies by 37 and adds the next
        // field's hash, wrapping on int overflow.
        int result = hashCode;
        if (result == 0) {
            // A null list contributes 1 rather than 0. That matches an empty list, whose hashCode
            // is 1 under the java.util.List contract, so an unset list and an empty list hash
            // alike.
            result = position != null ? position.hashCode() : 1;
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
            result = result * 37 + (premium != null ? premium.hashCode() : 0);
            result = result * 37 + (ah_quote != null ? ah_quote.hashCode() : 0);
            result = result * 37 + (premiumHA != null ? premiumHA.hashCode() : 0);
            // Same null-as-1 rule as position, for the second repeated field.
            result = result * 37 + (bs_quote != null ? bs_quote.hashCode() : 1);
            result = result * 37 + (refer_price != null ? refer_price.hashCode() : 0);
            result = result * 37 + (match_vol != null ? match_vol.hashCode() : 0);
            result = result * 37 + (unmatch_vol != null ? unmatch_vol.hashCode() : 0);
            result = result * 37 + (pe_stc != null ? pe_stc.hashCode() : 0);
            result = result * 37 + (pe_ttm != null ? pe_ttm.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable builder with public fields, and each setter returns this for chaining. Assigning the
     * list fields directly skips the checkForNulls call made by the position and bs_quote setters.
     */
    public static final class Builder extends Message.Builder<StockQuoteData> {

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
        public Integer premium;
        public Quote ah_quote;
        public Integer premiumHA;
        public List<Quote> bs_quote;
        public Long refer_price;
        public Long match_vol;
        public Long unmatch_vol;
        public Integer pe_stc;
        public Integer pe_ttm;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing message so a few fields can be changed before building
         * a new one. A null message leaves every field null, as with the no-argument constructor.
         */
        public Builder(StockQuoteData message) {
            super(message);
            if (message == null) return;
            // Both lists go through copyOf, while ah_quote and the scalars are taken as the same
            // references the source message holds.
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
            this.premium = message.premium;
            this.ah_quote = message.ah_quote;
            this.premiumHA = message.premiumHA;
            this.bs_quote = copyOf(message.bs_quote);
            this.refer_price = message.refer_price;
            this.match_vol = message.match_vol;
            this.unmatch_vol = message.unmatch_vol;
            this.pe_stc = message.pe_stc;
            this.pe_ttm = message.pe_ttm;
        }

        /**
         * Passes the list to checkForNulls, then keeps the caller's reference as it is. Edits the
         * caller makes to that list before build() are therefore seen by build(), which is where
         * immutableCopyOf is applied.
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

        public Builder premium(Integer premium) {
            this.premium = premium;
            return this;
        }

        public Builder ah_quote(Quote ah_quote) {
            this.ah_quote = ah_quote;
            return this;
        }

        public Builder premiumHA(Integer premiumHA) {
            this.premiumHA = premiumHA;
            return this;
        }

        /**
         * Same handling as position: checkForNulls, then the caller's list is kept by reference
         * until build().
         */
        public Builder bs_quote(List<Quote> bs_quote) {
            checkForNulls(bs_quote);
            this.bs_quote = bs_quote;
            return this;
        }

        public Builder refer_price(Long refer_price) {
            this.refer_price = refer_price;
            return this;
        }

        public Builder match_vol(Long match_vol) {
            this.match_vol = match_vol;
            return this;
        }

        public Builder unmatch_vol(Long unmatch_vol) {
            this.unmatch_vol = unmatch_vol;
            return this;
        }

        public Builder pe_stc(Integer pe_stc) {
            this.pe_stc = pe_stc;
            return this;
        }

        public Builder pe_ttm(Integer pe_ttm) {
            this.pe_ttm = pe_ttm;
            return this;
        }

        /**
         * Each call makes a new message from the builder's current fields, so one builder can
         * produce several messages. Later setter calls reassign builder fields and leave messages
         * already built untouched.
         */
        @Override
        public StockQuoteData build() {
            return new StockQuoteData(this);
        }
    }
}
