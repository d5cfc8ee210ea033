/*
 * Holds one immutable protobuf record for a security: flags, 64-bit counts and figures, price
 * limits, a lot size, three pairs of nested ID and Info messages, enum classifications and a
 * repeated BSInfo list, mapped through the Wire runtime's @ProtoField annotations. Callers fill
 * the nested Builder through its public fields or chaining setters, then build() hands the builder
 * to the private constructor, which copies every value into a final field. The tag numbers, not
 * the Java names, identify each field in encoded bytes, so renumbering a field breaks reading data
 * written earlier. equals and hashCode walk the same 35 fields in the same order, and hashCode
 * caches its result in the inherited hashCode field.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.market.HKConnectType;
import gf.quote.object.market.ListedSector;

import java.util.Collections;
import java.util.List;

/**
 * Every field may be null: neither the builder nor the constructor fills in defaults, so a field
 * never set reads as null in the built message, not as its DEFAULT_ constant.
 */
public final class StockInfo extends Message {

    /**
     * Fallback values for the 29 fields that have one; nothing in this class applies them, so code
     * reading a null field must substitute the matching constant itself. The six ID and Info
     * fields have no default.
     */
    public static final Boolean DEFAULT_CREDIT = false;
    public static final HKConnectType DEFAULT_HK_CONNECT_TYPE = HKConnectType.HKCT_NONE;
    public static final Long DEFAULT_TOTAL = 0L;
    public static final Long DEFAULT_SHARE = 0L;
    public static final Long DEFAULT_EPS = 0L;
    public static final Long DEFAULT_EPS_EXP = 0L;
    public static final Long DEFAULT_BVPS = 0L;
    public static final ReportPeriodType DEFAULT_RPT = ReportPeriodType.RPT_NONE;
    public static final ListedSector DEFAULT_SECTOR = ListedSector.LS_NONE;
    /**
     * DEFAULT_CURRENCY, DEFAULT_NEEQ_SECU_TYPE and DEFAULT_NEEQ_TRANSFER_TYPE name ordinary
     * members rather than a ..._NONE member, so after falling back a reader cannot tell an absent
     * field from one set to that value; test the field for null when that difference matters.
     */
    public static final CurrencyType DEFAULT_CURRENCY = CurrencyType.OTH;
    public static final Long DEFAULT_PRICE_UPPER_LIMIT = 0L;
    public static final Long DEFAULT_PRICE_LOW_LIMIT = 0L;
    public static final Integer DEFAULT_TRADING_UNIT = 0;
    public static final Boolean DEFAULT_NO_PROFIT = false;
    public static final Boolean DEFAULT_WEIGHTED_VOTING_RIGHTS = false;
    public static final Long DEFAULT_OUTSTANDING_QTY = 0L;
    public static final Boolean DEFAULT_IS_REGISTRATION = false;
    public static final Boolean DEFAULT_IS_VIE = false;
    public static final NeeqSecuType DEFAULT_NEEQ_SECU_TYPE = NeeqSecuType.NST_COM_IN_NAME;
    public static final NeeqTransferType DEFAULT_NEEQ_TRANSFER_TYPE = NeeqTransferType.NTT_OTHER;
    public static final NeeqComLayer DEFAULT_NEEQ_COM_LAYER = NeeqComLayer.NCL_NONE;
    public static final Long DEFAULT_MARGIN_RATIO = 0L;
    public static final Long DEFAULT_CONVERSION_HK_RATIO = 0L;
    /**
     * Collections.emptyList() is immutable and shared, so code that falls back to this default
     * must not try to add to it.
     */
    public static final List<BSInfo> DEFAULT_BS_INFO = Collections.emptyList();
    public static final Long DEFAULT_EPS_LY = 0L;
    public static final Long DEFAULT_EPS_TTM = 0L;
    public static final Boolean DEFAULT_NEW_IPO = false;
    public static final Boolean DEFAULT_INITIAL_STAGE = false;
    public static final Long DEFAULT_MARKET_MAKER_NUM = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public final Boolean credit;

