/*
 * Immutable Wire protobuf message with three UINT32 fields, a repeated list of Quote messages in
 * leads, two UINT64 fields and several signed INT64 and INT32 fields. It is assembled through the
 * nested Builder and frozen by build(), which hands the builder to the private constructor; leads
 * is the one field passed through immutableCopyOf instead of being assigned directly. Unset scalar
 * fields stay null because the DEFAULT_ constants are not applied, while equals and hashCode cover
 * all thirteen fields in declaration order.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class SectorQuoteData extends Message {

    public static final Integer DEFAULT_RISE = 0;
    public static final Integer DEFAULT_DRAW = 0;
    public static final Integer DEFAULT_FALL = 0;
    /**
     * Empty-list default for leads, next to numeric defaults that are all 0; none is applied
     * automatically by the constructor.
     */
    public static final List<Quote> DEFAULT_LEADS = Collections.emptyList();
    public static final Long DEFAULT_BID_SIZE = 0L;
    public static final Long DEFAULT_ASK_SIZE = 0L;
    public static final Long DEFAULT_AVG_INDEX = 0L;
    public static final Long DEFAULT_CITTDIFF = 0L;
    public static final Integer DEFAULT_CITTTHAN = 0;
    public static final Integer DEFAULT_VOLUME_RATIO = 0;
    public static final Integer DEFAULT_TURNOVER_RATE = 0;
    public static final Integer DEFAULT_PE = 0;
    public static final Integer DEFAULT_PB = 0;

    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer rise;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer draw;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer fall;
    /**
     * REPEATED: leads carries any number of nested Quote messages on the wire, with their order
     * kept.
     */
    @ProtoField(label = Label.REPEATED, tag = 4)
    public final List<Quote> leads;
    /**
     * UINT64 held in a signed Long, so a wire value at or above 2^63 reads as negative.
     */
    @ProtoField(tag = 5, type = Datatype.UINT64)
    public final Long bid_size;
    @ProtoField(tag = 6, type = Datatype.UINT64)
    public final Long ask_size;
    /**
     * INT64 and INT32 from here on are signed wire types, so negative values are carried as they
     * are.
     */
    @ProtoField(tag = 7, type = Datatype.INT64)
    public final Long avg_index;
    @ProtoField(tag = 8, type = Datatype.INT64)
    public final Long cittdiff;
    @ProtoField(tag = 9, type = Datatype.INT32)
    public final Integer cittthan;
    @ProtoField(tag = 10, type = Datatype.INT32)
    public final Integer volume_ratio;
    @ProtoField(tag = 11, type = Datatype.INT32)
    public final Integer turnover_rate;
    @ProtoField(tag = 12, type = Datatype.INT32)
    public final Integer pe;
    @ProtoField(tag = 13, type = Datatype.INT32)
    public final Integer pb;

    private SectorQuoteData(Builder builder) {
        super(builder);
        this.rise = builder.rise;
        this.draw = builder.draw;
        this.fall = builder.fall;
        // immutableCopyOf is Wire's helper for repeated fields; the other twelve fields are
        // assigned from the builder unchanged.
        this.leads = immutableCopyOf(builder.leads);
        this.bid_size = builder.bid_size;
        this.ask_size = builder.ask_size;
        this.avg_index = builder.avg_index;
        this.cittdiff = builder.cittdiff;
        this.cittthan = builder.cittthan;
        this.volume_ratio = builder.volume_ratio;
        this.turnover_rate = builder.turnover_rate;
        this.pe = builder.pe;
        this.pb = builder.pb;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SectorQuoteData)) {
            return false;
        } else {
            SectorQuoteData data = (SectorQuoteData)o;
            // leads is compared with List.equals, so two lists match only when they hold equal
            // Quote messages in the same order.
            return this.equals(this.rise, data.rise) && this.equals(this.draw, data.draw) && this.equals(this.fall, data.fall) && this.equals(this.leads, data.leads) && this.equals(this.bid_size, data.bid_size) && this.equals(this.ask_size, data.ask_size) && this.equals(this.avg_index, data.avg_index) && this.equals(this.cittdiff, data.cittdiff) && this.equals(this.cittthan, data.cittthan) && this.equals(this.volume_ratio, data.volume_ratio) && this.equals(this.turnover_rate, data.turnover_rate) && this.equals(this.pe, data.pe) && this.equals(this.pb, data.pb);
        }
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 taken to mean not yet computed.
        int result = this.hashCode;
        if (result == 0) {
            result = this.rise != null ? this.rise.hashCode() : 0;
            // Unlike the scalar fields, a null leads adds 1, not 0; an empty list's List.hashCode
            // is also 1, so null and empty leads hash alike.
            result = ((result * 37 + (this.draw != null ? this.draw.hashCode() : 0)) * 37 + (this.fall != null ? this.fall.hashCode() : 0)) * 37 + (this.leads != null ? this.leads.hashCode() : 1);
            result = ((result * 37 + (this.bid_size != null ? this.bid_size.hashCode() : 0)) * 37 + (this.ask_size != null ? this.ask_size.hashCode() : 0)) * 37 + (this.avg_index != null ? this.avg_index.hashCode() : 0);
            result = (((result * 37 + (this.cittdiff != null ? this.cittdiff.hashCode() : 0)) * 37 + (this.cittthan != null ? this.cittthan.hashCode() : 0)) * 37 + (this.volume_ratio != null ? this.volume_ratio.hashCode() : 0)) * 37 + (this.turnover_rate != null ? this.turnover_rate.hashCode() : 0);
            // pe and pb are folded in one at a time with the same multiply-by-37-then-add step, so
            // the order of fields decides the result.
            result = result * 37 + (this.pe != null ? this.pe.hashCode() : 0);
            result = result * 37 + (this.pb != null ? this.pb.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Mutable staging area whose setters return this for chaining; only leads is checked on the
     * way in.
     */
    public static final class Builder extends Message.Builder<SectorQuoteData> {
        public Integer rise;
        public Integer draw;
        public Integer fall;
        public List<Quote> leads;
        public Long bid_size;
        public Long ask_size;
        public Long avg_index;
        public Long cittdiff;
        public Integer cittthan;
        public Integer volume_ratio;
        public Integer turnover_rate;
        public Integer pe;
        public Integer pb;

        public Builder() {
        }

        public Builder(SectorQuoteData data) {
            super(data);
            if (data != null) {
                this.rise = data.rise;
                this.draw = data.draw;
                this.fall = data.fall;
                // copyOf is applied to leads, the only field not assigned directly when seeding
                // from a message.
                this.leads = copyOf(data.leads);
                this.bid_size = data.bid_size;
                this.ask_size = data.ask_size;
                this.avg_index = data.avg_index;
                this.cittdiff = data.cittdiff;
                this.cittthan = data.cittthan;
                this.volume_ratio = data.volume_ratio;
                this.turnover_rate = data.turnover_rate;
                this.pe = data.pe;
                this.pb = data.pb;
            }

        }

        public Builder ask_size(Long ask_size) {
            this.ask_size = ask_size;
            return this;
        }

        public Builder avg_index(Long avg_index) {
            this.avg_index = avg_index;
            return this;
        }

        public Builder bid_size(Long bid_size) {
            this.bid_size = bid_size;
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

        public Builder draw(Integer draw) {
            this.draw = draw;
            return this;
        }

        public Builder fall(Integer fall) {
            this.fall = fall;
            return this;
        }

        public Builder leads(List<Quote> leads) {
            // checkForNulls is Wire's builder check on a list argument and runs before the list is
            // stored; the list is then kept as passed until build().
            checkForNulls(leads);
            this.leads = leads;
            return this;
        }

        public Builder pb(Integer pb) {
            this.pb = pb;
            return this;
        }

        public Builder pe(Integer pe) {
            this.pe = pe;
            return this;
        }

        public Builder rise(Integer rise) {
            this.rise = rise;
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

        /**
         * Each call builds a new message from the current builder state, so later setter calls
         * leave built messages unchanged.
         */
        public SectorQuoteData build() {
            return new SectorQuoteData(this);
        }
    }
}
