/*
 * Collects a security's adjustment history since some date as a Wire protobuf message: the
 * security ID, a list of per-day AdjustEventList entries and a list of AdjustParam entries. The
 * Builder holds both lists by reference, and build passes each through Message.immutableCopyOf
 * into the message. equals and hashCode cover id, eventList and param in that order, and the list
 * setters run checkForNulls before storing.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * AdjustMeta
 * 
 * 表示某证券从某个日期以来的历史复权事件列表
 */
public final class AdjustMeta
        extends Message
{

    /**
     * Empty-list defaults for the two repeated fields; the constructor itself does not substitute
     * them.
     */
    public static final List<AdjustEventList> DEFAULT_EVENTLIST = Collections.emptyList();
    public static final List<AdjustParam> DEFAULT_PARAM = Collections.emptyList();

    /**
     * 证券ID
     */
    @ProtoField(tag = 1)
    public final ID id;

    /**
     * 某个日期以来的历史所有的复权事件列表
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 2)
    public final List<AdjustEventList> eventList;

    /**
     * 参数
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 3)
    public final List<AdjustParam> param;

    @Override
    public boolean equals(Object other)
    {
        if(other == this)
        {
            return true;
        }
        if(!(other instanceof AdjustMeta))
        {
            return false;
        }
        AdjustMeta o = (AdjustMeta) other;
        return equals(id, o.id) && equals(eventList, o.eventList) && equals(param, o.param);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if(result == 0)
        {
            result = id != null ? id.hashCode() : 0;
            // Null lists contribute 1 while a null id contributes 0. Each step multiplies by 37,
            // so id hash i, eventList hash E and param hash P give (i * 37 + E) * 37 + P.
            result = result * 37 + (eventList != null ? eventList.hashCode() : 1);
            result = result * 37 + (param != null ? param.hashCode() : 1);
            hashCode = result;
        } 
        return result;
    }

    private AdjustMeta(Builder builder)
    {
        super(builder);
        this.id = builder.id;
        this.eventList = Message.immutableCopyOf(builder.eventList);
        this.param = Message.immutableCopyOf(builder.param);
    }

    public static final class Builder
            extends Message.Builder<AdjustMeta>
    {

        /**
         * 证券ID
         */
        public ID id;
        /**
         * 某个日期以来的历史所有的复权事件列表
         */
        public List<AdjustEventList> eventList;
        /**
         * 参数
         */
        public List<AdjustParam> param;

        public Builder() {}

        public Builder(AdjustMeta message)
        {
            super(message);
            if(message == null)
                return ;
            this.id = message.id;
            // Both lists go through Message.copyOf instead of sharing the source message's field
            // references.
            this.eventList = Message.copyOf(message.eventList);
            this.param = Message.copyOf(message.param);
        }

        public Builder id(ID id)
        {
            this.id = id;
            return this;
        }

        /**
         * If checkForNulls throws, the assignment is skipped and the builder keeps its earlier
         * list; the same order holds in param below.
         */
        public Builder eventList(List<AdjustEventList> eventList)
        {
            checkForNulls(eventList);
            this.eventList = eventList;
            return this;
        }

        public Builder param(List<AdjustParam> param)
        {
            checkForNulls(param);
            this.param = param;
            return this;
        }

        @Override
        public AdjustMeta build()
        {
            return new AdjustMeta(this);
        }

    }

}
