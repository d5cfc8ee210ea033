/*
 * Immutable Wire message for one candlestick bar: time, prices, volume and amount, change and
 * turnover figures, futures position and settlement fields, and after-hours totals. A Builder
 * gathers values through chained setters. build() passes the builder to the private constructor,
 * which copies all seventeen fields unchanged. Builder(KLineData) reverses that to derive an
 * edited copy. equals compares every field, while hashCode folds them in declaration order and
 * caches the result.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.UINT64;

/**
 * K线数据
 */
public final class KLineData extends Message {

    /**
     * 时间
     */
    @ProtoField(tag = 1, type = UINT64)
    public final Long time;

    /**
     * 昨收盘
     */
    @ProtoField(tag = 2, type = INT64)
    public final Long pclose;

    /**
     * 开盘
     */
    @ProtoField(tag = 3, type = INT64)
    public final Long open;

    /**
     * 收盘
     */
    @ProtoField(tag = 4, type = INT64)
    public final Long close;

    /**
     * 最高
     */
    @ProtoField(tag = 5, type = INT64)
    public final Long high;

    /**
     * 最低
     */
    @ProtoField(tag = 6, type = INT64)
    public final Long low;

    /**
     * 均价
     */
    @ProtoField(tag = 7, type = INT64)
    public final Long avg;

    /**
     * 成交量
     */
    @ProtoField(tag = 8, type = UINT64)
    public final Long volume;

    /**
     * 成交额
     */
    @ProtoField(tag = 9, type = INT64)
    public final Long amount;

    /**
     * 涨跌额
     */
    @ProtoField(tag = 10, type = INT64)
    public final Long change;

    /**
     * 涨跌幅
     */
    @ProtoField(tag = 11, type = INT32)
    public final Integer roc;

    /**
     * 换手
     */
    @ProtoField(tag = 12, type = INT32)
    public final Integer turnover_rate;

    /**
     * 持仓总量(期货)
     */
    @ProtoField(tag = 13, type = INT64)
    public final Long total_long_position;

    /**
     * 日增仓量(期货)
     */
    @ProtoField(tag = 14, type = INT64)
    public final Long difference_position;

    /**
     * 结算价(期货)
     */
    @ProtoField(tag = 15, type = INT64)
    public final Long settl_price;

    /**
     * 盘后成交量
     */
    @ProtoField(tag = 16, type = UINT64)
    public final Long volume_after;

    /**
     * 盘后成交额
     */
    @ProtoField(tag = 17, type = INT64)
    public final Long amount_after;

    /**
     * Constants for readers only; the constructor never substitutes them. A bar with no volume set
     * therefore has volume null, not 0, and code reading fields must handle null.
     */
    public static final Long DEFAULT_TIME = 0L;
    public static final Long DEFAULT_PCLOSE = 0L;
    public static final Long DEFAULT_OPEN = 0L;
    public static final Long DEFAULT_CLOSE = 0L;
    public static final Long DEFAULT_HIGH = 0L;
    public static final Long DEFAULT_LOW = 0L;
    public static final Long DEFAULT_AVG = 0L;
    public static final Long DEFAULT_VOLUME = 0L;
    public static final Long DEFAULT_AMOUNT = 0L;
    public static final Long DEFAULT_CHANGE = 0L;
    /**
     * roc and turnover_rate are the only Integer fields, matching their INT32 wire type; every
     * other field is a Long.
     */
    public static final Integer DEFAULT_ROC = 0;
    public static final Integer DEFAULT_TURNOVER_RATE = 0;
    public static final Long DEFAULT_TOTAL_LONG_POSITION = 0L;
    public static final Long DEFAULT_DIFFERENCE_POSITION = 0L;
    public static final Long DEFAULT_SETTL_PRICE = 0L;
    public static final Long DEFAULT_VOLUME_AFTER = 0L;
    public static final Long DEFAULT_AMOUNT_AFTER = 0L;

