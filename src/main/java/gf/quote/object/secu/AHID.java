/*
 * Holds one pairing of an H-share ID with its A-share ID as a Wire protobuf message with final
 * fields, built through the nested Builder. Callers set the builder's public fields or chain its
 * setters, then build copies both references into the final fields; equals and hashCode both use
 * hid then aid.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * AHID
 * 
 * 存储内地股票（H股和对应的A股）对应关系的数据结构
 */
public final class AHID
        extends Message
{

    /**
     * H股ID
     */
    @ProtoField(tag = 1)
    public final ID hid;

    /**
     * 对应的A股ID
     */
    @ProtoField(tag = 2)
    public final ID aid;

    @Override
    public boolean equals(Object other)
    {
        if(other == this)
        {
            return true;
        }
        if(!(other instanceof AHID))
        {
            return false;
        }
        AHID o = (AHID) other;
        return equals(hid, o.hid) && equals(aid, o.aid);
    }

    /**
     * Computes the hash once and caches it in the inherited hashCode field; for hid hashing to 5
     * and aid to 7 the result is 5 * 37 + 7 = 192. A computed total of 0 looks the same as "not
     * cached", so it is recomputed on every call.
     */
    @Override
    public int hashCode()
    {
        int result = hashCode;
        if(result == 0)
        {
            result = hid != null ? hid.hashCode() : 0;
            result = result * 37 + (aid != null ? aid.hashCode() : 0);
            hashCode = result;
        } 
        return result;
    }

    private AHID(Builder builder)
    {
        super(builder);
        this.hid = builder.hid;
        this.aid = builder.aid;
    }

    public static final class Builder
            extends Message.Builder<AHID>
    {

        /**
         * H股ID
         */
        public ID hid;
        /**
         * 对应的A股ID
         */
        public ID aid;

        public Builder() {}

        public Builder(AHID message)
        {
            super(message);
            if(message == null)
                return ;
            this.hid = message.hid;
            this.aid = message.aid;
        }

        public Builder hid(ID hid)
        {
            this.hid = hid;
            return this;
        }

        public Builder aid(ID aid)
        {
            this.aid = aid;
            return this;
        }

        @Override
        public AHID build()
        {
            return new AHID(this);
        }

    }

}
