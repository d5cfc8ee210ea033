/*
 * Response message listing alerts: an Error, a repeated list of AlertRsp entries, each with its
 * own error, conditions, ID, type and base price, and an Account. It is assembled through the
 * nested Builder. The private constructor reads the three Builder fields and runs the list through
 * immutableCopyOf, and equals and hashCode combine all three in order.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetUserAlertsRsp extends Message {

    /**
     * The empty default is declared but not referenced by the constructor.
     */
    public static final List<AlertRsp> DEFAULT_ALERTS = Collections.emptyList();

    /**
     * 错误信息
     */
    @ProtoField(tag = 1)
    public final Error error;

    /**
     * 行情提醒数据
     */
    @ProtoField(tag = 2, label = Label.REPEATED)
    public final List<AlertRsp> alerts;

    /**
     * 投资账号
     */
    @ProtoField(tag = 3)
    public final Account account;

    private GetUserAlertsRsp(Builder builder) {
        super(builder);
        this.error = builder.error;
        this.alerts = immutableCopyOf(builder.alerts);
        this.account = builder.account;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof GetUserAlertsRsp))
            return false;
        GetUserAlertsRsp other = (GetUserAlertsRsp) o;
        return equals(error, other.error)
                && equals(alerts, other.alerts)
                && equals(account, other.account);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = error != null ? error.hashCode() : 0;
            // Worked example: a null error, null alerts and null account give 0, then 0*37 + 1 =
            // 1, then 1*37 + 0 = 37.
            result = result * 37 + (alerts != null ? alerts.hashCode() : 1);
            result = result * 37 + (account != null ? account.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetUserAlertsRsp> {

        public Error error;
        public List<AlertRsp> alerts;
        public Account account;

        public Builder() {
        }

        /**
         * The early return after super(message) covers a null message, and alerts goes through the
         * inherited copyOf.
         */
        public Builder(GetUserAlertsRsp message) {
            super(message);
            if (message == null) return;
            this.error = message.error;
            this.alerts = copyOf(message.alerts);
            this.account = message.account;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        /**
         * Holds the caller's list as given after checkForNulls, so assigning the public alerts
         * field directly skips that check.
         */
        public Builder alerts(List<AlertRsp> alerts) {
            checkForNulls(alerts);
            this.alerts = alerts;
            return this;
        }

        public Builder account(Account account) {
            this.account = account;
            return this;
        }

        @Override
        public GetUserAlertsRsp build() {
            return new GetUserAlertsRsp(this);
        }
    }
}