    /**
     * No type attribute, unlike the scalar fields; ah_id and ah_info hold nested ID and Info
     * messages and are set independently, so either can be present without the other.
     */
    @ProtoField(tag = 2)
    public final ID ah_id;

    @ProtoField(tag = 3)
    public final Info ah_info;

    @ProtoField(tag = 4, type = Message.Datatype.ENUM)
    public final HKConnectType hk_connect_type;

    /**
     * UINT64 held in a signed Long: an encoded value above Long.MAX_VALUE arrives negative, e.g.
     * 2^64 - 1 reads as -1, so use Long.compareUnsigned or Long.toUnsignedString when values can
     * be that large.
     */
    @ProtoField(tag = 5, type = Message.Datatype.UINT64)
    public final Long total;

    @ProtoField(tag = 6, type = Message.Datatype.UINT64)
    public final Long share;

    /**
     * eps, eps_exp and bvps are INT64, so negative values are valid and kept as decoded; no scale
     * factor is applied here.
     */
    @ProtoField(tag = 7, type = Message.Datatype.INT64)
    public final Long eps;

    @ProtoField(tag = 8, type = Message.Datatype.INT64)
    public final Long eps_exp;

    @ProtoField(tag = 9, type = Message.Datatype.INT64)
    public final Long bvps;

    @ProtoField(tag = 10, type = Message.Datatype.ENUM)
    public final ReportPeriodType rpt;

    @ProtoField(tag = 11, type = Message.Datatype.ENUM)
    public final ListedSector sector;

    @ProtoField(tag = 12, type = Message.Datatype.ENUM)
    public final CurrencyType currency;

    /**
     * Both limits are signed INT64 and neither is checked against the other, so nothing here
     * guarantees price_upper_limit >= price_low_limit.
     */
    @ProtoField(tag = 13, type = Message.Datatype.INT64)
    public final Long price_upper_limit;

    @ProtoField(tag = 14, type = Message.Datatype.INT64)
    public final Long price_low_limit;

    /**
     * UINT32 held in a signed Integer: an encoded value above Integer.MAX_VALUE arrives negative,
     * e.g. 4294967295 reads as -1; Integer.toUnsignedLong recovers it.
     */
    @ProtoField(tag = 15, type = Message.Datatype.UINT32)
    public final Integer trading_unit;

    /**
     * Second ID and Info pair, tags 16 and 17, set independently like the ah_ pair.
     */
    @ProtoField(tag = 16)
    public final ID industry_sector_id;

    @ProtoField(tag = 17)
    public final Info industry_sector_info;

    @ProtoField(tag = 18, type = Message.Datatype.BOOL)
    public final Boolean no_profit;

    @ProtoField(tag = 19, type = Message.Datatype.BOOL)
    public final Boolean weighted_voting_rights;

    /**
     * UINT64 like total, with the same negative reading for values above Long.MAX_VALUE.
     */
    @ProtoField(tag = 20, type = Message.Datatype.UINT64)
    public final Long outstanding_qty;

    @ProtoField(tag = 21, type = Message.Datatype.BOOL)
    public final Boolean is_registration;

    @ProtoField(tag = 22, type = Message.Datatype.BOOL)
    public final Boolean is_vie;

    // neeq
    @ProtoField(tag = 31, type = Message.Datatype.ENUM)
    public final NeeqSecuType neeq_secu_type;

    @ProtoField(tag = 32, type = Message.Datatype.ENUM)
    public final NeeqTransferType neeq_transfer_type;

    @ProtoField(tag = 33, type = Message.Datatype.ENUM)
    public final NeeqComLayer neeq_com_layer;

    /**
     * Signed INT64 kept as decoded; no scaling is applied in this class.
     */
    @ProtoField(tag = 34, type = Message.Datatype.INT64)
    public final Long margin_ratio;

    /**
     * Tags here are not contiguous: 23 to 30, 35 and 42 to 49 carry no field. A new field needs a
     * number not already used in these annotations, or it would collide with an existing one.
     */
    @ProtoField(tag = 36)
    public final ID uh_id;

    @ProtoField(tag = 37)
    public final Info uh_info;

    @ProtoField(tag = 38, type = Message.Datatype.INT64)
    public final Long conversion_hk_ratio;