    /**
     * Plain field-by-field copy. This constructor checks no relation among the values, such as low
     * not exceeding high, so a bar is kept exactly as it was built.
     */
    private KLineData(KLineData.Builder builder) {
        super(builder);
        this.time = builder.time;
        this.pclose = builder.pclose;
        this.open = builder.open;
        this.close = builder.close;
        this.high = builder.high;
        this.low = builder.low;
        this.avg = builder.avg;
        this.volume = builder.volume;
        this.amount = builder.amount;
        this.change = builder.change;
        this.roc = builder.roc;
        this.turnover_rate = builder.turnover_rate;
        this.total_long_position = builder.total_long_position;
        this.difference_position = builder.difference_position;
        this.settl_price = builder.settl_price;
        this.volume_after = builder.volume_after;
        this.amount_after = builder.amount_after;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof KLineData)) return false;
        KLineData o = (KLineData) other;
        // Stops at the first differing field. Bars with the same time but different prices are
        // unequal, because there is no comparison on time alone.
        return equals(time, o.time)
                && equals(pclose, o.pclose)
                && equals(open, o.open)
                && equals(close, o.close)
                && equals(high, o.high)
                && equals(low, o.low)
                && equals(avg, o.avg)
                && equals(volume, o.volume)
                && equals(amount, o.amount)
                && equals(change, o.change)
                && equals(roc, o.roc)
                && equals(turnover_rate, o.turnover_rate)
                && equals(total_long_position, o.total_long_position)
                && equals(difference_position, o.difference_position)
                && equals(settl_price, o.settl_price)
                && equals(volume_after, o.volume_after)
                && equals(amount_after, o.amount_after);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With time 1 and every other field null, the total is 1 after this step and 1 * 37^16
            // after the last, wrapped to int.
            result = time != null ? time.hashCode() : 0;
            result = result * 37 + (pclose != null ? pclose.hashCode() : 0);
            result = result * 37 + (open != null ? open.hashCode() : 0);
            result = result * 37 + (close != null ? close.hashCode() : 0);
            result = result * 37 + (high != null ? high.hashCode() : 0);
            result = result * 37 + (low != null ? low.hashCode() : 0);
            result = result * 37 + (avg != null ? avg.hashCode() : 0);
            result = result * 37 + (volume != null ? volume.hashCode() : 0);
            result = result * 37 + (amount != null ? amount.hashCode() : 0);
            result = result * 37 + (change != null ? change.hashCode() : 0);
            result = result * 37 + (roc != null ? roc.hashCode() : 0);
            result = result * 37 + (turnover_rate != null ? turnover_rate.hashCode() : 0);
            result = result * 37 + (total_long_position != null ? total_long_position.hashCode() : 0);
            result = result * 37 + (difference_position != null ? difference_position.hashCode() : 0);
            result = result * 37 + (settl_price != null ? settl_price.hashCode() : 0);
            result = result * 37 + (volume_after != null ? volume_after.hashCode() : 0);
            result = result * 37 + (amount_after != null ? amount_after.hashCode() : 0);
            // Stored in Message's hashCode field. The fields are final, so the cached value stays
            // valid; a computed 0 is simply recomputed on each call.
            hashCode = result;
        }
        return result;
    }

    /**
     * Fields are public and mutable. build() reads them once, so changing the builder afterwards
     * does not affect messages already built.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<KLineData> {

        /**
         * time is UINT64 on the wire but held in a signed Long, so a value of 2^63 or more appears
         * negative here; the same holds for volume and volume_after.
         */
        public Long time;
        public Long pclose;
        public Long open;
        public Long close;
        public Long high;
        public Long low;
        public Long avg;
        public Long volume;
        public Long amount;
        public Long change;
        public Integer roc;
        public Integer turnover_rate;
        public Long total_long_position;
        public Long difference_position;
        public Long settl_price;
        public Long volume_after;
        public Long amount_after;

        public Builder() {
        }

        /**
         * A null message returns early, leaving all seventeen fields null as Builder() does;
         * otherwise each field is taken over unchanged.
         */
        public Builder(KLineData message) {
            super(message);
            if (message == null) return;
            this.time = message.time;
            this.pclose = message.pclose;
            this.open = message.open;
            this.close = message.close;
            this.high = message.high;
            this.low = message.low;
            this.avg = message.avg;
            this.volume = message.volume;
            this.amount = message.amount;
            this.change = message.change;
            this.roc = message.roc;
            this.turnover_rate = message.turnover_rate;
            this.total_long_position = message.total_long_position;
            this.difference_position = message.difference_position;
            this.settl_price = message.settl_price;
            this.volume_after = message.volume_after;
            this.amount_after = message.amount_after;
        }

        /**
         * Setters accept null, which clears the field so that build() leaves it null in the
         * message.
         */
        public KLineData.Builder time(Long time) {
            this.time = time;
            return this;
        }

        public KLineData.Builder pclose(Long pclose) {
            this.pclose = pclose;
            return this;
        }

        public KLineData.Builder open(Long open) {
            this.open = open;
            return this;
        }

        public KLineData.Builder close(Long close) {
            this.close = close;
            return this;
        }

        public KLineData.Builder high(Long high) {
            this.high = high;
            return this;
        }

        public KLineData.Builder low(Long low) {
            this.low = low;
            return this;
        }

        public KLineData.Builder avg(Long avg) {
            this.avg = avg;
            return this;
        }

        public KLineData.Builder volume(Long volume) {
            this.volume = volume;
            return this;
        }

        public KLineData.Builder amount(Long amount) {
            this.amount = amount;
            return this;
        }

        public KLineData.Builder change(Long change) {
            this.change = change;
            return this;
        }

        public KLineData.Builder roc(Integer roc) {
            this.roc = roc;
            return this;
        }

        public KLineData.Builder turnover_rate(Integer turnoverRate) {
            this.turnover_rate = turnoverRate;
            return this;
        }

        /**
         * Like every setter here, the futures fields accept any value, including null; no field is
         * required before build().
         */
        public KLineData.Builder total_long_position(Long totalLongPosition) {
            this.total_long_position = totalLongPosition;
            return this;
        }

        public KLineData.Builder difference_position(Long differencePosition) {
            this.difference_position = differencePosition;
            return this;
        }

        public KLineData.Builder settl_price(Long settlPrice) {
            this.settl_price = settlPrice;
            return this;
        }

        /**
         * The after-hours volume and amount are set independently of volume and amount; neither
         * pair is derived from the other in this code.
         */
        public KLineData.Builder volume_after(Long volumeAfter) {
            this.volume_after = volumeAfter;
            return this;
        }

        public KLineData.Builder amount_after(Long amountAfter) {
            this.amount_after = amountAfter;
            return this;
        }

        @Override
        public KLineData build() {
            // Creates a new message on each call, copying whatever the builder holds at that
            // moment.
            return new KLineData(this);
        }
    }
}
