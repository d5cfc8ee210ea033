/*
 * Holds one pairing of a B-share ID with its corresponding stock ID as a Wire protobuf message
 * built through the nested Builder. build copies the bid and sid references into final fields, and
 * equals and hashCode both use bid then sid.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * BSID
 * 
 * 存储证券B股和对应股票的对应关系的数据结构
 */
public final class BSID
        extends Message
{

    /**
     * B股ID
     */
    @ProtoField(tag = 1)
    public final ID bid;

    /**
     * 对应的股票ID
     */
    @ProtoField(tag = 2)
    public final ID sid;

    @Override
    public boolean equals(Object other)
    {
        if(other == this)
        {
            return true;
        }
        if(!(other instanceof BSID))
        {
            return false;
        }
        BSID o = (BSID) other;
        return equals(bid, o.bid) && equals(sid, o.sid);
    }

    /**
     * The hash is cached in the inherited hashCode field while nonzero. For bid hashing to 2 and
     * sid to 3 the result is 2 * 37 + 3 = 77, and a null ID counts as 0.
     */
    @Override
    public int hashCode()
    {
        int result = hashCode;
        if(result == 0)
        {
            result = bid != null ? bid.hashCode() : 0;
            result = result * 37 + (sid != null ? sid.hashCode() : 0);
            hashCode = result;
        } 
        return result;
    }

    private BSID(Builder builder)
    {
        super(builder);
        this.bid = builder.bid;
        this.sid = builder.sid;
    }

    public static final class Builder
            extends Message.Builder<BSID>
    {

        /**
         * B股ID
         */
        public ID bid;
        /**
         * 对应的股票ID
         */
        public ID sid;

        public Builder() {}

        public Builder(BSID message)
        {
            super(message);
            // A null source leaves both IDs null, the same as the no-arg constructor.
            if(message == null)
                return ;
            this.bid = message.bid;
            this.sid = message.sid;
        }

        public Builder bid(ID bid)
        {
            this.bid = bid;
            return this;
        }

        public Builder sid(ID sid)
        {
            this.sid = sid;
            return this;
        }

        @Override
        public BSID build()
        {
            return new BSID(this);
        }

    }

}