    /**
     * The only repeated field and the only one passed through a helper in the constructor;
     * hashCode also treats its null case differently from every other field.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 39)
    public final List<BSInfo> bs_info;

    /**
     * eps_ly and eps_ttm are signed INT64, so negative values are valid.
     */
    @ProtoField(tag = 40, type = Message.Datatype.INT64)
    public final Long eps_ly;

    @ProtoField(tag = 41, type = Message.Datatype.INT64)
    public final Long eps_ttm;

    @ProtoField(tag = 50, type = Message.Datatype.BOOL)
    public final Boolean new_ipo;

    @ProtoField(tag = 51, type = Message.Datatype.BOOL)
    public final Boolean initial_stage;

    /**
     * Signed INT64, so a negative count would be stored as is; no range check exists here.
     */
    @ProtoField(tag = 52, type = Message.Datatype.INT64)
    public final Long market_maker_num;

    /**
     * super(builder) runs first so the base class can take whatever state it keeps from the
     * builder. Every field except bs_info is assigned by reference, so nested ID and Info objects
     * are shared between the builder and the message.
     */
    private StockInfo(Builder builder) {
        super(builder);
        this.credit = builder.credit;
        this.ah_id = builder.ah_id;
        this.ah_info = builder.ah_info;
        this.hk_connect_type = builder.hk_connect_type;
        this.total = builder.total;
        this.share = builder.share;
        this.eps = builder.eps;
        this.eps_exp = builder.eps_exp;
        this.bvps = builder.bvps;
        this.rpt = builder.rpt;
        this.sector = builder.sector;
        this.currency = builder.currency;
        this.price_upper_limit = builder.price_upper_limit;
        this.price_low_limit = builder.price_low_limit;
        this.trading_unit = builder.trading_unit;
        this.industry_sector_id = builder.industry_sector_id;
        this.industry_sector_info = builder.industry_sector_info;
        this.no_profit = builder.no_profit;
        this.weighted_voting_rights = builder.weighted_voting_rights;
        this.outstanding_qty = builder.outstanding_qty;
        this.is_registration = builder.is_registration;
        this.is_vie = builder.is_vie;
        this.neeq_secu_type = builder.neeq_secu_type;
        this.neeq_transfer_type = builder.neeq_transfer_type;
        this.neeq_com_layer = builder.neeq_com_layer;
        this.margin_ratio = builder.margin_ratio;
        this.uh_id = builder.uh_id;
        this.uh_info = builder.uh_info;
        this.conversion_hk_ratio = builder.conversion_hk_ratio;
        // Routed through the inherited immutableCopyOf helper, unlike the other 34 fields, which
        // are plain assignments.
        this.bs_info = immutableCopyOf(builder.bs_info);
        this.eps_ly = builder.eps_ly;
        this.eps_ttm = builder.eps_ttm;
        this.new_ipo = builder.new_ipo;
        this.initial_stage = builder.initial_stage;
        this.market_maker_num = builder.market_maker_num;
    }

