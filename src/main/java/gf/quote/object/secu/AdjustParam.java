/*
 * Stores, for one date, a pair of forward and a pair of backward adjustment coefficients (K and N
 * for each direction) as a Wire protobuf message with final fields. Values move from the nested
 * Builder's public fields or chained setters into the final fields when build runs the private
 * constructor, with no checks on their values. equals and hashCode both walk date, forwardK,
 * forwardN, backwardK, backwardN in that order.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * AdjustParam
 */
public final class AdjustParam
        extends Message
{

    /**
     * Zero defaults for each field; the constructor copies builder values as they are, so an unset
     * coefficient stays null rather than 0.0.
     */
    public static final Long DEFAULT_DATE = 0L;
    public static final Double DEFAULT_FORWARDK = 0.0d;
    public static final Double DEFAULT_FORWARDN = 0.0d;
    public static final Double DEFAULT_BACKWARDK = 0.0d;
    public static final Double DEFAULT_BACKWARDN = 0.0d;

    /**
     * 日期
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long date;

    /**
     * 前复权系数K
     */
    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double forwardK;

    /**
     * 前复权系数N
     */
    @ProtoField(tag = 3, type = Message.Datatype.DOUBLE)
    public final Double forwardN;

    /**
     * 后复权系数K
     */
    @ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
    public final Double backwardK;

    /**
     * 后复权系数N
     */
    @ProtoField(tag = 5, type = Message.Datatype.DOUBLE)
    public final Double backwardN;

    @Override
    public boolean equals(Object other)
    {
        if(other == this)
        {
            return true;
        }
        if(!(other instanceof AdjustParam))
        {
            return false;
        }
        AdjustParam o = (AdjustParam) other;
        // Fields are compared in declaration order with Message's equals helper, and the first
        // mismatch ends the check; a new field must be added both here and in hashCode.
        return equals(date, o.date) && equals(forwardK, o.forwardK) && equals(forwardN, o.forwardN) && equals(backwardK, o.backwardK) && equals(backwardN, o.backwardN);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if(result == 0)
        {
            // Long.hashCode folds the high and low 32 bits together, and the four Double
            // coefficients hash from their bit patterns, so 0.0 and -0.0 differ. A null field adds
            // 0 before the next multiply by 37.
            result = date != null ? date.hashCode() : 0;
            result = result * 37 + (forwardK != null ? forwardK.hashCode() : 0);
            result = result * 37 + (forwardN != null ? forwardN.hashCode() : 0);
            result = result * 37 + (backwardK != null ? backwardK.hashCode() : 0);
            result = result * 37 + (backwardN != null ? backwardN.hashCode() : 0);
            // Stores the result in the inherited cache; a total that happens to be 0 is never
            // treated as cached and is recomputed next time.
            hashCode = result;
        } 
        return result;
    }

    private AdjustParam(Builder builder)
    {
        super(builder);
        this.date = builder.date;
        this.forwardK = builder.forwardK;
        this.forwardN = builder.forwardN;
        this.backwardK = builder.backwardK;
        this.backwardN = builder.backwardN;
    }

    public static final class Builder
            extends Message.Builder<AdjustParam>
    {

        /**
         * 日期
         */
        public Long date;
        /**
         * 前复权系数K
         */
        public Double forwardK;
        /**
         * 前复权系数N
         */
        public Double forwardN;
        /**
         * 后复权系数K
         */
        public Double backwardK;
        /**
         * 后复权系数N
         */
        public Double backwardN;

        public Builder() {}

        /**
         * Starts from an existing parameter set so that single coefficients can be replaced before
         * building; a null source leaves all fields null.
         */
        public Builder(AdjustParam message)
        {
            super(message);
            if(message == null)
                return ;
            this.date = message.date;
            this.forwardK = message.forwardK;
            this.forwardN = message.forwardN;
            this.backwardK = message.backwardK;
            this.backwardN = message.backwardN;
        }

        public Builder date(Long date)
        {
            this.date = date;
            return this;
        }

        public Builder forwardK(Double forwardK)
        {
            this.forwardK = forwardK;
            return this;
        }

        public Builder forwardN(Double forwardN)
        {
            this.forwardN = forwardN;
            return this;
        }

        public Builder backwardK(Double backwardK)
        {
            this.backwardK = backwardK;
            return this;
        }

        public Builder backwardN(Double backwardN)
        {
            this.backwardN = backwardN;
            return this;
        }

        @Override
        public AdjustParam build()
        {
            return new AdjustParam(this);
        }

    }

}
