/*
 * Defines the immutable Wire protobuf request that sends an account together with a new ordering
 * of group ids, held as repeated uint64 values at tag 2. The nested Builder collects both values,
 * and build hands it to the private constructor. equals and hashCode cover both fields.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ResortGroupReq extends Message {

    public static final List<Long> DEFAULT_GID = Collections.emptyList();

    /**
     * 客户资产账户
     */
    @ProtoField(tag = 1)
    public final Account account;
    /**
     * 分组新排序队列 (单账户磁存结构)
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 2, type = Message.Datatype.UINT64)
    public final List<Long> gid;

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ResortGroupReq)) {
            return false;
        }
        ResortGroupReq req = (ResortGroupReq) other;
        return equals(this.account, req.account) && equals(this.gid, req.gid);
    }

    @Override
    public int hashCode() {
        int res = this.hashCode;
        if (res == 0) {
            // Cached in the inherited hashCode field, where 0 means not yet computed. A null gid
            // counts as 1, the same as an empty list. Example: a null account and gid [5] give
            // 0*37 + (31*1+5) = 36.
            res = ((this.account != null) ? this.account.hashCode() : 0) * 37 + ((this.gid != null) ? this.gid.hashCode() : 1);
            this.hashCode = res;
        }
        return res;
    }

    private ResortGroupReq(final Builder builder) {
        super(builder);
        this.account = builder.account;
        // gid passes through Message.immutableCopyOf while account is assigned directly.
        this.gid = Message.immutableCopyOf(builder.gid);
    }

    public static final class Builder extends Message.Builder<ResortGroupReq> {

        public Account account;
        public List<Long> gid;

        public Builder account(final Account account) {
            this.account = account;
            return this;
        }

        public Builder gid(final List<Long> gid) {
            // checkForNulls inspects the elements before the list is stored.
            checkForNulls(gid);
            this.gid = gid;
            return this;
        }

        public Builder() {
        }

        public Builder(final ResortGroupReq msg) {
            super(msg);
            if (msg == null) {
                return;
            }
            this.account = msg.account;
            this.gid = Message.copyOf(msg.gid);
        }

        @Override
        public ResortGroupReq build() {
            return new ResortGroupReq(this);
        }
    }
}