    /**
     * Identity shortcut, then a type check, then field-by-field comparison that stops at the first
     * mismatch. Only the 35 declared fields are compared; any state the base class took from the
     * builder plays no part. A new field must be added here and in hashCode, or two messages
     * differing only in it would compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false; because the class is final,
        // this also means other is exactly a StockInfo.
        if (!(o instanceof StockInfo)) return false;
        StockInfo other = (StockInfo) o;
        return equals(credit, other.credit)
                && equals(ah_id, other.ah_id)
                && equals(ah_info, other.ah_info)
                && equals(hk_connect_type, other.hk_connect_type)
                && equals(total, other.total)
                && equals(share, other.share)
                && equals(eps, other.eps)
                && equals(eps_exp, other.eps_exp)
                && equals(bvps, other.bvps)
                && equals(rpt, other.rpt)
                && equals(sector, other.sector)
                && equals(currency, other.currency)
                && equals(price_upper_limit, other.price_upper_limit)
                && equals(price_low_limit, other.price_low_limit)
                && equals(trading_unit, other.trading_unit)
                && equals(industry_sector_id, other.industry_sector_id)
                && equals(industry_sector_info, other.industry_sector_info)
                && equals(no_profit, other.no_profit)
                && equals(weighted_voting_rights, other.weighted_voting_rights)
                && equals(outstanding_qty, other.outstanding_qty)
                && equals(is_registration, other.is_registration)
                && equals(is_vie, other.is_vie)
                && equals(neeq_secu_type, other.neeq_secu_type)
                && equals(neeq_transfer_type, other.neeq_transfer_type)
                && equals(neeq_com_layer, other.neeq_com_layer)
                && equals(margin_ratio, other.margin_ratio)
                && equals(uh_id, other.uh_id)
                && equals(uh_info, other.uh_info)
                && equals(conversion_hk_ratio, other.conversion_hk_ratio)
                && equals(bs_info, other.bs_info)
                && equals(eps_ly, other.eps_ly)
                && equals(eps_ttm, other.eps_ttm)
                && equals(new_ipo, other.new_ipo)
                && equals(initial_stage, other.initial_stage)
                && equals(market_maker_num, other.market_maker_num);
    }

    /**
     * Computed on first call and kept in the inherited hashCode field, where 0 means not yet
     * computed. A message whose hash really is 0 therefore recomputes on every call, always
     * getting the same answer, since all fields are final.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Folds fields in declaration order with multiplier 37, null counting as 0: with
            // credit = true and ah_id null, the first step gives Boolean.TRUE.hashCode() = 1231
            // and the second 1231 * 37 + 0 = 45547. Later steps overflow int and wrap silently,
            // which is expected.
            result = credit != null ? credit.hashCode() : 0;
            result = result * 37 + (ah_id != null ? ah_id.hashCode() : 0);
            result = result * 37 + (ah_info != null ? ah_info.hashCode() : 0);
            result = result * 37 + (hk_connect_type != null ? hk_connect_type.hashCode() : 0);
            result = result * 37 + (total != null ? total.hashCode() : 0);
            result = result * 37 + (share != null ? share.hashCode() : 0);
            result = result * 37 + (eps != null ? eps.hashCode() : 0);
            result = result * 37 + (eps_exp != null ? eps_exp.hashCode() : 0);
            result = result * 37 + (bvps != null ? bvps.hashCode() : 0);
            result = result * 37 + (rpt != null ? rpt.hashCode() : 0);
            result = result * 37 + (sector != null ? sector.hashCode() : 0);
            result = result * 37 + (currency != null ? currency.hashCode() : 0);
            result = result * 37 + (price_upper_limit != null ? price_upper_limit.hashCode() : 0);
            result = result * 37 + (price_low_limit != null ? price_low_limit.hashCode() : 0);
            result = result * 37 + (trading_unit != null ? trading_unit.hashCode() : 0);
            result = result * 37 + (industry_sector_id != null ? industry_sector_id.hashCode() : 0);
            result = result * 37 + (industry_sector_info != null ? industry_sector_info.hashCode() : 0);
            result = result * 37 + (no_profit != null ? no_profit.hashCode() : 0);
            result = result * 37 + (weighted_voting_rights != null ? weighted_voting_rights.hashCode() : 0);
            result = result * 37 + (outstanding_qty != null ? outstanding_qty.hashCode() : 0);
            result = result * 37 + (is_registration != null ? is_registration.hashCode() : 0);
            result = result * 37 + (is_vie != null ? is_vie.hashCode() : 0);
            result = result * 37 + (neeq_secu_type != null ? neeq_secu_type.hashCode() : 0);
            result = result * 37 + (neeq_transfer_type != null ? neeq_transfer_type.hashCode() : 0);
            result = result * 37 + (neeq_com_layer != null ? neeq_com_layer.hashCode() : 0);
            result = result * 37 + (margin_ratio != null ? margin_ratio.hashCode() : 0);
            result = result * 37 + (uh_id != null ? uh_id.hashCode() : 0);
            result = result * 37 + (uh_info != null ? uh_info.hashCode() : 0);
            result = result * 37 + (conversion_hk_ratio != null ? conversion_hk_ratio.hashCode() : 0);
            // The one null case that adds 1 instead of 0; since List.hashCode of an empty list is
            // also 1, a null list and an empty list contribute the same value here.
            result = result * 37 + (bs_info != null ? bs_info.hashCode() : 1);
            result = result * 37 + (eps_ly != null ? eps_ly.hashCode() : 0);
            result = result * 37 + (eps_ttm != null ? eps_ttm.hashCode() : 0);
            result = result * 37 + (new_ipo != null ? new_ipo.hashCode() : 0);
            result = result * 37 + (initial_stage != null ? initial_stage.hashCode() : 0);
            result = result * 37 + (market_maker_num != null ? market_maker_num.hashCode() : 0);
            // An int write is atomic, so threads racing through this branch at worst compute and
            // store the same value twice.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable field-for-field mirror of the message. Fields are public and can be assigned
     * directly or through the setters; only the list given to bs_info(...) is checked. The builder
     * keeps its values after build(), so one builder can produce several messages, each from the
     * values current at its build() call.
     */
    public static final class Builder extends Message.Builder<StockInfo> {

