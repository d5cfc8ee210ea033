/*
 * Immutable Wire message holding index-level statistics: advancing, unchanged and declining
 * counts, a repeated list of leading Quote messages, estimated bid and ask sizes, and several
 * integer ratios. Callers fill a Builder through chained setters, and build() hands that builder
 * to the private constructor. The constructor copies each field and stores leads through
 * immutableCopyOf. Builder(IndexQuoteData) turns a built message back into a builder so an edited
 * copy can be rebuilt. equals compares all twelve fields, and hashCode caches its result in the
 * inherited hashCode field.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * 沪深指数特有细分字段
 */
public final class IndexQuoteData extends Message {

    /**
     * 上涨家数
     */
    @ProtoField(tag = 1, type = UINT32)
    public final Integer rise;

    /**
     * 平盘家数
     */
    @ProtoField(tag = 2, type = UINT32)
    public final Integer draw;

    /**
     * 下跌家数
     */
    @ProtoField(tag = 3, type = UINT32)
    public final Integer fall;

    /**
     * 领涨股
     */
    @ProtoField(tag = 4, label = REPEATED)
    public final List<Quote> leads;

    /**
     * 量比买量估算
     */
    @ProtoField(tag = 5, type = UINT64)
    public final Long bid_size;

    /**
     * 量比卖量估算
     */
    @ProtoField(tag = 6, type = UINT64)
    public final Long ask_size;

    /**
     * 净流入额
     */
    @ProtoField(tag = 7, type = INT64)
    public final Long cittdiff;

    /**
     * 涨跌比1000
     */
    @ProtoField(tag = 8, type = INT32)
    public final Integer cittthan;

    /**
     * 量比
     */
    @ProtoField(tag = 9, type = INT32)
    public final Integer volume_ratio;

    /**
     * 动态市盈率
     */
    @ProtoField(tag = 10, type = INT32)
    public final Integer pe;

    /**
     * 市净率
     */
    @ProtoField(tag = 11, type = INT32)
    public final Integer pb;

    /**
     * 换手率
     */
    @ProtoField(tag = 12, type = INT32)
    public final Integer turnover_rate;

    /**
     * The constructor uses none of these defaults; an unset field stays null, and only a reader
     * that asks for a default falls back to these values.
     */
    public static final Integer DEFAULT_RISE = 0;
    public static final Integer DEFAULT_DRAW = 0;
    public static final Integer DEFAULT_FALL = 0;
    /**
     * The default list is Collections.emptyList(), which is immutable and shared, so callers must
     * not try to add to it.
     */
    public static final List<Quote> DEFAULT_LEADS = Collections.emptyList();
    public static final Long DEFAULT_BID_SIZE = 0L;
    public static final Long DEFAULT_ASK_SIZE = 0L;
    public static final Long DEFAULT_CITTDIFF = 0L;
    public static final Integer DEFAULT_CITTTHAN = 0;
    public static final Integer DEFAULT_VOLUME_RATIO = 0;
    public static final Integer DEFAULT_PE = 0;
    public static final Integer DEFAULT_PB = 0;
    public static final Integer DEFAULT_TURNOVER_RATE = 0;

