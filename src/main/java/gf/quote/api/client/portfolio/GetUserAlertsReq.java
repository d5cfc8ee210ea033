/*
 * Single-field message wrapping an Account, with the same shape as GetGroupMetaReq;
 * GetUserAlertsRsp also carries an account field.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetUserAlertsReq extends Message {

    /**
     * 投资账号
     */
    @ProtoField(tag = 1)
    public final Account account;

    /**
     * No default is declared, so an unset account stays null.
     */
    private GetUserAlertsReq(Builder builder) {
        super(builder);
        this.account = builder.account;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof GetUserAlertsReq))
            return false;
        return equals(account, ((GetUserAlertsReq) o).account);
    }

    @Override
    public int hashCode() {
        // The hash equals the account's hash; a zero result, as with a null account, is never
        // cached.
        int result = hashCode;
        if (result == 0) {
            result = account != null ? account.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetUserAlertsReq> {

        public Account account;

        public Builder() {
        }

        /**
         * The early return lets a null message yield an empty Builder.
         */
        public Builder(GetUserAlertsReq message) {
            super(message);
            if (message == null) return;
            this.account = message.account;
        }

        public Builder account(Account account) {
            this.account = account;
            return this;
        }

        @Override
        public GetUserAlertsReq build() {
            return new GetUserAlertsReq(this);
        }
    }
}
