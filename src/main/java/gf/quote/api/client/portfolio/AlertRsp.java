/*
 * Response message for one alert operation, carrying an Error plus the conditions, ID, AlertType
 * and base price; GetUserAlertsRsp holds a list of these as its alerts. It is built through the
 * nested Builder, whose build() passes itself to the private constructor, and equals and hashCode
 * cover all five fields.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.secu.ID;

import java.util.Collections;
import java.util.List;

/**
 * Fields shared with AlertReq use different tags here; for example, conditions is tag 2 in this
 * class and tag 4 in AlertReq, so a tag change in one class does not carry over to the other.
 */
public final class AlertRsp extends Message {

    /**
     * Unset scalar fields stay null after build(), because the constructor does not fill in the
     * type or priceBase defaults.
     */
    public static final List<AlertCondition> DEFAULT_CONDITIONS = Collections.emptyList();
    public static final AlertType DEFAULT_TYPE = AlertType.AlertGet;
    public static final Integer DEFAULT_PRICEBASE = 0;

    /**
     * 行情提醒错误信息
     */
    @ProtoField(tag = 1)
    public final Error error;

    /**
     * 提醒触发条件
     */
    @ProtoField(tag = 2, label = Label.REPEATED)
    public final List<AlertCondition> conditions;

    /**
     * 交易标的标识
     */
    @ProtoField(tag = 3)
    public final ID id;

    /**
     * 行情提醒返回类型
     */
    @ProtoField(tag = 4, type = Datatype.ENUM)
    public final AlertType type;

    /**
     * 提醒的基准价格
     */
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer priceBase;

    private AlertRsp(Builder builder) {
        super(builder);
        this.error = builder.error;
        this.conditions = immutableCopyOf(builder.conditions);
        this.id = builder.id;
        this.type = builder.type;
        this.priceBase = builder.priceBase;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof AlertRsp))
            return false;
        AlertRsp other = (AlertRsp) o;
        return equals(error, other.error)
                && equals(conditions, other.conditions)
                && equals(id, other.id)
                && equals(type, other.type)
                && equals(priceBase, other.priceBase);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = error != null ? error.hashCode() : 0;
            // Worked example: a null error with an empty conditions list gives 0*37 + 1 = 1. An
            // empty List hashes to 1, the same as the null fallback, so both cases hash alike.
            result = result * 37 + (conditions != null ? conditions.hashCode() : 1);
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (priceBase != null ? priceBase.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AlertRsp> {

        public Error error;
        public List<AlertCondition> conditions;
        public ID id;
        public AlertType type;
        public Integer priceBase;

        public Builder() {
        }

        /**
         * The early return after super(message) lets a null message produce an empty Builder
         * without dereferencing it.
         */
        public Builder(AlertRsp message) {
            super(message);
            if (message == null) return;
            this.error = message.error;
            this.conditions = copyOf(message.conditions);
            this.id = message.id;
            this.type = message.type;
            this.priceBase = message.priceBase;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        /**
         * The list reference is stored as given and is read again only when build() runs the
         * constructor.
         */
        public Builder conditions(List<AlertCondition> conditions) {
            checkForNulls(conditions);
            this.conditions = conditions;
            return this;
        }

        public Builder id(ID id) {
            this.id = id;
            return this;
        }

        public Builder type(AlertType type) {
            this.type = type;
            return this;
        }

        public Builder priceBase(Integer priceBase) {
            this.priceBase = priceBase;
            return this;
        }

        @Override
        public AlertRsp build() {
            return new AlertRsp(this);
        }
    }
}
