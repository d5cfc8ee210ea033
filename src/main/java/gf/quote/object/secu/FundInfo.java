/*
 * Immutable protobuf message holding a fund's trading attributes: a credit flag, trading currency,
 * upper and lower price limits, minimum trading unit, listed sector, share count and limit rate.
 * Values are set through the fluent Builder, whose build() passes itself to the private
 * constructor. The copy constructor lets a caller derive a changed message from an existing one.
 * equals and hashCode both walk all eight fields in tag order.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.market.ListedSector;

public final class FundInfo extends Message {

    /**
     * The constructor does not apply these defaults. A field the builder never set stays null, so
     * readers must fall back to the matching constant themselves.
     */
    public static final Boolean DEFAULT_CREDIT = false;
    public static final CurrencyType DEFAULT_CURRENCY = CurrencyType.OTH;
    public static final Long DEFAULT_PRICE_UPPER_LIMIT = 0L;
    public static final Long DEFAULT_PRICE_LOW_LIMIT = 0L;
    /**
     * trading_unit is UINT32 and share is UINT64 on the wire, but they are held in signed Integer
     * and Long. Values above Integer.MAX_VALUE or Long.MAX_VALUE therefore read back as negative
     * numbers.
     */
    public static final Integer DEFAULT_TRADING_UNIT = 0;
    public static final ListedSector DEFAULT_SECTOR = ListedSector.LS_NONE;
    public static final Long DEFAULT_SHARE = 0L;
    public static final Integer DEFAULT_LIMIT_RATE = 0;

    /**
     * 是否有信用
     */
    @ProtoField(tag = 1, type = Datatype.BOOL)
    public final Boolean credit;

    /**
     * 交易币种
     */
    @ProtoField(tag = 2, type = Datatype.ENUM)
    public final CurrencyType currency;

    /**
     * 价格上限
     */
    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long price_upper_limit;

    /**
     * 价格下限
     */
    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long price_low_limit;

    /**
     * 最小买卖单位
     */
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer trading_unit;

    /**
     * 所处板块
     */
    @ProtoField(tag = 6, type = Datatype.ENUM)
    public final ListedSector sector;

    /**
     * 股本
     */
    @ProtoField(tag = 7, type = Datatype.UINT64)
    public final Long share;

    /**
     * 涨跌幅限制
     */
    @ProtoField(tag = 8, type = Datatype.INT32)
    public final Integer limit_rate;

    /**
     * Fields are stored as references. None of them is a list and all are immutable types, so no
     * copy is made.
     */
    private FundInfo(FundInfo.Builder builder) {
        super(builder);
        this.credit = builder.credit;
        this.currency = builder.currency;
        this.price_upper_limit = builder.price_upper_limit;
        this.price_low_limit = builder.price_low_limit;
        this.trading_unit = builder.trading_unit;
        this.sector = builder.sector;
        this.share = builder.share;
        this.limit_rate = builder.limit_rate;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FundInfo)) return false;
        FundInfo o = (FundInfo) other;
        // Each comparison goes through the inherited null-safe two-argument helper, so two
        // messages with the same fields null are equal. Only these eight fields take part.
        return equals(credit, o.credit)
                && equals(currency, o.currency)
                && equals(price_upper_limit, o.price_upper_limit)
                && equals(price_low_limit, o.price_low_limit)
                && equals(trading_unit, o.trading_unit)
                && equals(sector, o.sector)
                && equals(share, o.share)
                && equals(limit_rate, o.limit_rate);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks the cached value as unset. For example, with credit = false and every other
        // field null, the hash starts from Boolean.FALSE.hashCode() = 1237 and goes through seven
        // multiplications by 37. The result is stored in the inherited field.
        if (result == 0) {
            result = credit != null ? credit.hashCode() : 0;
            result = result * 37 + (currency != null ? currency.hashCode() : 0);
            result = result * 37 + (price_upper_limit != null ? price_upper_limit.hashCode() : 0);
            result = result * 37 + (price_low_limit != null ? price_low_limit.hashCode() : 0);
            result = result * 37 + (trading_unit != null ? trading_unit.hashCode() : 0);
            result = result * 37 + (sector != null ? sector.hashCode() : 0);
            result = result * 37 + (share != null ? share.hashCode() : 0);
            result = result * 37 + (limit_rate != null ? limit_rate.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<FundInfo> {

        public Boolean credit;
        public CurrencyType currency;
        public Long price_upper_limit;
        public Long price_low_limit;
        public Integer trading_unit;
        public ListedSector sector;
        public Long share;
        public Integer limit_rate;

        public Builder() {
        }

        /**
         * A null message yields an empty builder. Otherwise every field is copied, so the new
         * builder can be edited and built without touching the source.
         */
        public Builder(FundInfo message) {
            super(message);
            if (message == null) return;
            this.credit = message.credit;
            this.currency = message.currency;
            this.price_upper_limit = message.price_upper_limit;
            this.price_low_limit = message.price_low_limit;
            this.trading_unit = message.trading_unit;
            this.sector = message.sector;
            this.share = message.share;
            this.limit_rate = message.limit_rate;
        }

        public Builder credit(Boolean credit) {
            this.credit = credit;
            return this;
        }

        public Builder currency(CurrencyType currency) {
            this.currency = currency;
            return this;
        }

        public Builder price_upper_limit(Long price_upper_limit) {
            this.price_upper_limit = price_upper_limit;
            return this;
        }

        public Builder price_low_limit(Long price_low_limit) {
            this.price_low_limit = price_low_limit;
            return this;
        }

        public Builder trading_unit(Integer trading_unit) {
            this.trading_unit = trading_unit;
            return this;
        }

        public Builder sector(ListedSector sector) {
            this.sector = sector;
            return this;
        }

        public Builder share(Long share) {
            this.share = share;
            return this;
        }

        public Builder limit_rate(Integer limit_rate) {
            this.limit_rate = limit_rate;
            return this;
        }

        /**
         * No validation is done. Any mix of set and null fields builds, including a lower price
         * limit above the upper one.
         */
        @Override
        public FundInfo build() {
            return new FundInfo(this);
        }
    }
}