    /**
     * Only leads is treated specially: it goes through Wire's immutableCopyOf, so the stored list
     * is an immutable copy rather than the builder's own list.
     */
    private IndexQuoteData(IndexQuoteData.Builder builder) {
        super(builder);
        this.rise = builder.rise;
        this.draw = builder.draw;
        this.fall = builder.fall;
        this.leads = immutableCopyOf(builder.leads);
        this.bid_size = builder.bid_size;
        this.ask_size = builder.ask_size;
        this.cittdiff = builder.cittdiff;
        this.cittthan = builder.cittthan;
        this.volume_ratio = builder.volume_ratio;
        this.pe = builder.pe;
        this.pb = builder.pb;
        this.turnover_rate = builder.turnover_rate;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IndexQuoteData)) return false;
        IndexQuoteData o = (IndexQuoteData) other;
        // Fields are compared one by one through Message's equals helper, which accepts nulls.
        // Lists must hold equal quotes in the same order for two messages to be equal.
        return equals(rise, o.rise)
                && equals(draw, o.draw)
                && equals(fall, o.fall)
                && equals(leads, o.leads)
                && equals(bid_size, o.bid_size)
                && equals(ask_size, o.ask_size)
                && equals(cittdiff, o.cittdiff)
                && equals(cittthan, o.cittthan)
                && equals(volume_ratio, o.volume_ratio)
                && equals(pe, o.pe)
                && equals(pb, o.pb)
                && equals(turnover_rate, o.turnover_rate);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies the running total by 37 before adding the next field's hash.
            // For example, rise 3 and draw 1 give 3 * 37 + 1 = 112 after two steps; later steps
            // keep multiplying, and int overflow just wraps.
            result = rise != null ? rise.hashCode() : 0;
            result = result * 37 + (draw != null ? draw.hashCode() : 0);
            result = result * 37 + (fall != null ? fall.hashCode() : 0);
            // A null leads adds 1, the same value an empty list's hashCode gives. So null and
            // empty lists hash alike, even though equals tells them apart.
            result = result * 37 + (leads != null ? leads.hashCode() : 1);
            result = result * 37 + (bid_size != null ? bid_size.hashCode() : 0);
            result = result * 37 + (ask_size != null ? ask_size.hashCode() : 0);
            result = result * 37 + (cittdiff != null ? cittdiff.hashCode() : 0);
            result = result * 37 + (cittthan != null ? cittthan.hashCode() : 0);
            result = result * 37 + (volume_ratio != null ? volume_ratio.hashCode() : 0);
            result = result * 37 + (pe != null ? pe.hashCode() : 0);
            result = result * 37 + (pb != null ? pb.hashCode() : 0);
            result = result * 37 + (turnover_rate != null ? turnover_rate.hashCode() : 0);
            // Caching works because every field is final; a total of exactly 0 is not remembered
            // and is recomputed on each call.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable counterpart with public fields; each setter returns the builder for chaining, and
     * setters may be called in any order before build().
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<IndexQuoteData> {

        public Integer rise;
        public Integer draw;
        public Integer fall;
        public List<Quote> leads;
        public Long bid_size;
        public Long ask_size;
        public Long cittdiff;
        public Integer cittthan;
        public Integer volume_ratio;
        public Integer pe;
        public Integer pb;
        public Integer turnover_rate;

        public Builder() {
        }

        /**
         * Passing null returns early and leaves the builder empty. Otherwise leads is taken
         * through copyOf rather than by reference, and the other fields are copied as they are.
         */
        public Builder(IndexQuoteData message) {
            super(message);
            if (message == null) return;
            this.rise = message.rise;
            this.draw = message.draw;
            this.fall = message.fall;
            this.leads = copyOf(message.leads);
            this.bid_size = message.bid_size;
            this.ask_size = message.ask_size;
            this.cittdiff = message.cittdiff;
            this.cittthan = message.cittthan;
            this.volume_ratio = message.volume_ratio;
            this.pe = message.pe;
            this.pb = message.pb;
            this.turnover_rate = message.turnover_rate;
        }

        public IndexQuoteData.Builder rise(Integer rise) {
            this.rise = rise;
            return this;
        }

        public IndexQuoteData.Builder draw(Integer draw) {
            this.draw = draw;
            return this;
        }

        public IndexQuoteData.Builder fall(Integer fall) {
            this.fall = fall;
            return this;
        }

        /**
         * checkForNulls inspects the list for null elements before it is kept. The list itself is
         * held by reference until build() copies it into the message.
         */
        public IndexQuoteData.Builder leads(List<Quote> leads) {
            checkForNulls(leads);
            this.leads = leads;
            return this;
        }

        public IndexQuoteData.Builder bid_size(Long bidSize) {
            this.bid_size = bidSize;
            return this;
        }

        public IndexQuoteData.Builder ask_size(Long askSize) {
            this.ask_size = askSize;
            return this;
        }

        public IndexQuoteData.Builder cittdiff(Long cittdiff) {
            this.cittdiff = cittdiff;
            return this;
        }

        public IndexQuoteData.Builder cittthan(Integer cittthan) {
            this.cittthan = cittthan;
            return this;
        }

        public IndexQuoteData.Builder volume_ratio(Integer volumeRatio) {
            this.volume_ratio = volumeRatio;
            return this;
        }

        public IndexQuoteData.Builder pe(Integer pe) {
            this.pe = pe;
            return this;
        }

        public IndexQuoteData.Builder pb(Integer pb) {
            this.pb = pb;
            return this;
        }

        public IndexQuoteData.Builder turnover_rate(Integer turnoverRate) {
            this.turnover_rate = turnoverRate;
            return this;
        }

        @Override
        public IndexQuoteData build() {
            // Each call builds a fresh message from the builder's current values, so one builder
            // can produce several messages.
            return new IndexQuoteData(this);
        }
    }
}
