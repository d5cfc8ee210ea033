/*
 * Immutable Wire protobuf message describing one security. It holds the security's names, a
 * three-level type, its listing status and several flags, plus optional detail sub-messages for
 * stocks, funds, bonds, indexes, sectors, warrants and options. Instances come only from the
 * nested Builder: callers set fields through chained setters, and build() hands the builder to the
 * private constructor, which copies each value into a final field. equals and hashCode cover all
 * 26 fields, and hashCode caches its result in the hashCode field inherited from Message.
 * Builder(Info) loads an existing message so that a changed copy can be built.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Info extends Message {

    /**
     * The DEFAULT_ constants give the value each optional field stands for when it is unset.
     * Nothing in this class applies them, so an unset field stays null in both Builder and Info,
     * and readers must fall back to these constants themselves. Strings default to empty, numbers
     * to 0, flags to false and enums to their *_NONE constant.
     */
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_PINYIN = "";
    public static final SecuType1 DEFAULT_TYPE1 = SecuType1.ST1_NONE;
    public static final SecuType2 DEFAULT_TYPE2 = SecuType2.ST2_NONE;
    public static final SecuType3 DEFAULT_TYPE3 = SecuType3.ST3_NONE;
    public static final Integer DEFAULT_CONNECT_TYPE = 0;
    public static final ListStatus DEFAULT_LIST_STATUS = ListStatus.LS_NONE;
    public static final Boolean DEFAULT_CAS_FLAG = false;
    public static final SecuTypeTips DEFAULT_STT = SecuTypeTips.STT_NONE;
    /**
     * Each of the two repeated fields defaults to the shared immutable empty list.
     */
    public static final List<SecuCategory2> DEFAULT_CAT2 = Collections.emptyList();
    public static final String DEFAULT_EXT_NAME = "";
    /**
     * Some defaults point at an earlier constant: POS_FLAG, EX_RIGHT and EX_DVD chain back to
     * false, and SPECIAL_TYPE and DELAY_MINUTES chain back to 0. Each one refers to a constant
     * declared above it, so moving one above its source becomes an illegal forward reference.
     */
    public static final Boolean DEFAULT_POS_FLAG = DEFAULT_CAS_FLAG;
    public static final List<SecurityName> DEFAULT_SECU_NAMES = Collections.emptyList();
    public static final Integer DEFAULT_SPECIAL_TYPE = DEFAULT_CONNECT_TYPE;
    public static final String DEFAULT_TIME_ZONE = "";
    public static final Integer DEFAULT_DELAY_MINUTES = DEFAULT_SPECIAL_TYPE;
    public static final Boolean DEFAULT_EX_RIGHT = DEFAULT_POS_FLAG;
    public static final Boolean DEFAULT_EX_DVD = DEFAULT_EX_RIGHT;
    public static final DarkMarketStatus DEFAULT_DARKMARKET = DarkMarketStatus.DMS_NONE;

    /**
     * 证券名称
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String name;

    /**
     * 证券名称的拼音
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String pinyin;

    /**
     * 证券一级类型
     */
    @ProtoField(tag = 3, type = Datatype.ENUM)
    public final SecuType1 type1;

    /**
     * 证券二级类型
     */
    @ProtoField(tag = 4, type = Datatype.ENUM)
    public final SecuType2 type2;

    /**
     * 证券三级类型
     */
    @ProtoField(tag = 5, type = Datatype.ENUM)
    public final SecuType3 type3;

    /**
     * 行情接入类型
     */
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer connect_type;

    /**
     * 股票附加信息
     */
    @ProtoField(tag = 7)
    public final StockInfo stock;

    /**
     * 基金附加信息
     */
    @ProtoField(tag = 8)
    public final FundInfo fund;

    /**
     * 债券附加信息
     */
    @ProtoField(tag = 9)
    public final BondInfo bond;

    /**
     * 指数附加信息
     */
    @ProtoField(tag = 10)
    public final IndexInfo index;

    /**
     * 板块附加信息
     */
    @ProtoField(tag = 11)
    public final SectorInfo sector;

    /**
     * 证券上市状态
     */
    @ProtoField(tag = 12, type = Datatype.ENUM)
    public final ListStatus list_status;

    /**
     * 权证附加信息
     */
    @ProtoField(tag = 13)
    public final WarrantInfo warrant;

    /**
     * CAS标志位
     */
    @ProtoField(tag = 14, type = Datatype.BOOL)
    public final Boolean cas_flag;

    /**
     * 证券类型提示
     */
    @ProtoField(tag = 16, type = Datatype.ENUM)
    public final SecuTypeTips stt;

    /**
     * 期权附加信息
     */
    @ProtoField(tag = 17)
    public final OptionInfo opt;

    /**
     * 证券二级分类列表
     */
    @ProtoField(tag = 18, label = Label.REPEATED, type = Datatype.ENUM)
    public final List<SecuCategory2> cat2;

    /**
     * 证券名称补充信息
     */
    @ProtoField(tag = 19, type = Datatype.STRING)
    public final String ext_name;

    /**
     * POS标志位
     */
    @ProtoField(tag = 20, type = Datatype.BOOL)
    public final Boolean pos_flag;

    /**
     * 证券名称列表
     */
    @ProtoField(tag = 30, label = Label.REPEATED)
    public final List<SecurityName> secu_names;

    /**
     * 证券特殊类型
     */
    @ProtoField(tag = 31, type = Datatype.UINT32)
    public final Integer special_type;

    /**
     * 证券时区
     */
    @ProtoField(tag = 32, type = Datatype.STRING)
    public final String time_zone;

    /**
     * 行情延时分钟数
     */
    @ProtoField(tag = 33, type = Datatype.INT32)
    public final Integer delay_minutes;

    /**
     * 除权标志位
     */
    @ProtoField(tag = 34, type = Datatype.BOOL)
    public final Boolean ex_right;

    /**
     * 除息标志位
     */
    @ProtoField(tag = 35, type = Datatype.BOOL)
    public final Boolean ex_dvd;

    /**
     * 证券暗盘状态
     */
    @ProtoField(tag = 36, type = Datatype.ENUM)
    public final DarkMarketStatus darkmarket;

    /**
     * The builder goes to the base class first, and then each field is taken from the builder.
     * Sub-messages such as stock are assigned by reference, while only the two lists go through
     * immutableCopyOf. Unset builder fields arrive here as null.
     */
    private Info(Builder builder) {
        super(builder);
        this.name = builder.name;
        this.pinyin = builder.pinyin;
        this.type1 = builder.type1;
        this.type2 = builder.type2;
        this.type3 = builder.type3;
        this.connect_type = builder.connect_type;
        this.stock = builder.stock;
        this.fund = builder.fund;
        this.bond = builder.bond;
        this.index = builder.index;
        this.sector = builder.sector;
        this.list_status = builder.list_status;
        this.warrant = builder.warrant;
        this.cas_flag = builder.cas_flag;
        this.stt = builder.stt;
        this.opt = builder.opt;
        this.cat2 = immutableCopyOf(builder.cat2);
        this.ext_name = builder.ext_name;
        this.pos_flag = builder.pos_flag;
        this.secu_names = immutableCopyOf(builder.secu_names);
        this.special_type = builder.special_type;
        this.time_zone = builder.time_zone;
        this.delay_minutes = builder.delay_minutes;
        this.ex_right = builder.ex_right;
        this.ex_dvd = builder.ex_dvd;
        this.darkmarket = builder.darkmarket;
    }

    /**
     * An identity check returns early, and instanceof rejects both null and other types. The
     * fields are then compared in declaration order with the inherited null-aware equals helper,
     * stopping at the first mismatch. Nested messages are compared through their own equals.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Info)) return false;
        Info o = (Info) other;
        return equals(name, o.name)
                && equals(pinyin, o.pinyin)
                && equals(type1, o.type1)
                && equals(type2, o.type2)
                && equals(type3, o.type3)
                && equals(connect_type, o.connect_type)
                && equals(stock, o.stock)
                && equals(fund, o.fund)
                && equals(bond, o.bond)
                && equals(index, o.index)
                && equals(sector, o.sector)
                && equals(list_status, o.list_status)
                && equals(warrant, o.warrant)
                && equals(cas_flag, o.cas_flag)
                && equals(stt, o.stt)
                && equals(opt, o.opt)
                && equals(cat2, o.cat2)
                && equals(ext_name, o.ext_name)
                && equals(pos_flag, o.pos_flag)
                && equals(secu_names, o.secu_names)
                && equals(special_type, o.special_type)
                && equals(time_zone, o.time_zone)
                && equals(delay_minutes, o.delay_minutes)
                && equals(ex_right, o.ex_right)
                && equals(ex_dvd, o.ex_dvd)
                && equals(darkmarket, o.darkmarket);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field is a cache in which 0 means "not yet computed". A message
        // whose real hash is 0 simply recomputes on each call and still returns the same value.
        // Fields are folded in declaration order as result*37 plus the field's hash, with int
        // overflow wrapping. For example, name "A" (hash 65) followed by a null pinyin gives
        // 65*37+0 = 2405.
        int result = hashCode;
        if (result == 0) {
            result = name != null ? name.hashCode() : 0;
            result = result * 37 + (pinyin != null ? pinyin.hashCode() : 0);
            result = result * 37 + (type1 != null ? type1.hashCode() : 0);
            result = result * 37 + (type2 != null ? type2.hashCode() : 0);
            result = result * 37 + (type3 != null ? type3.hashCode() : 0);
            result = result * 37 + (connect_type != null ? connect_type.hashCode() : 0);
            result = result * 37 + (stock != null ? stock.hashCode() : 0);
            result = result * 37 + (fund != null ? fund.hashCode() : 0);
            result = result * 37 + (bond != null ? bond.hashCode() : 0);
            result = result * 37 + (index != null ? index.hashCode() : 0);
            result = result * 37 + (sector != null ? sector.hashCode() : 0);
            result = result * 37 + (list_status != null ? list_status.hashCode() : 0);
            result = result * 37 + (warrant != null ? warrant.hashCode() : 0);
            result = result * 37 + (cas_flag != null ? cas_flag.hashCode() : 0);
            result = result * 37 + (stt != null ? stt.hashCode() : 0);
            result = result * 37 + (opt != null ? opt.hashCode() : 0);
            // The two list fields add 1 rather than 0 when they are null.
            result = result * 37 + (cat2 != null ? cat2.hashCode() : 1);
            result = result * 37 + (ext_name != null ? ext_name.hashCode() : 0);
            result = result * 37 + (pos_flag != null ? pos_flag.hashCode() : 0);
            result = result * 37 + (secu_names != null ? secu_names.hashCode() : 1);
            result = result * 37 + (special_type != null ? special_type.hashCode() : 0);
            result = result * 37 + (time_zone != null ? time_zone.hashCode() : 0);
            result = result * 37 + (delay_minutes != null ? delay_minutes.hashCode() : 0);
            result = result * 37 + (ex_right != null ? ex_right.hashCode() : 0);
            result = result * 37 + (ex_dvd != null ? ex_dvd.hashCode() : 0);
            result = result * 37 + (darkmarket != null ? darkmarket.hashCode() : 0);
            // This cache write is unsynchronized. Concurrent callers may each compute the hash,
            // but they store the same number because every field is final.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable builder whose public fields mirror the message one-to-one. build() may be called
     * more than once, and each call creates a new Info from the builder's current field values.
     */
    public static final class Builder extends Message.Builder<Info> {

        /**
         * A null field means "unset" and is carried into the built message as null.
         */
        public String name;
        public String pinyin;
        public SecuType1 type1;
        public SecuType2 type2;
        public SecuType3 type3;
        public Integer connect_type;
        public StockInfo stock;
        public FundInfo fund;
        public BondInfo bond;
        public IndexInfo index;
        public SectorInfo sector;
        public ListStatus list_status;
        public WarrantInfo warrant;
        public Boolean cas_flag;
        public SecuTypeTips stt;
        public OptionInfo opt;
        public List<SecuCategory2> cat2;
        public String ext_name;
        public Boolean pos_flag;
        public List<SecurityName> secu_names;
        public Integer special_type;
        public String time_zone;
        public Integer delay_minutes;
        public Boolean ex_right;
        public Boolean ex_dvd;
        public DarkMarketStatus darkmarket;

        public Builder() {
        }

        /**
         * super(message) runs before the null check. A null message therefore leaves every field
         * null, exactly like the no-arg constructor. Otherwise scalars and sub-messages are taken
         * by reference, and the two lists pass through copyOf.
         */
        public Builder(Info message) {
            super(message);
            if (message == null) return;
            this.name = message.name;
            this.pinyin = message.pinyin;
            this.type1 = message.type1;
            this.type2 = message.type2;
            this.type3 = message.type3;
            this.connect_type = message.connect_type;
            this.stock = message.stock;
            this.fund = message.fund;
            this.bond = message.bond;
            this.index = message.index;
            this.sector = message.sector;
            this.list_status = message.list_status;
            this.warrant = message.warrant;
            this.cas_flag = message.cas_flag;
            this.stt = message.stt;
            this.opt = message.opt;
            this.cat2 = copyOf(message.cat2);
            this.ext_name = message.ext_name;
            this.pos_flag = message.pos_flag;
            this.secu_names = copyOf(message.secu_names);
            this.special_type = message.special_type;
            this.time_zone = message.time_zone;
            this.delay_minutes = message.delay_minutes;
            this.ex_right = message.ex_right;
            this.ex_dvd = message.ex_dvd;
            this.darkmarket = message.darkmarket;
        }

        /**
         * 证券名称
         */
        public Builder name(String name) {
            // Each plain setter stores its argument as-is, null included, which clears the field.
            // It returns this so calls can chain, and a later call overwrites an earlier one.
            this.name = name;
            return this;
        }

        /**
         * 证券名称的拼音
         */
        public Builder pinyin(String pinyin) {
            this.pinyin = pinyin;
            return this;
        }

        /**
         * 证券一级类型
         */
        public Builder type1(SecuType1 type1) {
            this.type1 = type1;
            return this;
        }

        /**
         * 证券二级类型
         */
        public Builder type2(SecuType2 type2) {
            this.type2 = type2;
            return this;
        }

        /**
         * 证券三级类型
         */
        public Builder type3(SecuType3 type3) {
            this.type3 = type3;
            return this;
        }

        /**
         * 行情接入类型
         */
        public Builder connect_type(Integer connect_type) {
            // connect_type and special_type are UINT32 on the wire but Integer here, so an
            // unsigned value above Integer.MAX_VALUE shows up as a negative int.
            this.connect_type = connect_type;
            return this;
        }

        /**
         * 股票附加信息
         */
        public Builder stock(StockInfo stock) {
            // Nothing here ties the detail sub-messages to type1. Any combination of stock, fund,
            // bond, index, sector, warrant and opt may be set at once.
            this.stock = stock;
            return this;
        }

        /**
         * 基金附加信息
         */
        public Builder fund(FundInfo fund) {
            this.fund = fund;
            return this;
        }

        /**
         * 债券附加信息
         */
        public Builder bond(BondInfo bond) {
            this.bond = bond;
            return this;
        }

        /**
         * 指数附加信息
         */
        public Builder index(IndexInfo index) {
            this.index = index;
            return this;
        }

        /**
         * 板块附加信息
         */
        public Builder sector(SectorInfo sector) {
            this.sector = sector;
            return this;
        }

        /**
         * 证券上市状态
         */
        public Builder list_status(ListStatus list_status) {
            this.list_status = list_status;
            return this;
        }

        /**
         * 权证附加信息
         */
        public Builder warrant(WarrantInfo warrant) {
            this.warrant = warrant;
            return this;
        }

        /**
         * CAS标志位
         */
        public Builder cas_flag(Boolean cas_flag) {
            this.cas_flag = cas_flag;
            return this;
        }

        /**
         * 证券类型提示
         */
        public Builder stt(SecuTypeTips stt) {
            this.stt = stt;
            return this;
        }

        /**
         * 期权附加信息
         */
        public Builder opt(OptionInfo opt) {
            this.opt = opt;
            return this;
        }

        /**
         * 证券二级分类列表
         */
        public Builder cat2(List<SecuCategory2> cat2) {
            // The list is passed to checkForNulls before it is stored. The list reference itself
            // is kept, so changes the caller makes to it before build() are seen by the built
            // message.
            checkForNulls(cat2);
            this.cat2 = cat2;
            return this;
        }

        /**
         * 证券名称补充信息
         */
        public Builder ext_name(String ext_name) {
            this.ext_name = ext_name;
            return this;
        }

        /**
         * POS标志位
         */
        public Builder pos_flag(Boolean pos_flag) {
            this.pos_flag = pos_flag;
            return this;
        }

        /**
         * 证券名称列表
         */
        public Builder secu_names(List<SecurityName> secu_names) {
            // secu_names goes through the same checkForNulls step as cat2, and the caller's list
            // reference is stored as well.
            checkForNulls(secu_names);
            this.secu_names = secu_names;
            return this;
        }

        /**
         * 证券特殊类型
         */
        public Builder special_type(Integer special_type) {
            this.special_type = special_type;
            return this;
        }

        /**
         * 证券时区
         */
        public Builder time_zone(String time_zone) {
            this.time_zone = time_zone;
            return this;
        }

        /**
         * 行情延时分钟数
         */
        public Builder delay_minutes(Integer delay_minutes) {
            // delay_minutes is a signed INT32, unlike the two UINT32 fields, so negative values
            // pass through unchanged.
            this.delay_minutes = delay_minutes;
            return this;
        }

        /**
         * 除权标志位
         */
        public Builder ex_right(Boolean ex_right) {
            this.ex_right = ex_right;
            return this;
        }

        /**
         * 除息标志位
         */
        public Builder ex_dvd(Boolean ex_dvd) {
            this.ex_dvd = ex_dvd;
            return this;
        }

        /**
         * 证券暗盘状态
         */
        public Builder darkmarket(DarkMarketStatus darkmarket) {
            this.darkmarket = darkmarket;
            return this;
        }

        /**
         * No required-field check is made, so any mix of set and unset fields builds, including a
         * builder with every field null.
         */
        @Override
        public Info build() {
            return new Info(this);
        }
    }
}
