/*
 * Carries a single adjustment factor tagged with a sequence number and a date, as a Wire protobuf
 * message with final fields built through the nested Builder. build copies the three builder
 * fields unchanged into the final fields, and equals and hashCode both use seq, date, factor in
 * that order.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * AdjustInfo
 */
public final class AdjustInfo
        extends Message
{

    /**
     * Defaults of zero for each field; unset builder fields still reach the message as null, since
     * the constructor does not apply these.
     */
    public static final Integer DEFAULT_SEQ = 0;
    public static final Long DEFAULT_DATE = 0L;
    public static final Float DEFAULT_FACTOR = 0F;

    /**
     * 编号
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer seq;

    /**
     * 日期
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long date;

    /**
     * 复权因子
     */
    @ProtoField(tag = 3, type = Message.Datatype.FLOAT)
    public final Float factor;

    @Override
    public boolean equals(Object other)
    {
        if(other == this)
        {
            return true;
        }
        if(!(other instanceof AdjustInfo))
        {
            return false;
        }
        AdjustInfo o = (AdjustInfo) other;
        return equals(seq, o.seq) && equals(date, o.date) && equals(factor, o.factor);
    }

    @Override
    public int hashCode()
    {
        // Cached in the inherited hashCode field and recomputed while it is 0. For seq 1, date 0
        // and factor 1.0f (Float hash 1065353216), the result is (1 * 37 + 0) * 37 + 1065353216 =
        // 1065354585.
        int result = hashCode;
        if(result == 0)
        {
            result = seq != null ? seq.hashCode() : 0;
            result = result * 37 + (date != null ? date.hashCode() : 0);
            result = result * 37 + (factor != null ? factor.hashCode() : 0);
            hashCode = result;
        } 
        return result;
    }

    private AdjustInfo(Builder builder)
    {
        super(builder);
        this.seq = builder.seq;
        this.date = builder.date;
        this.factor = builder.factor;
    }

    public static final class Builder
            extends Message.Builder<AdjustInfo>
    {

        /**
         * 编号
         */
        public Integer seq;
        /**
         * 日期
         */
        public Long date;
        /**
         * 复权因子
         */
        public Float factor;

        public Builder() {}

        /**
         * A null source returns after super(message) with all fields null, the same as a fresh
         * builder.
         */
        public Builder(AdjustInfo message)
        {
            super(message);
            if(message == null)
                return ;
            this.seq = message.seq;
            this.date = message.date;
            this.factor = message.factor;
        }

        public Builder seq(Integer seq)
        {
            this.seq = seq;
            return this;
        }

        public Builder date(Long date)
        {
            this.date = date;
            return this;
        }

        public Builder factor(Float factor)
        {
            this.factor = factor;
            return this;
        }

        @Override
        public AdjustInfo build()
        {
            return new AdjustInfo(this);
        }

    }

}
