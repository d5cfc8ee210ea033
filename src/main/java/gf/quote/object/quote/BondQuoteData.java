/*
 * Holds one bond quote snapshot as an immutable wire message. It has two repeated lists of
 * Position and Quote entries, a run of signed and unsigned 64-bit and 32-bit numbers, and six
 * nested messages for VCM, CAS, bid and ask broker queues, POS and IEP data. Data flows one way:
 * setters fill the nested Builder, and build() hands the builder to the private constructor, which
 * reads each field once and passes both lists through immutableCopyOf. equals and hashCode then
 * cover all twenty fields in tag order, and the hash is stored after its first nonzero
 * computation.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class BondQuoteData extends Message {

    /**
     * None of the DEFAULT_ constants are read in this class. An unset scalar or nested field stays
     * null on the built message, and an unset list is handed to immutableCopyOf as null.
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
    public static final Long DEFAULT_WAP = 0L;
    public static final Long DEFAULT_WAPCBP = 0L;
    public static final Long DEFAULT_PWAP = 0L;
    public static final Long DEFAULT_PCBP = 0L;
    public static final List<Quote> DEFAULT_BS_QUOTE = Collections.emptyList();
    /**
     * Each element of a repeated field is written as its own entry under tag 1, and list order is
     * the order on the wire.
     */
    @ProtoField(
            label = Label.REPEATED,
            tag = 1
    )
    public final List<Position> position;
    /**
     * UINT64 values land in a signed Long, so any value above Long.MAX_VALUE reads back negative
     * in Java. Compare or print such values with Long.compareUnsigned and Long.toUnsignedString.
     */
    @ProtoField(
            tag = 2,
            type = Datatype.UINT64
    )
    public final Long in;
    @ProtoField(
            tag = 3,
            type = Datatype.UINT64
    )
    public final Long out;
    /**
     * cittdiff and the later INT64 fields are signed. This differs from in, out, bid_size and
     * ask_size, which use UINT64.
     */
    @ProtoField(
            tag = 4,
            type = Datatype.INT64
    )
    public final Long cittdiff;
    /**
     * With INT32, a negative value is encoded as a full ten-byte varint. The annotation fixes the
     * encoding, not the Java type.
     */
    @ProtoField(
            tag = 5,
            type = Datatype.INT32
    )
    public final Integer cittthan;
    @ProtoField(
            tag = 6,
            type = Datatype.INT32
    )
    public final Integer turnover_rate;
    @ProtoField(
            tag = 7,
            type = Datatype.INT32
    )
    public final Integer volume_ratio;
    @ProtoField(
            tag = 8,
            type = Datatype.UINT64
    )
    public final Long bid_size;
    @ProtoField(
            tag = 9,
            type = Datatype.UINT64
    )
    public final Long ask_size;
    @ProtoField(
            tag = 10,
            type = Datatype.INT64
    )
    public final Long WAP;
    @ProtoField(
            tag = 11,
            type = Datatype.INT64
    )
    public final Long WAPCBP;
    @ProtoField(
            tag = 12,
            type = Datatype.INT64
    )
    public final Long PWAP;
    @ProtoField(
            tag = 13,
            type = Datatype.INT64
    )
    public final Long PCBP;
    /**
     * Nested message fields name no Datatype. The field's declared class decides how tags 14 to
     * 17, 19 and 20 are decoded.
     */
    @ProtoField(
            tag = 14
    )
    public final VCMInfo vcm;
    @ProtoField(
            tag = 15
    )
    public final CASInfo cas;
    /**
     * bq_bid and bq_ask share the BrokerQueue type and differ only by tag, 16 versus 17, so
     * swapping the tags swaps the bid and ask sides on the wire.
     */
    @ProtoField(
            tag = 16
    )
    public final BrokerQueue bq_bid;
    @ProtoField(
            tag = 17
    )
    public final BrokerQueue bq_ask;
    @ProtoField(
            label = Label.REPEATED,
            tag = 18
    )
    public final List<Quote> bs_quote;
    @ProtoField(
            tag = 19
    )
    public final POSInfo pos;
    @ProtoField(
            tag = 20
    )
    public final IEPInfo iep;

    /**
     * Fields other than the two lists are plain reference assignments, so nested messages such as
     * vcm or bq_bid are the same objects the builder held.
     */
    private BondQuoteData(BondQuoteData.Builder builder) {
        super(builder);
        this.position = immutableCopyOf(builder.position);
        this.in = builder.in;
        this.out = builder.out;
        this.cittdiff = builder.cittdiff;
        this.cittthan = builder.cittthan;
        this.turnover_rate = builder.turnover_rate;
        this.volume_ratio = builder.volume_ratio;
        this.bid_size = builder.bid_size;
        this.ask_size = builder.ask_size;
        this.WAP = builder.WAP;
        this.WAPCBP = builder.WAPCBP;
        this.PWAP = builder.PWAP;
        this.PCBP = builder.PCBP;
        this.vcm = builder.vcm;
        this.cas = builder.cas;
        this.bq_bid = builder.bq_bid;
        this.bq_ask = builder.bq_ask;
        this.bs_quote = immutableCopyOf(builder.bs_quote);
        this.pos = builder.pos;
        this.iep = builder.iep;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof BondQuoteData)) {
            return false;
        } else {
            BondQuoteData data = (BondQuoteData) other;
            return this.equals(this.position, data.position) && this.equals(this.in, data.in) && this.equals(this.out, data.out) && this.equals(this.cittdiff, data.cittdiff) && this.equals(this.cittthan, data.cittthan) && this.equals(this.turnover_rate, data.turnover_rate) && this.equals(this.volume_ratio, data.volume_ratio) && this.equals(this.bid_size, data.bid_size) && this.equals(this.ask_size, data.ask_size) && this.equals(this.WAP, data.WAP) && this.equals(this.WAPCBP, data.WAPCBP) && this.equals(this.PWAP, data.PWAP) && this.equals(this.PCBP, data.PCBP) && this.equals(this.vcm, data.vcm) && this.equals(this.cas, data.cas) && this.equals(this.bq_bid, data.bq_bid) && this.equals(this.bq_ask, data.bq_ask) && this.equals(this.bs_quote, data.bs_quote) && this.equals(this.pos, data.pos) && this.equals(this.iep, data.iep);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // A null list contributes 1 rather than 0, which equals the hash of an empty
            // java.util.List, so a missing and an empty position list hash alike. Every other null
            // field contributes 0. With every field null, the result starts at 1 and is multiplied
            // by 37 for each later field, wrapping on int overflow.
            result = this.position != null ? this.position.hashCode() : 1;
            result = result * 37 + (this.in != null ? this.in.hashCode() : 0);
            result = result * 37 + (this.out != null ? this.out.hashCode() : 0);
            result = result * 37 + (this.cittdiff != null ? this.cittdiff.hashCode() : 0);
            result = result * 37 + (this.cittthan != null ? this.cittthan.hashCode() : 0);
            result = result * 37 + (this.turnover_rate != null ? this.turnover_rate.hashCode() : 0);
            result = result * 37 + (this.volume_ratio != null ? this.volume_ratio.hashCode() : 0);
            result = result * 37 + (this.bid_size != null ? this.bid_size.hashCode() : 0);
            result = result * 37 + (this.ask_size != null ? this.ask_size.hashCode() : 0);
            result = result * 37 + (this.WAP != null ? this.WAP.hashCode() : 0);
            result = result * 37 + (this.WAPCBP != null ? this.WAPCBP.hashCode() : 0);
            result = result * 37 + (this.PWAP != null ? this.PWAP.hashCode() : 0);
            result = result * 37 + (this.PCBP != null ? this.PCBP.hashCode() : 0);
            result = result * 37 + (this.vcm != null ? this.vcm.hashCode() : 0);
            result = result * 37 + (this.cas != null ? this.cas.hashCode() : 0);
            result = result * 37 + (this.bq_bid != null ? this.bq_bid.hashCode() : 0);
            result = result * 37 + (this.bq_ask != null ? this.bq_ask.hashCode() : 0);
            // bs_quote is the second list and likewise falls back to 1 when null, keeping the
            // null-versus-empty hash rule the same for both lists.
            result = result * 37 + (this.bs_quote != null ? this.bs_quote.hashCode() : 1);
            result = result * 37 + (this.pos != null ? this.pos.hashCode() : 0);
            result = result * 37 + (this.iep != null ? this.iep.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BondQuoteData> {
        public List<Position> position;
        public Long in;
        public Long out;
        public Long cittdiff;
        public Integer cittthan;
        public Integer turnover_rate;
        public Integer volume_ratio;
        public Long bid_size;
        public Long ask_size;
        public Long WAP;
        public Long WAPCBP;
        public Long PWAP;
        public Long PCBP;
        public VCMInfo vcm;
        public CASInfo cas;
        public BrokerQueue bq_bid;
        public BrokerQueue bq_ask;
        public List<Quote> bs_quote;
        public POSInfo pos;
        public IEPInfo iep;

        public Builder() {
        }

        /**
         * Both lists go through copyOf, while every other field is assigned directly and shared. A
         * null source leaves every builder field null.
         */
        public Builder(BondQuoteData data) {
            super(data);
            if (data != null) {
                this.position = copyOf(data.position);
                this.in = data.in;
                this.out = data.out;
                this.cittdiff = data.cittdiff;
                this.cittthan = data.cittthan;
                this.turnover_rate = data.turnover_rate;
                this.volume_ratio = data.volume_ratio;
                this.bid_size = data.bid_size;
                this.ask_size = data.ask_size;
                this.WAP = data.WAP;
                this.WAPCBP = data.WAPCBP;
                this.PWAP = data.PWAP;
                this.PCBP = data.PCBP;
                this.vcm = data.vcm;
                this.cas = data.cas;
                this.bq_bid = data.bq_bid;
                this.bq_ask = data.bq_ask;
                this.bs_quote = copyOf(data.bs_quote);
                this.pos = data.pos;
                this.iep = data.iep;
            }

        }

        /**
         * Setters are ordered by character code rather than by tag, and each returns this so calls
         * can be chained before build().
         */
        public BondQuoteData.Builder PCBP(Long PCBP) {
            this.PCBP = PCBP;
            return this;
        }

        public BondQuoteData.Builder PWAP(Long PWAP) {
            this.PWAP = PWAP;
            return this;
        }

        public BondQuoteData.Builder WAP(Long WAP) {
            this.WAP = WAP;
            return this;
        }

        public BondQuoteData.Builder WAPCBP(Long WAPCBP) {
            this.WAPCBP = WAPCBP;
            return this;
        }

        public BondQuoteData.Builder ask_size(Long ask_size) {
            this.ask_size = ask_size;
            return this;
        }

        public BondQuoteData.Builder bid_size(Long bid_size) {
            this.bid_size = bid_size;
            return this;
        }

        public BondQuoteData.Builder bq_ask(BrokerQueue bq_ask) {
            this.bq_ask = bq_ask;
            return this;
        }

        public BondQuoteData.Builder bq_bid(BrokerQueue bq_bid) {
            this.bq_bid = bq_bid;
            return this;
        }

        /**
         * checkForNulls inspects the list's elements before it is stored, as position() does. The
         * other setters accept null, which leaves that field null on the built message.
         */
        public BondQuoteData.Builder bs_quote(List<Quote> bs_quote) {
            checkForNulls(bs_quote);
            this.bs_quote = bs_quote;
            return this;
        }

        public BondQuoteData.Builder cas(CASInfo cas) {
            this.cas = cas;
            return this;
        }

        public BondQuoteData.Builder cittdiff(Long cittdiff) {
            this.cittdiff = cittdiff;
            return this;
        }

        public BondQuoteData.Builder cittthan(Integer cittthan) {
            this.cittthan = cittthan;
            return this;
        }

        /**
         * Each call constructs a new BondQuoteData from the builder's current state, so later
         * setter calls do not alter messages already built.
         */
        public BondQuoteData build() {
            return new BondQuoteData(this);
        }

        public BondQuoteData.Builder iep(IEPInfo iep) {
            this.iep = iep;
            return this;
        }

        public BondQuoteData.Builder in(Long in) {
            this.in = in;
            return this;
        }

        public BondQuoteData.Builder out(Long out) {
            this.out = out;
            return this;
        }

        public BondQuoteData.Builder pos(POSInfo pos) {
            this.pos = pos;
            return this;
        }

        /**
         * The list passed here is stored as is. Only the constructor's immutableCopyOf step
         * separates the built message from it.
         */
        public BondQuoteData.Builder position(List<Position> position) {
            checkForNulls(position);
            this.position = position;
            return this;
        }

        public BondQuoteData.Builder turnover_rate(Integer turnover_rate) {
            this.turnover_rate = turnover_rate;
            return this;
        }

        public BondQuoteData.Builder vcm(VCMInfo vcm) {
            this.vcm = vcm;
            return this;
        }

        public BondQuoteData.Builder volume_ratio(Integer volume_ratio) {
            this.volume_ratio = volume_ratio;
            return this;
        }
    }
}
