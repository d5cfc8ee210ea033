/*
 * Describes one ex-rights/ex-dividend adjustment as a Wire protobuf message with final fields: a
 * type plus base/amount pairs for cash dividends, bonus shares, rights issues and splits. All
 * values pass from the nested Builder's public fields or chained setters into final fields when
 * build runs the private constructor. equals and hashCode walk the eleven fields in the same tag
 * order, so the two must be changed together whenever a field is added.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * AdjustEvent
 * 
 * 复权事件的数据结构
 * 对各种复权方式都统一使用这个结构描述
 */
public final class AdjustEvent
        extends Message
{

    /**
     * Defaults for each field, with type defaulting to ERT_CN_STOCK_DIVIDEND and every number to
     * zero; the constructor copies builder fields as they are, so a field never set on the builder
     * stays null in the message rather than taking these values.
     */
    public static final ExRightsType DEFAULT_TYPE = ExRightsType.ERT_CN_STOCK_DIVIDEND;
    /**
     * Each amount is read against its base: dividendsBase 10 with dividends 3.0 reads as 3.0 per
     * 10 base units, and splitBase 1 with splitNum 2 as each unit splitting into 2.
     */
    public static final Integer DEFAULT_DIVIDENDSBASE = 0;
    public static final Double DEFAULT_DIVIDENDS = 0.0d;
    public static final Integer DEFAULT_BONUSSHAREBASE = 0;
    public static final Double DEFAULT_BONUSSHARENUM = 0.0d;
    public static final Integer DEFAULT_RIGHTSISSUEBASE = 0;
    public static final Double DEFAULT_RIGHTSISSUENUM = 0.0d;
    public static final Double DEFAULT_RIGHTSISSUEPRICE = 0.0d;
    public static final Integer DEFAULT_SPLITBASE = 0;
    public static final Integer DEFAULT_SPLITNUM = 0;
    public static final Double DEFAULT_SPLITRATE = 0.0d;

    /**
     * 除权除息类型
     */
    @ProtoField(tag = 1, type = Message.Datatype.ENUM)
    public final ExRightsType type;

    /**
     * 分红基数
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer dividendsBase;

    /**
     * 分红数量
     * 每基数-->分红数
     */
    @ProtoField(tag = 3, type = Message.Datatype.DOUBLE)
    public final Double dividends;

    /**
     * 送股基数
     */
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer bonusShareBase;

    /**
     * 送股数量
     * 每基数-->送股数
     */
    @ProtoField(tag = 5, type = Message.Datatype.DOUBLE)
    public final Double bonusShareNum;

    /**
     * 配股基数
     */
    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer rightsIssueBase;

    /**
     * 配股数量
     * 每基数-->配股数
     */
    @ProtoField(tag = 7, type = Message.Datatype.DOUBLE)
    public final Double rightsIssueNum;

    /**
     * 配股价
     */
    @ProtoField(tag = 8, type = Message.Datatype.DOUBLE)
    public final Double rightsIssuePrice;

    /**
     * 分拆基数
     */
    @ProtoField(tag = 9, type = Message.Datatype.UINT32)
    public final Integer splitBase;

    /**
     * 分拆份数
     * 每基数-->分拆为份数
     */
    @ProtoField(tag = 10, type = Message.Datatype.UINT32)
    public final Integer splitNum;

    /**
     * 分拆比例
     */
    @ProtoField(tag = 11, type = Message.Datatype.DOUBLE)
    public final Double splitRate;

    /**
     * The same-instance check short-circuits first; any object that is not an AdjustEvent,
     * including null, fails the instanceof test and returns false before the cast.
     */
    @Override
    public boolean equals(Object other)
    {
        if(other == this)
        {
            return true;
        }
        if(!(other instanceof AdjustEvent))
        {
            return false;
        }
        AdjustEvent o = (AdjustEvent) other;
        // Compares every field in tag order with Message's equals helper and stops at the first
        // mismatch, so a new field must be added here and in hashCode together.
        return equals(type, o.type) && equals(dividendsBase, o.dividendsBase) && equals(dividends, o.dividends) && equals(bonusShareBase, o.bonusShareBase) && equals(bonusShareNum, o.bonusShareNum) && equals(rightsIssueBase, o.rightsIssueBase) && equals(rightsIssueNum, o.rightsIssueNum) && equals(rightsIssuePrice, o.rightsIssuePrice) && equals(splitBase, o.splitBase) && equals(splitNum, o.splitNum) && equals(splitRate, o.splitRate);
    }

    @Override
    public int hashCode()
    {
        // Reads the cached hash kept in the inherited hashCode field; 0 means not yet computed, so
        // a message whose real hash is 0 recomputes it on each call.
        int result = hashCode;
        if(result == 0)
        {
            // Null fields contribute 0, and each later field multiplies the running value by 37
            // before adding its own hash. With only type set (hash h), the result is h * 37^10,
            // and int overflow simply wraps.
            result = type != null ? type.hashCode() : 0;
            result = result * 37 + (dividendsBase != null ? dividendsBase.hashCode() : 0);
            // Double.hashCode is taken from the bit pattern, so 0.0 and -0.0 give different hashes
            // while equal NaN values give the same one.
            result = result * 37 + (dividends != null ? dividends.hashCode() : 0);
            result = result * 37 + (bonusShareBase != null ? bonusShareBase.hashCode() : 0);
            result = result * 37 + (bonusShareNum != null ? bonusShareNum.hashCode() : 0);
            result = result * 37 + (rightsIssueBase != null ? rightsIssueBase.hashCode() : 0);
            result = result * 37 + (rightsIssueNum != null ? rightsIssueNum.hashCode() : 0);
            result = result * 37 + (rightsIssuePrice != null ? rightsIssuePrice.hashCode() : 0);
            result = result * 37 + (splitBase != null ? splitBase.hashCode() : 0);
            result = result * 37 + (splitNum != null ? splitNum.hashCode() : 0);
            result = result * 37 + (splitRate != null ? splitRate.hashCode() : 0);
            hashCode = result;
        } 
        return result;
    }

    /**
     * Private so that instances come only from Builder.build; fields are copied as plain
     * references with no validation or defaulting.
     */
    private AdjustEvent(Builder builder)
    {
        super(builder);
        this.type = builder.type;
        this.dividendsBase = builder.dividendsBase;
        this.dividends = builder.dividends;
        this.bonusShareBase = builder.bonusShareBase;
        this.bonusShareNum = builder.bonusShareNum;
        this.rightsIssueBase = builder.rightsIssueBase;
        this.rightsIssueNum = builder.rightsIssueNum;
        this.rightsIssuePrice = builder.rightsIssuePrice;
        this.splitBase = builder.splitBase;
        this.splitNum = builder.splitNum;
        this.splitRate = builder.splitRate;
    }

    /**
     * Mutable staging object: its public fields may be set directly or through the chained setters
     * below, and one builder can produce several messages since build does not reset it.
     */
    public static final class Builder
            extends Message.Builder<AdjustEvent>
    {

        /**
         * 除权除息类型
         */
        public ExRightsType type;
        /**
         * 分红基数
         */
        public Integer dividendsBase;
        /**
         * 分红数量
         * 每基数-->分红数
         */
        public Double dividends;
        /**
         * 送股基数
         */
        public Integer bonusShareBase;
        /**
         * 送股数量
         * 每基数-->送股数
         */
        public Double bonusShareNum;
        /**
         * 配股基数
         */
        public Integer rightsIssueBase;
        /**
         * 配股数量
         * 每基数-->配股数
         */
        public Double rightsIssueNum;
        /**
         * 配股价
         */
        public Double rightsIssuePrice;
        /**
         * 分拆基数
         */
        public Integer splitBase;
        /**
         * 分拆份数
         * 每基数-->分拆为份数
         */
        public Integer splitNum;
        /**
         * 分拆比例
         */
        public Double splitRate;

        public Builder() {}

        /**
         * Seeds a builder from an existing event so a modified copy can be built; super(message)
         * runs first, then a null message returns early and leaves every field null, as with the
         * no-arg constructor.
         */
        public Builder(AdjustEvent message)
        {
            super(message);
            if(message == null)
                return ;
            this.type = message.type;
            this.dividendsBase = message.dividendsBase;
            this.dividends = message.dividends;
            this.bonusShareBase = message.bonusShareBase;
            this.bonusShareNum = message.bonusShareNum;
            this.rightsIssueBase = message.rightsIssueBase;
            this.rightsIssueNum = message.rightsIssueNum;
            this.rightsIssuePrice = message.rightsIssuePrice;
            this.splitBase = message.splitBase;
            this.splitNum = message.splitNum;
            this.splitRate = message.splitRate;
        }

        /**
         * Setters only store the value and return this for chaining; none checks ranges or nulls,
         * so passing null clears the field.
         */
        public Builder type(ExRightsType type)
        {
            this.type = type;
            return this;
        }

        public Builder dividendsBase(Integer dividendsBase)
        {
            this.dividendsBase = dividendsBase;
            return this;
        }

        public Builder dividends(Double dividends)
        {
            this.dividends = dividends;
            return this;
        }

        public Builder bonusShareBase(Integer bonusShareBase)
        {
            this.bonusShareBase = bonusShareBase;
            return this;
        }

        public Builder bonusShareNum(Double bonusShareNum)
        {
            this.bonusShareNum = bonusShareNum;
            return this;
        }

        public Builder rightsIssueBase(Integer rightsIssueBase)
        {
            this.rightsIssueBase = rightsIssueBase;
            return this;
        }

        public Builder rightsIssueNum(Double rightsIssueNum)
        {
            this.rightsIssueNum = rightsIssueNum;
            return this;
        }

        public Builder rightsIssuePrice(Double rightsIssuePrice)
        {
            this.rightsIssuePrice = rightsIssuePrice;
            return this;
        }

        public Builder splitBase(Integer splitBase)
        {
            this.splitBase = splitBase;
            return this;
        }

        public Builder splitNum(Integer splitNum)
        {
            this.splitNum = splitNum;
            return this;
        }

        public Builder splitRate(Double splitRate)
        {
            this.splitRate = splitRate;
            return this;
        }

        /**
         * Each call creates a new AdjustEvent from the builder's current values.
         */
        @Override
        public AdjustEvent build()
        {
            return new AdjustEvent(this);
        }

    }

}
