/*
 * Immutable Wire protobuf message carrying one StockConnectMarket value, seven 64-bit integers and
 * one 32-bit integer. Callers fill the nested Builder through chained setters. build() then hands
 * the builder to the private constructor, which copies each field once into final fields, so later
 * builder changes never reach a built message. equals and hashCode cover all nine fields, and the
 * hash is cached after its first nonzero result.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StockConnectInfo extends Message {

    /**
     * The constructor copies builder values unchanged, so an unset field is null in the message,
     * not one of these values. These constants hold what a reader can substitute instead:
     * SCM_UNKNOWN for scm and zero for the numbers.
     */
    public static final StockConnectMarket DEFAULT_SCM = StockConnectMarket.SCM_UNKNOWN;
    public static final Long DEFAULT_TIME = 0L;
    public static final Long DEFAULT_DQB_TIME = 0L;
    public static final Long DEFAULT_DQB = 0L;
    public static final Long DEFAULT_BUY = 0L;
    public static final Long DEFAULT_SELL = 0L;
    public static final Long DEFAULT_BUYSELL = 0L;
    public static final Long DEFAULT_DQ_TOTAL = 0L;
    public static final Integer DEFAULT_RATE = 0;

    /**
     * Encoded as the number StockConnectMarket.getValue returns, so SCM_UNKNOWN travels as 0. Tags
     * 1 to 9 identify the fields in encoded bytes and must not be renumbered.
     */
    @ProtoField(tag = 1, type = Datatype.ENUM)
    public final StockConnectMarket scm;

    /**
     * time and dqb_time are UINT64 held in a signed Long, so a wire value above Long.MAX_VALUE
     * reads as negative here. Treat them as unsigned when comparing or printing.
     */
    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long time;

    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long dqb_time;

    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long dqb;

    @ProtoField(tag = 5, type = Datatype.INT64)
    public final Long buy;

    @ProtoField(tag = 6, type = Datatype.INT64)
    public final Long sell;

    @ProtoField(tag = 7, type = Datatype.INT64)
    public final Long buysell;

    @ProtoField(tag = 8, type = Datatype.INT64)
    public final Long dq_total;

    @ProtoField(tag = 9, type = Datatype.INT32)
    public final Integer rate;

    /**
     * Reached only from Builder.build(). It applies no null checks or defaults.
     */
    private StockConnectInfo(Builder builder) {
        super(builder);
        this.scm = builder.scm;
        this.time = builder.time;
        this.dqb_time = builder.dqb_time;
        this.dqb = builder.dqb;
        this.buy = builder.buy;
        this.sell = builder.sell;
        this.buysell = builder.buysell;
        this.dq_total = builder.dq_total;
        this.rate = builder.rate;
    }

    /**
     * Two messages are equal only when all nine fields match, each pair compared with Message's
     * two-argument equals helper.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StockConnectInfo)) return false;
        StockConnectInfo o = (StockConnectInfo) other;
        return equals(scm, o.scm)
                && equals(time, o.time)
                && equals(dqb_time, o.dqb_time)
                && equals(dqb, o.dqb)
                && equals(buy, o.buy)
                && equals(sell, o.sell)
                && equals(buysell, o.buysell)
                && equals(dq_total, o.dq_total)
                && equals(rate, o.rate);
    }

    @Override
    public int hashCode() {
        // A zero in the inherited hashCode field means the hash is not yet computed. Each step
        // multiplies by 37 and adds the next field's hash, using 0 for null and wrapping on int
        // overflow. Example: a message with every field unset hashes to 0, so it is never cached
        // and is recomputed on each call, giving the same result because the fields are final.
        int result = hashCode;
        if (result == 0) {
            result = scm != null ? scm.hashCode() : 0;
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (dqb_time != null ? dqb_time.hashCode() : 0);
            result = result * 37 + (dqb != null ? dqb.hashCode() : 0);
            result = result * 37 + (buy != null ? buy.hashCode() : 0);
            result = result * 37 + (sell != null ? sell.hashCode() : 0);
            result = result * 37 + (buysell != null ? buysell.hashCode() : 0);
            result = result * 37 + (dq_total != null ? dq_total.hashCode() : 0);
            result = result * 37 + (rate != null ? rate.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<StockConnectInfo> {

        public StockConnectMarket scm;
        public Long time;
        public Long dqb_time;
        public Long dqb;
        public Long buy;
        public Long sell;
        public Long buysell;
        public Long dq_total;
        public Integer rate;

        public Builder() {
        }

        /**
         * Seeds every field from an existing message so some can be changed before building a new
         * one. A null message leaves all fields null.
         */
        public Builder(StockConnectInfo message) {
            super(message);
            if (message == null) return;
            this.scm = message.scm;
            this.time = message.time;
            this.dqb_time = message.dqb_time;
            this.dqb = message.dqb;
            this.buy = message.buy;
            this.sell = message.sell;
            this.buysell = message.buysell;
            this.dq_total = message.dq_total;
            this.rate = message.rate;
        }

        public Builder scm(StockConnectMarket scm) {
            this.scm = scm;
            return this;
        }

        public Builder time(Long time) {
            this.time = time;
            return this;
        }

        public Builder dqb_time(Long dqb_time) {
            this.dqb_time = dqb_time;
            return this;
        }

        public Builder dqb(Long dqb) {
            this.dqb = dqb;
            return this;
        }

        public Builder buy(Long buy) {
            this.buy = buy;
            return this;
        }

        public Builder sell(Long sell) {
            this.sell = sell;
            return this;
        }

        public Builder buysell(Long buysell) {
            this.buysell = buysell;
            return this;
        }

        public Builder dq_total(Long dq_total) {
            this.dq_total = dq_total;
            return this;
        }

        public Builder rate(Integer rate) {
            this.rate = rate;
            return this;
        }

        /**
         * Each call creates a fresh message, so the builder can be reused. Later setter calls only
         * reassign builder fields.
         */
        @Override
        public StockConnectInfo build() {
            return new StockConnectInfo(this);
        }
    }
}
