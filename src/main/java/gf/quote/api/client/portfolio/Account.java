/*
 * Immutable message pairing an AccountType with a uid string, used as the account field of
 * AlertReq, GetGroupMetaReq, GetUserAlertsReq and GetUserAlertsRsp. Callers fill the nested
 * Builder, and build() passes it to the private constructor, which reads both fields once.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Account extends Message {

    /**
     * Defaults are not applied by the constructor, so a field never set on the Builder stays null
     * in the built message.
     */
    public static final AccountType DEFAULT_TYPE = AccountType.UNKNOWN_ACCOUNT_TYPE;
    public static final String DEFAULT_UID = "";

    /**
     * 投资账户类型
     */
    @ProtoField(tag = 1, type = Datatype.ENUM)
    public final AccountType type;

    /**
     * 账户标识
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String uid;

    private Account(Builder builder) {
        super(builder);
        this.type = builder.type;
        this.uid = builder.uid;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof Account))
            return false;
        Account other = (Account) o;
        return equals(type, other.type)
                && equals(uid, other.uid);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, but a computed hash of 0 is recomputed
        // on every call, as when both fields are null. Enum hashes are identity-based, so the
        // value differs between JVM runs.
        int result = hashCode;
        if (result == 0) {
            result = type != null ? type.hashCode() : 0;
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Account> {

        public AccountType type;
        public String uid;

        public Builder() {
        }

        public Builder(Account message) {
            super(message);
            if (message == null) return;
            this.type = message.type;
            this.uid = message.uid;
        }

        public Builder type(AccountType type) {
            this.type = type;
            return this;
        }

        public Builder uid(String uid) {
            this.uid = uid;
            return this;
        }

        @Override
        public Account build() {
            return new Account(this);
        }
    }
}
