/*
 * Single-field message wrapping an Account. It is built through the nested Builder and equals
 * another only when their accounts are equal.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetGroupMetaReq extends Message {

    /**
     * 投资账户
     */
    @ProtoField(tag = 1)
    public final Account account;

    /**
     * No default is declared for account, so an unset account stays null.
     */
    private GetGroupMetaReq(Builder builder) {
        super(builder);
        this.account = builder.account;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof GetGroupMetaReq))
            return false;
        return equals(account, ((GetGroupMetaReq) o).account);
    }

    @Override
    public int hashCode() {
        // The hash is just the account's hash, cached in the inherited field; a null account
        // yields 0, which is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = account != null ? account.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetGroupMetaReq> {

        public Account account;

        public Builder() {
        }

        /**
         * A null message gives an empty Builder because of the early return after super(message).
         */
        public Builder(GetGroupMetaReq message) {
            super(message);
            if (message == null) return;
            this.account = message.account;
        }

        public Builder account(Account account) {
            this.account = account;
            return this;
        }

        @Override
        public GetGroupMetaReq build() {
            return new GetGroupMetaReq(this);
        }
    }
}
