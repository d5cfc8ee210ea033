/*
 * Immutable message holding one alert trigger, a ConditionType and an int64 value, used in the
 * repeated conditions fields of AlertReq and AlertRsp. It is assembled through the nested Builder,
 * whose build() hands both fields to the private constructor, and equals and hashCode compare and
 * combine the same two fields.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AlertCondition extends Message {

    public static final ConditionType DEFAULT_TYPE = ConditionType.pGe;
    /**
     * Neither default is substituted by the constructor, so an unset type or value stays null
     * rather than becoming pGe or 0.
     */
    public static final Long DEFAULT_VALUE = 0L;

    /**
     * 提醒触发条件类型
     */
    @ProtoField(tag = 1, type = Datatype.ENUM)
    public final ConditionType type;

    /**
     *  提醒触发值
     */
    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long value;

    private AlertCondition(Builder builder) {
        super(builder);
        this.type = builder.type;
        this.value = builder.value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof AlertCondition))
            return false;
        AlertCondition other = (AlertCondition) o;
        return equals(type, other.type)
                && equals(value, other.value);
    }

    @Override
    public int hashCode() {
        // Worked example: type null and value 5L give 0*37 + Long.valueOf(5).hashCode() = 5, which
        // is then cached in the inherited field; a result of 0 is never cached and is recomputed.
        int result = hashCode;
        if (result == 0) {
            result = type != null ? type.hashCode() : 0;
            result = result * 37 + (value != null ? value.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AlertCondition> {

        public ConditionType type;
        public Long value;

        public Builder() {
        }

        public Builder(AlertCondition message) {
            super(message);
            if (message == null) return;
            this.type = message.type;
            this.value = message.value;
        }

        public Builder type(ConditionType type) {
            this.type = type;
            return this;
        }

        public Builder value(Long value) {
            this.value = value;
            return this;
        }

        @Override
        public AlertCondition build() {
            return new AlertCondition(this);
        }
    }
}
