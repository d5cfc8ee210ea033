/*
 * Response message holding an Error and a repeated list of GroupMeta entries. It is built through
 * the nested Builder, whose build() reaches the private constructor, which passes the list through
 * immutableCopyOf; equals and hashCode cover both fields, including list order.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetGroupMetaRsp extends Message {

    public static final List<GroupMeta> DEFAULT_GROUPS = Collections.emptyList();

    /**
     * 行情组合错误信息
     */
    @ProtoField(tag = 1)
    public final Error error;

    /**
     * 单个行情组合
     */
    @ProtoField(tag = 2, label = Label.REPEATED)
    public final List<GroupMeta> groups;

    private GetGroupMetaRsp(Builder builder) {
        super(builder);
        this.error = builder.error;
        this.groups = immutableCopyOf(builder.groups);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof GetGroupMetaRsp))
            return false;
        GetGroupMetaRsp other = (GetGroupMetaRsp) o;
        return equals(error, other.error)
                && equals(groups, other.groups);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = error != null ? error.hashCode() : 0;
            // Worked example: a null error and null groups give 0*37 + 1 = 1. With one GroupMeta
            // g, the list contributes 31 + g.hashCode() under the List hash contract.
            result = result * 37 + (groups != null ? groups.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetGroupMetaRsp> {

        public Error error;
        public List<GroupMeta> groups;

        public Builder() {
        }

        /**
         * The early return after super(message) turns a null message into an empty Builder, and
         * the list is taken through the inherited copyOf.
         */
        public Builder(GetGroupMetaRsp message) {
            super(message);
            if (message == null) return;
            this.error = message.error;
            this.groups = copyOf(message.groups);
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        /**
         * Keeps the caller's list reference after checkForNulls, so later edits to that list
         * before build() reach the message.
         */
        public Builder groups(List<GroupMeta> groups) {
            checkForNulls(groups);
            this.groups = groups;
            return this;
        }

        @Override
        public GetGroupMetaRsp build() {
            return new GetGroupMetaRsp(this);
        }
    }
}
