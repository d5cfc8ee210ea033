/*
 * Groups all adjustment events of one day under a date as a Wire protobuf message, since a single
 * day can carry several AdjustEvent entries. The Builder collects the date and the event list, and
 * build passes the list through Message.immutableCopyOf into the message; equals and hashCode
 * cover date then event.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * AdjustEventList
 * 
 * 某一日的复权事件
 * 一天中可能发生多个复权事件，所以用列表表示
 */
public final class AdjustEventList
        extends Message
{

    public static final Long DEFAULT_DATE = 0L;
    public static final List<AdjustEvent> DEFAULT_EVENT = Collections.emptyList();

    /**
     * 复权日期
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long date;

    /**
     * 当日发生的复权事件列表
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 2)
    public final List<AdjustEvent> event;

    @Override
    public boolean equals(Object other)
    {
        if(other == this)
        {
            return true;
        }
        if(!(other instanceof AdjustEventList))
        {
            return false;
        }
        AdjustEventList o = (AdjustEventList) other;
        return equals(date, o.date) && equals(event, o.event);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if(result == 0)
        {
            result = date != null ? date.hashCode() : 0;
            // A null list contributes 1 rather than the 0 used for a null date; with date hash d
            // and list hash L the result is d * 37 + L.
            result = result * 37 + (event != null ? event.hashCode() : 1);
            hashCode = result;
        } 
        return result;
    }

    private AdjustEventList(Builder builder)
    {
        super(builder);
        this.date = builder.date;
        this.event = Message.immutableCopyOf(builder.event);
    }

    public static final class Builder
            extends Message.Builder<AdjustEventList>
    {

        /**
         * 复权日期
         */
        public Long date;
        /**
         * 当日发生的复权事件列表
         */
        public List<AdjustEvent> event;

        public Builder() {}

        public Builder(AdjustEventList message)
        {
            super(message);
            if(message == null)
                return ;
            this.date = message.date;
            // Takes the list through Message.copyOf instead of sharing the source message's field
            // reference.
            this.event = Message.copyOf(message.event);
        }

        public Builder date(Long date)
        {
            this.date = date;
            return this;
        }

        /**
         * checkForNulls runs before the assignment, so if it throws, the builder keeps its
         * previous list. The list is otherwise stored by reference until build passes it through
         * Message.immutableCopyOf, so changes to the caller's list before build show up in the
         * message.
         */
        public Builder event(List<AdjustEvent> event)
        {
            checkForNulls(event);
            this.event = event;
            return this;
        }

        @Override
        public AdjustEventList build()
        {
            return new AdjustEventList(this);
        }

    }

}