        public Boolean credit;
        public ID ah_id;
        public Info ah_info;
        public HKConnectType hk_connect_type;
        public Long total;
        public Long share;
        public Long eps;
        public Long eps_exp;
        public Long bvps;
        public ReportPeriodType rpt;
        public ListedSector sector;
        public CurrencyType currency;
        public Long price_upper_limit;
        public Long price_low_limit;
        public Integer trading_unit;
        public ID industry_sector_id;
        public Info industry_sector_info;
        public Boolean no_profit;
        public Boolean weighted_voting_rights;
        public Long outstanding_qty;
        public Boolean is_registration;
        public Boolean is_vie;
        public NeeqSecuType neeq_secu_type;
        public NeeqTransferType neeq_transfer_type;
        public NeeqComLayer neeq_com_layer;
        public Long margin_ratio;
        public ID uh_id;
        public Info uh_info;
        public Long conversion_hk_ratio;
        public List<BSInfo> bs_info;
        public Long eps_ly;
        public Long eps_ttm;
        public Boolean new_ipo;
        public Boolean initial_stage;
        public Long market_maker_num;

        /**
         * Starts with every field null, which build() accepts.
         */
        public Builder() {
        }

        /**
         * Seeds a builder from an existing message so a changed copy can be built. super(message)
         * runs before the null check, so the base class sees the argument either way; with null
         * the builder stays empty, like the no-argument one.
         */
        public Builder(StockInfo message) {
            super(message);
            if (message == null) return;
            this.credit = message.credit;
            this.ah_id = message.ah_id;
            this.ah_info = message.ah_info;
            this.hk_connect_type = message.hk_connect_type;
            this.total = message.total;
            this.share = message.share;
            this.eps = message.eps;
            this.eps_exp = message.eps_exp;
            this.bvps = message.bvps;
            this.rpt = message.rpt;
            this.sector = message.sector;
            this.currency = message.currency;
            this.price_upper_limit = message.price_upper_limit;
            this.price_low_limit = message.price_low_limit;
            this.trading_unit = message.trading_unit;
            this.industry_sector_id = message.industry_sector_id;
            this.industry_sector_info = message.industry_sector_info;
            this.no_profit = message.no_profit;
            this.weighted_voting_rights = message.weighted_voting_rights;
            this.outstanding_qty = message.outstanding_qty;
            this.is_registration = message.is_registration;
            this.is_vie = message.is_vie;
            this.neeq_secu_type = message.neeq_secu_type;
            this.neeq_transfer_type = message.neeq_transfer_type;
            this.neeq_com_layer = message.neeq_com_layer;
            this.margin_ratio = message.margin_ratio;
            this.uh_id = message.uh_id;
            this.uh_info = message.uh_info;
            this.conversion_hk_ratio = message.conversion_hk_ratio;
            // The only field passed through a helper, here the inherited copyOf; all other fields
            // share their references with the source message.
            this.bs_info = copyOf(message.bs_info);
            this.eps_ly = message.eps_ly;
            this.eps_ttm = message.eps_ttm;
            this.new_ipo = message.new_ipo;
            this.initial_stage = message.initial_stage;
            this.market_maker_num = message.market_maker_num;
        }

