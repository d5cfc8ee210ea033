/*
 * Defines an immutable protobuf message for the Wire runtime that carries one quote record. The
 * record holds scalar prices, volumes and times, three status enums, a quote source, two flags and
 * nine fields of other quote-data types. The only constructor is private and takes a Builder,
 * whose build() passes itself in so each of the 42 builder fields can be copied into a final
 * field. The @ProtoField tag on each field, not its declaration order, fixes its identity in the
 * encoded bytes. equals compares all 42 fields, and hashCode folds them in the same order and
 * caches the result in the inherited hashCode field.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.market.MarketStatus;

public final class QuoteData extends Message {

    /**
     * One public DEFAULT_ constant exists per scalar or enum field, but no method in this class
     * reads them. The constructor copies builder values unchanged, so a field never set stays null
     * rather than taking its default, and code that needs a non-null value has to fall back to the
     * matching constant itself.
     */
    public static final Integer DEFAULT_SEQ = 0;
    public static final Long DEFAULT_TIME = 0L;
    public static final QuoteType DEFAULT_TYPE = QuoteType.QT_NONE;
    public static final Long DEFAULT_PCLOSE = 0L;
    public static final Long DEFAULT_OPEN = 0L;
    public static final Long DEFAULT_NOW = 0L;
    public static final Long DEFAULT_HIGH = 0L;
    public static final Long DEFAULT_LOW = 0L;
    public static final Long DEFAULT_CLOSE = 0L;
    public static final Long DEFAULT_CHANGE = 0L;
    public static final Integer DEFAULT_ROC = 0;
    public static final Integer DEFAULT_AMP = 0;
    public static final Long DEFAULT_AVG = 0L;
    public static final Long DEFAULT_VOLUME = 0L;
    public static final Long DEFAULT_AMOUNT = 0L;
    public static final TradingStatus DEFAULT_TRADING_STATUS = TradingStatus.TS_NORMAL;
    public static final MarketStatus DEFAULT_MARKET_STATUS = MarketStatus.MS_UNKNOWN;
    public static final SubTradingStatus DEFAULT_SUB_TRADING_STATUS = SubTradingStatus.STS_NONE;
    public static final Long DEFAULT_OPEN_PRICE_TIME = 0L;
    public static final Long DEFAULT_HIGH_P1Y = 0L;
    public static final Long DEFAULT_LOW_P1Y = 0L;
    public static final Integer DEFAULT_ACCER = 0;
    public static final Long DEFAULT_VOLUME_AFTER = 0L;
    public static final Long DEFAULT_AMOUNT_AFTER = 0L;
    public static final Long DEFAULT_BUY_BASE_PRICE = 0L;
    public static final Long DEFAULT_BUY_UPPER_LIMIT = 0L;
    public static final Long DEFAULT_SELL_BASE_PRICE = 0L;
    public static final Long DEFAULT_SELL_LOW_LIMIT = 0L;
    public static final Long DEFAULT_LUT = 0L;
    public static final QuoteSource DEFAULT_QUOTE_SOURCE = QuoteSource.QS_CAUTION;
    public static final Long DEFAULT_NOW_ORIGIN = 0L;
    public static final Boolean DEFAULT_DARKMARKET = false;
    public static final Boolean DEFAULT_BMP = false;

    /**
     * Declared UINT32 but held in a signed Integer, so an encoded value above 2147483647 reads
     * back negative in Java; Integer.toUnsignedLong gives the intended magnitude.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer seq;

    /**
     * UINT64 held in a signed Long: values of 2^63 and above appear negative, so
     * Long.compareUnsigned is the ordering to use if such values can occur.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long time;

    /**
     * ENUM fields are written as the enum constant's numeric value, not its name.
     */
    @ProtoField(tag = 3, type = Message.Datatype.ENUM)
    public final QuoteType type;

    /**
     * Plain INT64 rather than SINT64, so under protobuf varint encoding a negative value takes ten
     * bytes, while small non-negative values take one or two.
     */
    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long pclose;

    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public final Long open;

    @ProtoField(tag = 7, type = Message.Datatype.INT64)
    public final Long now;

    @ProtoField(tag = 8, type = Message.Datatype.INT64)
    public final Long high;

    @ProtoField(tag = 9, type = Message.Datatype.INT64)
    public final Long low;

    @ProtoField(tag = 10, type = Message.Datatype.INT64)
    public final Long close;

    @ProtoField(tag = 11, type = Message.Datatype.INT64)
    public final Long change;

    /**
     * INT32 sign-extends negatives on the wire, so a negative roc or amp also costs ten bytes.
     */
    @ProtoField(tag = 12, type = Message.Datatype.INT32)
    public final Integer roc;

    @ProtoField(tag = 13, type = Message.Datatype.INT32)
    public final Integer amp;

    @ProtoField(tag = 14, type = Message.Datatype.INT64)
    public final Long avg;

    @ProtoField(tag = 15, type = Message.Datatype.UINT64)
    public final Long volume;

    @ProtoField(tag = 16, type = Message.Datatype.INT64)
    public final Long amount;

    @ProtoField(tag = 17, type = Message.Datatype.ENUM)
    public final TradingStatus trading_status;

    @ProtoField(tag = 18, type = Message.Datatype.ENUM)
    public final MarketStatus market_status;

    @ProtoField(tag = 19, type = Message.Datatype.ENUM)
    public final SubTradingStatus sub_trading_status;

    /**
     * Tags jump from 19 to 21 and later to 30, 35, 50 and 70. These numbers are part of the
     * encoded format, so renumbering a field makes existing encoded data land in the wrong field
     * or be skipped.
     */
    @ProtoField(tag = 21, type = Message.Datatype.UINT64)
    public final Long open_price_time;

    @ProtoField(tag = 30, type = Message.Datatype.INT64)
    public final Long high_p1y;

    @ProtoField(tag = 31, type = Message.Datatype.INT64)
    public final Long low_p1y;

    @ProtoField(tag = 35, type = Message.Datatype.INT32)
    public final Integer accer;

    @ProtoField(tag = 36, type = Message.Datatype.UINT64)
    public final Long volume_after;

    @ProtoField(tag = 37, type = Message.Datatype.INT64)
    public final Long amount_after;

    @ProtoField(tag = 38, type = Message.Datatype.INT64)
    public final Long buy_base_price;

    @ProtoField(tag = 39, type = Message.Datatype.INT64)
    public final Long buy_upper_limit;

    @ProtoField(tag = 40, type = Message.Datatype.INT64)
    public final Long sell_base_price;

    @ProtoField(tag = 41, type = Message.Datatype.INT64)
    public final Long sell_low_limit;

    /**
     * No datatype is given, so Wire treats this as an embedded message field. Nothing in the class
     * limits how many of tags 50 to 58 are set at the same time.
     */
    @ProtoField(tag = 50)
    public final IndexQuoteData index;

    @ProtoField(tag = 51)
    public final StockQuoteData stock;

    @ProtoField(tag = 52)
    public final HKStockQuoteData hk_stock;

    @ProtoField(tag = 53)
    public final FundQuoteData fund;

    @ProtoField(tag = 54)
    public final BondQuoteData bond;

    @ProtoField(tag = 55)
    public final SectorQuoteData sector;

    @ProtoField(tag = 56)
    public final WarrantQuoteData warrant;

    @ProtoField(tag = 57)
    public final USSecuQuoteData us;

    @ProtoField(tag = 58)
    public final OptionQuoteData opt;

    @ProtoField(tag = 70, type = Message.Datatype.UINT64)
    public final Long lut;

    @ProtoField(tag = 71, type = Message.Datatype.ENUM)
    public final QuoteSource quote_source;

    @ProtoField(tag = 72, type = Message.Datatype.INT64)
    public final Long now_origin;

    /**
     * Boxed Boolean, so the field has three states: null when unset, true or false.
     * DEFAULT_DARKMARKET is not substituted for null.
     */
    @ProtoField(tag = 73, type = Message.Datatype.BOOL)
    public final Boolean darkmarket;

    @ProtoField(tag = 74, type = Message.Datatype.BOOL)
    public final Boolean bmp;

    /**
     * super(builder) hands the builder to the Wire base class before the fields are filled. Each
     * field is then copied by reference; boxed numbers and enums cannot change, so later edits to
     * the builder do not reach this message.
     */
    private QuoteData(Builder builder) {
        super(builder);
        this.seq = builder.seq;
        this.time = builder.time;
        this.type = builder.type;
        this.pclose = builder.pclose;
        this.open = builder.open;
        this.now = builder.now;
        this.high = builder.high;
        this.low = builder.low;
        this.close = builder.close;
        this.change = builder.change;
        this.roc = builder.roc;
        this.amp = builder.amp;
        this.avg = builder.avg;
        this.volume = builder.volume;
        this.amount = builder.amount;
        this.trading_status = builder.trading_status;
        this.market_status = builder.market_status;
        this.sub_trading_status = builder.sub_trading_status;
        this.open_price_time = builder.open_price_time;
        this.high_p1y = builder.high_p1y;
        this.low_p1y = builder.low_p1y;
        this.accer = builder.accer;
        this.volume_after = builder.volume_after;
        this.amount_after = builder.amount_after;
        this.buy_base_price = builder.buy_base_price;
        this.buy_upper_limit = builder.buy_upper_limit;
        this.sell_base_price = builder.sell_base_price;
        this.sell_low_limit = builder.sell_low_limit;
        // The nine nested quote objects are assigned by reference, so this message and the builder
        // it came from point at the same instances.
        this.index = builder.index;
        this.stock = builder.stock;
        this.hk_stock = builder.hk_stock;
        this.fund = builder.fund;
        this.bond = builder.bond;
        this.sector = builder.sector;
        this.warrant = builder.warrant;
        this.us = builder.us;
        this.opt = builder.opt;
        this.lut = builder.lut;
        this.quote_source = builder.quote_source;
        this.now_origin = builder.now_origin;
        this.darkmarket = builder.darkmarket;
        this.bmp = builder.bmp;
    }

    /**
     * Returns true at once for the same instance. Otherwise it compares the fields in declaration
     * order through the inherited two-argument equals helper and stops at the first difference;
     * nested quote objects use their own equals, so the comparison is deep.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // QuoteData is final, so this test accepts only the same class, and it also rejects null.
        if (!(other instanceof QuoteData)) {
            return false;
        }
        QuoteData o = (QuoteData)other;
        // A field added to the class must appear both here and in hashCode, or two equal messages
        // could hash differently.
        return equals(seq, o.seq) &&
                equals(time, o.time) &&
                equals(type, o.type) &&
                equals(pclose, o.pclose) &&
                equals(open, o.open) &&
                equals(now, o.now) &&
                equals(high, o.high) &&
                equals(low, o.low) &&
                equals(close, o.close) &&
                equals(change, o.change) &&
                equals(roc, o.roc) &&
                equals(amp, o.amp) &&
                equals(avg, o.avg) &&
                equals(volume, o.volume) &&
                equals(amount, o.amount) &&
                equals(trading_status, o.trading_status) &&
                equals(market_status, o.market_status) &&
                equals(sub_trading_status, o.sub_trading_status) &&
                equals(open_price_time, o.open_price_time) &&
                equals(high_p1y, o.high_p1y) &&
                equals(low_p1y, o.low_p1y) &&
                equals(accer, o.accer) &&
                equals(volume_after, o.volume_after) &&
                equals(amount_after, o.amount_after) &&
                equals(buy_base_price, o.buy_base_price) &&
                equals(buy_upper_limit, o.buy_upper_limit) &&
                equals(sell_base_price, o.sell_base_price) &&
                equals(sell_low_limit, o.sell_low_limit) &&
                equals(index, o.index) &&
                equals(stock, o.stock) &&
                equals(hk_stock, o.hk_stock) &&
                equals(fund, o.fund) &&
                equals(bond, o.bond) &&
                equals(sector, o.sector) &&
                equals(warrant, o.warrant) &&
                equals(us, o.us) &&
                equals(opt, o.opt) &&
                equals(lut, o.lut) &&
                equals(quote_source, o.quote_source) &&
                equals(now_origin, o.now_origin) &&
                equals(darkmarket, o.darkmarket) &&
                equals(bmp, o.bmp);
    }

    /**
     * Uses the inherited hashCode field as a cache, with 0 meaning not yet computed. A message
     * whose fields fold to exactly 0, such as one with every field null, is recomputed on each
     * call but still gets the same answer.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Each step computes result * 37 plus the field's hash, and a null field adds 0. For
            // seq = 1 and time = 2 with all else null: start at 1, then 1 * 37 + 2 = 39, then 39 *
            // 37 + 0 = 1443 for the null type. Each later null field multiplies by 37 again, and
            // int overflow wraps silently.
            result = seq != null ? seq.hashCode() : 0;
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (pclose != null ? pclose.hashCode() : 0);
            result = result * 37 + (open != null ? open.hashCode() : 0);
            result = result * 37 + (now != null ? now.hashCode() : 0);
            result = result * 37 + (high != null ? high.hashCode() : 0);
            result = result * 37 + (low != null ? low.hashCode() : 0);
            result = result * 37 + (close != null ? close.hashCode() : 0);
            result = result * 37 + (change != null ? change.hashCode() : 0);
            result = result * 37 + (roc != null ? roc.hashCode() : 0);
            result = result * 37 + (amp != null ? amp.hashCode() : 0);
            result = result * 37 + (avg != null ? avg.hashCode() : 0);
            result = result * 37 + (volume != null ? volume.hashCode() : 0);
            result = result * 37 + (amount != null ? amount.hashCode() : 0);
            // Java enum hash codes are identity hashes, so once any enum field is set the result
            // differs between JVM runs. It suits in-memory maps and sets, not storage or
            // transmission.
            result = result * 37 + (trading_status != null ? trading_status.hashCode() : 0);
            result = result * 37 + (market_status != null ? market_status.hashCode() : 0);
            result = result * 37 + (sub_trading_status != null ? sub_trading_status.hashCode() : 0);
            result = result * 37 + (open_price_time != null ? open_price_time.hashCode() : 0);
            result = result * 37 + (high_p1y != null ? high_p1y.hashCode() : 0);
            result = result * 37 + (low_p1y != null ? low_p1y.hashCode() : 0);
            result = result * 37 + (accer != null ? accer.hashCode() : 0);
            result = result * 37 + (volume_after != null ? volume_after.hashCode() : 0);
            result = result * 37 + (amount_after != null ? amount_after.hashCode() : 0);
            result = result * 37 + (buy_base_price != null ? buy_base_price.hashCode() : 0);
            result = result * 37 + (buy_upper_limit != null ? buy_upper_limit.hashCode() : 0);
            result = result * 37 + (sell_base_price != null ? sell_base_price.hashCode() : 0);
            result = result * 37 + (sell_low_limit != null ? sell_low_limit.hashCode() : 0);
            result = result * 37 + (index != null ? index.hashCode() : 0);
            result = result * 37 + (stock != null ? stock.hashCode() : 0);
            result = result * 37 + (hk_stock != null ? hk_stock.hashCode() : 0);
            result = result * 37 + (fund != null ? fund.hashCode() : 0);
            result = result * 37 + (bond != null ? bond.hashCode() : 0);
            result = result * 37 + (sector != null ? sector.hashCode() : 0);
            result = result * 37 + (warrant != null ? warrant.hashCode() : 0);
            result = result * 37 + (us != null ? us.hashCode() : 0);
            result = result * 37 + (opt != null ? opt.hashCode() : 0);
            result = result * 37 + (lut != null ? lut.hashCode() : 0);
            result = result * 37 + (quote_source != null ? quote_source.hashCode() : 0);
            result = result * 37 + (now_origin != null ? now_origin.hashCode() : 0);
            result = result * 37 + (darkmarket != null ? darkmarket.hashCode() : 0);
            result = result * 37 + (bmp != null ? bmp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable counterpart of the message, with public fields named like the message's that can be
     * set directly or through the chained setters. No field is required and build() performs no
     * checks, so an untouched builder yields a message with every field null.
     */
    public static final class Builder extends Message.Builder<QuoteData> {

        /**
         * All builder fields start null, and null is how an unset field reaches the built message.
         */
        public Integer seq;

        public Long time;

        public QuoteType type;

        public Long pclose;

        public Long open;

        public Long now;

        public Long high;

        public Long low;

        public Long close;

        public Long change;

        public Integer roc;

        public Integer amp;

        public Long avg;

        public Long volume;

        public Long amount;

        public TradingStatus trading_status;

        public MarketStatus market_status;

        public SubTradingStatus sub_trading_status;

        public Long open_price_time;

        public Long high_p1y;

        public Long low_p1y;

        public Integer accer;

        public Long volume_after;

        public Long amount_after;

        public Long buy_base_price;

        public Long buy_upper_limit;

        public Long sell_base_price;

        public Long sell_low_limit;

        public IndexQuoteData index;

        public StockQuoteData stock;

        public HKStockQuoteData hk_stock;

        public FundQuoteData fund;

        public BondQuoteData bond;

        public SectorQuoteData sector;

        public WarrantQuoteData warrant;

        public USSecuQuoteData us;

        public OptionQuoteData opt;

        public Long lut;

        public QuoteSource quote_source;

        public Long now_origin;

        public Boolean darkmarket;

        public Boolean bmp;

        /**
         * Leaves every field null, ready to be filled by the setters.
         */
        public Builder() {
        }

        /**
         * Prepares an existing message for editing. After super(message) runs, a null message
         * leaves an empty builder through the early return. Otherwise every field is copied by
         * reference, so changing the builder and building again gives a new message while the
         * original keeps its values.
         */
        public Builder(QuoteData message) {
            super(message);
            if (message == null) {
                return;
            }
            this.seq = message.seq;
            this.time = message.time;
            this.type = message.type;
            this.pclose = message.pclose;
            this.open = message.open;
            this.now = message.now;
            this.high = message.high;
            this.low = message.low;
            this.close = message.close;
            this.change = message.change;
            this.roc = message.roc;
            this.amp = message.amp;
            this.avg = message.avg;
            this.volume = message.volume;
            this.amount = message.amount;
            this.trading_status = message.trading_status;
            this.market_status = message.market_status;
            this.sub_trading_status = message.sub_trading_status;
            this.open_price_time = message.open_price_time;
            this.high_p1y = message.high_p1y;
            this.low_p1y = message.low_p1y;
            this.accer = message.accer;
            this.volume_after = message.volume_after;
            this.amount_after = message.amount_after;
            this.buy_base_price = message.buy_base_price;
            this.buy_upper_limit = message.buy_upper_limit;
            this.sell_base_price = message.sell_base_price;
            this.sell_low_limit = message.sell_low_limit;
            this.index = message.index;
            this.stock = message.stock;
            this.hk_stock = message.hk_stock;
            this.fund = message.fund;
            this.bond = message.bond;
            this.sector = message.sector;
            this.warrant = message.warrant;
            this.us = message.us;
            this.opt = message.opt;
            this.lut = message.lut;
            this.quote_source = message.quote_source;
            this.now_origin = message.now_origin;
            this.darkmarket = message.darkmarket;
            this.bmp = message.bmp;
        }

        /**
         * Each call creates a fresh QuoteData from the builder's current values. One builder can
         * therefore produce several messages, each a snapshot taken when build() ran.
         */
        @Override
        public QuoteData build() {
            return new QuoteData(this);
        }

        /**
         * Every setter stores its argument unchanged and returns this for chaining. Passing null
         * clears the field, and no range or sign check is made, so the unsigned limits noted on
         * the message fields are not enforced here.
         */
        public Builder seq(Integer seq) {
            this.seq = seq;
            return this;
        }

        public Builder time(Long time) {
            this.time = time;
            return this;
        }

        public Builder type(QuoteType type) {
            this.type = type;
            return this;
        }

        public Builder pclose(Long pclose) {
            this.pclose = pclose;
            return this;
        }

        public Builder open(Long open) {
            this.open = open;
            return this;
        }

        public Builder now(Long now) {
            this.now = now;
            return this;
        }

        public Builder high(Long high) {
            this.high = high;
            return this;
        }

        public Builder low(Long low) {
            this.low = low;
            return this;
        }

        public Builder close(Long close) {
            this.close = close;
            return this;
        }

        public Builder change(Long change) {
            this.change = change;
            return this;
        }

        public Builder roc(Integer roc) {
            this.roc = roc;
            return this;
        }

        public Builder amp(Integer amp) {
            this.amp = amp;
            return this;
        }

        public Builder avg(Long avg) {
            this.avg = avg;
            return this;
        }

        public Builder volume(Long volume) {
            this.volume = volume;
            return this;
        }

        public Builder amount(Long amount) {
            this.amount = amount;
            return this;
        }

        /**
         * Passing null to an enum setter leaves the field null; it is not mapped to the matching
         * DEFAULT_ constant.
         */
        public Builder trading_status(TradingStatus trading_status) {
            this.trading_status = trading_status;
            return this;
        }

        public Builder market_status(MarketStatus market_status) {
            this.market_status = market_status;
            return this;
        }

        public Builder sub_trading_status(SubTradingStatus sub_trading_status) {
            this.sub_trading_status = sub_trading_status;
            return this;
        }

        public Builder open_price_time(Long open_price_time) {
            this.open_price_time = open_price_time;
            return this;
        }

        public Builder high_p1y(Long high_p1y) {
            this.high_p1y = high_p1y;
            return this;
        }

        public Builder low_p1y(Long low_p1y) {
            this.low_p1y = low_p1y;
            return this;
        }

        public Builder accer(Integer accer) {
            this.accer = accer;
            return this;
        }

        public Builder volume_after(Long volume_after) {
            this.volume_after = volume_after;
            return this;
        }

        public Builder amount_after(Long amount_after) {
            this.amount_after = amount_after;
            return this;
        }

        public Builder buy_base_price(Long buy_base_price) {
            this.buy_base_price = buy_base_price;
            return this;
        }

        public Builder buy_upper_limit(Long buy_upper_limit) {
            this.buy_upper_limit = buy_upper_limit;
            return this;
        }

        public Builder sell_base_price(Long sell_base_price) {
            this.sell_base_price = sell_base_price;
            return this;
        }

        public Builder sell_low_limit(Long sell_low_limit) {
            this.sell_low_limit = sell_low_limit;
            return this;
        }

        /**
         * Setting one nested object does not clear the others, so a builder may carry any
         * combination of index, stock, hk_stock, fund, bond, sector, warrant, us and opt.
         */
        public Builder index(IndexQuoteData index) {
            this.index = index;
            return this;
        }

        public Builder stock(StockQuoteData stock) {
            this.stock = stock;
            return this;
        }

        public Builder hk_stock(HKStockQuoteData hk_stock) {
            this.hk_stock = hk_stock;
            return this;
        }

        public Builder fund(FundQuoteData fund) {
            this.fund = fund;
            return this;
        }

        public Builder bond(BondQuoteData bond) {
            this.bond = bond;
            return this;
        }

        public Builder sector(SectorQuoteData sector) {
            this.sector = sector;
            return this;
        }

        public Builder warrant(WarrantQuoteData warrant) {
            this.warrant = warrant;
            return this;
        }

        public Builder us(USSecuQuoteData us) {
            this.us = us;
            return this;
        }

        public Builder opt(OptionQuoteData opt) {
            this.opt = opt;
            return this;
        }

        public Builder lut(Long lut) {
            this.lut = lut;
            return this;
        }

        public Builder quote_source(QuoteSource quote_source) {
            this.quote_source = quote_source;
            return this;
        }

        public Builder now_origin(Long now_origin) {
            this.now_origin = now_origin;
            return this;
        }

        /**
         * darkmarket and bmp are boxed, so the builder can leave them null. DEFAULT_DARKMARKET and
         * DEFAULT_BMP are both false but are not applied by build().
         */
        public Builder darkmarket(Boolean darkmarket) {
            this.darkmarket = darkmarket;
            return this;
        }

        public Builder bmp(Boolean bmp) {
            this.bmp = bmp;
            return this;
        }
    }

}
