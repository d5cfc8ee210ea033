/*
 * Response for new-record data as an immutable Wire message: the record type, a list of
 * NewRecordData, a total, a has_more flag, and the from and next_from positions. The Builder
 * gathers values through chained setters or public fields, and build() hands it to the private
 * constructor, which freezes the list with immutableCopyOf and assigns the rest as they are. The
 * DEFAULT_ constants are not applied, so unset fields stay null. equals and hashCode cover all six
 * fields in declaration order.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.NewRecordData;
import gf.quote.object.quote.NewRecordType;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;

/**
* @brief 新纪录 响应
*/
public final class NewRecordRspData extends Message {
    public static final NewRecordType DEFAULT_RECORD_TYPE = NewRecordType.NONE;
    public static final List<NewRecordData> DEFAULT_DATA = Collections.emptyList();
    public static final Integer DEFAULT_TOTAL = 0;
    public static final Boolean DEFAULT_HAS_MORE = false;
    /**
     * DEFAULT_FROM and DEFAULT_NEXT_FROM are chained from DEFAULT_TOTAL, so all three are the same
     * 0, and changing DEFAULT_TOTAL moves the other two with it.
     */
    public static final Integer DEFAULT_FROM = DEFAULT_TOTAL;
    public static final Integer DEFAULT_NEXT_FROM = DEFAULT_FROM;

    @ProtoField(tag = 1, type=ENUM)

    public final NewRecordType record_type;
    @ProtoField(tag = 2, label = REPEATED)

    public final List<NewRecordData> data;
    /**
     * total, from and next_from are UINT32 values held in signed Integers, so values above
     * Integer.MAX_VALUE read back as negative.
     */
    @ProtoField(tag = 3, type=UINT32)

    public final Integer total;
    /**
     * The boxed Boolean has three states: true, false, or null when unset.
     */
    @ProtoField(tag = 4, type=BOOL)

    public final Boolean has_more;
    @ProtoField(tag = 5, type=UINT32)

    public final Integer from;
    @ProtoField(tag = 6, type=UINT32)

    public final Integer next_from;

    private NewRecordRspData(Builder builder) {
        super(builder);
        this.record_type = builder.record_type;
        this.data = immutableCopyOf(builder.data);
        this.total = builder.total;
        this.has_more = builder.has_more;
        this.from = builder.from;
        this.next_from = builder.next_from;
    }

    @Override
    public boolean equals(Object other) {
	if (other == this) return true;
	if (!(other instanceof NewRecordRspData)) return false;
        NewRecordRspData o = (NewRecordRspData)other;
        return equals(record_type, o.record_type)
                && equals(data, o.data)
                && equals(total, o.total)
                && equals(has_more, o.has_more)
                && equals(from, o.from)
                && equals(next_from, o.next_from);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0)
        {
            result = record_type != null ? record_type.hashCode() : 0;
            // Worked case: a null record type and empty data give 0 * 37 + 1 = 1. A total of 50
            // then gives 1 * 37 + 50 = 87. With has_more and both positions null, the rest runs
            // 3219, 119103, 4406811.
            result = result * 37 + (data != null ? data.hashCode() : 1);
            result = result * 37 + (total != null ? total.hashCode() : 0);
            result = result * 37 + (has_more != null ? has_more.hashCode() : 0);
            result = result * 37 + (from != null ? from.hashCode() : 0);
            result = result * 37 + (next_from != null ? next_from.hashCode() : 0);
	      hashCode = result;
      }
        return result;
    }

    public static final class Builder extends Message.Builder<NewRecordRspData> {

        public NewRecordType record_type;
        public List<NewRecordData> data;
        public Integer total;
        public Boolean has_more;
        public Integer from;
        public Integer next_from;

        public Builder() {
        }

        public Builder record_type(NewRecordType record_type)
        {
            this.record_type = record_type;
            return this;
        }

        public Builder data(List<NewRecordData> data)
        {
            // Null elements are rejected before the list is stored; assigning the public data
            // field directly skips that check.
            checkForNulls(data);
            this.data = data;
            return this;
        }

        public Builder total(Integer total)
        {
            this.total = total;
            return this;
        }

        public Builder has_more(Boolean has_more)
        {
            this.has_more = has_more;
            return this;
        }

        public Builder from(Integer from)
        {
            this.from = from;
            return this;
        }

        public Builder next_from(Integer next_from)
        {
            this.next_from = next_from;
            return this;
        }

        public Builder(NewRecordRspData message) {
            super(message);
            // A null message yields an empty builder with every field null.
            if (message == null) return;
            this.record_type = message.record_type;
            this.data = copyOf(message.data);
            this.total = message.total;
            this.has_more = message.has_more;
            this.from = message.from;
            this.next_from = message.next_from;
        }

        @Override
        public NewRecordRspData build() {
            return new NewRecordRspData(this);
        }
  }
}