        /**
         * Each setter stores its argument and returns this for chaining, e.g. new
         * Builder().credit(true).total(100L).build(); passing null clears the field back to unset.
         */
        public Builder credit(Boolean value) {
            this.credit = value;
            return this;
        }

        public Builder ah_id(ID value) {
            this.ah_id = value;
            return this;
        }

        public Builder ah_info(Info value) {
            this.ah_info = value;
            return this;
        }

        public Builder hk_connect_type(HKConnectType value) {
            this.hk_connect_type = value;
            return this;
        }

        public Builder total(Long value) {
            this.total = value;
            return this;
        }

        public Builder share(Long value) {
            this.share = value;
            return this;
        }

        public Builder eps(Long value) {
            this.eps = value;
            return this;
        }

        public Builder eps_exp(Long value) {
            this.eps_exp = value;
            return this;
        }

        public Builder bvps(Long value) {
            this.bvps = value;
            return this;
        }

        public Builder rpt(ReportPeriodType value) {
            this.rpt = value;
            return this;
        }

        public Builder sector(ListedSector value) {
            this.sector = value;
            return this;
        }

        public Builder currency(CurrencyType value) {
            this.currency = value;
            return this;
        }

        public Builder price_upper_limit(Long value) {
            this.price_upper_limit = value;
            return this;
        }

        public Builder price_low_limit(Long value) {
            this.price_low_limit = value;
            return this;
        }

        public Builder trading_unit(Integer value) {
            this.trading_unit = value;
            return this;
        }

        public Builder industry_sector_id(ID value) {
            this.industry_sector_id = value;
            return this;
        }

        public Builder industry_sector_info(Info value) {
            this.industry_sector_info = value;
            return this;
        }

        public Builder no_profit(Boolean value) {
            this.no_profit = value;
            return this;
        }

        public Builder weighted_voting_rights(Boolean value) {
            this.weighted_voting_rights = value;
            return this;
        }

        public Builder outstanding_qty(Long value) {
            this.outstanding_qty = value;
            return this;
        }

        public Builder is_registration(Boolean value) {
            this.is_registration = value;
            return this;
        }

        public Builder is_vie(Boolean value) {
            this.is_vie = value;
            return this;
        }

        public Builder neeq_secu_type(NeeqSecuType value) {
            this.neeq_secu_type = value;
            return this;
        }

        public Builder neeq_transfer_type(NeeqTransferType value) {
            this.neeq_transfer_type = value;
            return this;
        }

        public Builder neeq_com_layer(NeeqComLayer value) {
            this.neeq_com_layer = value;
            return this;
        }

        public Builder margin_ratio(Long value) {
            this.margin_ratio = value;
            return this;
        }

        public Builder uh_id(ID value) {
            this.uh_id = value;
            return this;
        }

        public Builder uh_info(Info value) {
            this.uh_info = value;
            return this;
        }

        public Builder conversion_hk_ratio(Long value) {
            this.conversion_hk_ratio = value;
            return this;
        }

        /**
         * Unlike every other setter, checks its argument with the inherited checkForNulls before
         * storing. The reference itself is kept, so changes the caller makes to the list before
         * build() are what the constructor sees.
         */
        public Builder bs_info(List<BSInfo> value) {
            checkForNulls(value);
            this.bs_info = value;
            return this;
        }

        public Builder eps_ly(Long value) {
            this.eps_ly = value;
            return this;
        }

        public Builder eps_ttm(Long value) {
            this.eps_ttm = value;
            return this;
        }

        public Builder new_ipo(Boolean value) {
            this.new_ipo = value;
            return this;
        }

        public Builder initial_stage(Boolean value) {
            this.initial_stage = value;
            return this;
        }

        public Builder market_maker_num(Long value) {
            this.market_maker_num = value;
            return this;
        }

        /**
         * No required-field check, so any mix of null fields builds; this is the only path to the
         * private constructor in this class.
         */
        @Override
        public StockInfo build() {
            return new StockInfo(this);
        }
    }
}
