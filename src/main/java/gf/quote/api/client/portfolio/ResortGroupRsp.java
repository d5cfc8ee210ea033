/*
 * Defines the immutable Wire protobuf reply that holds an error message and a repeated list of
 * GroupMeta entries, each giving a group's id, name and version. Values go on the nested Builder,
 * and build passes it to the private constructor, which fills the two final fields. equals and
 * hashCode use both fields.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ResortGroupRsp extends Message {

    public static final List<GroupMeta> DEFAULT_GROUPS = Collections.emptyList();

    /**
     * 错误码
     */
    @ProtoField(tag = 1)
    public final Error error;
    /**
     * 返回账户所有的排序分组队列元信息
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 2)
    public final List<GroupMeta> groups;

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ResortGroupRsp)) {
            return false;
        }
        ResortGroupRsp rsp = (ResortGroupRsp) other;
        return equals(this.error, rsp.error) && equals(this.groups, rsp.groups);
    }

    @Override
    public int hashCode() {
        int res = this.hashCode;
        if (res == 0) {
            // With both fields null the hash is 0*37+1 = 1, and a null groups list contributes 1,
            // the same as an empty list. The result is cached in the inherited hashCode field,
            // where 0 means not yet computed.
            res = ((this.error != null) ? this.error.hashCode() : 0) * 37 + ((this.groups != null) ? this.groups.hashCode() : 1);
            this.hashCode = res;
        }
        return res;
    }

    private ResortGroupRsp(final Builder builder) {
        super(builder);
        this.error = builder.error;
        this.groups = Message.immutableCopyOf(builder.groups);
    }

    public static final class Builder extends Message.Builder<ResortGroupRsp> {

        public Error error;
        public List<GroupMeta> groups;

        public Builder error(final Error error) {
            this.error = error;
            return this;
        }

        public Builder groups(final List<GroupMeta> groups) {
            checkForNulls(groups);
            this.groups = groups;
            return this;
        }

        public Builder() {
        }

        public Builder(final ResortGroupRsp msg) {
            super(msg);
            // Returns before reading msg when it is null; otherwise groups goes through
            // Message.copyOf and error is taken as it is.
            if (msg == null) {
                return;
            }
            this.error = msg.error;
            this.groups = Message.copyOf(msg.groups);
        }

        @Override
        public ResortGroupRsp build() {
            return new ResortGroupRsp(this);
        }
    }
}
