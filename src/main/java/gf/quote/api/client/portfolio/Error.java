/*
 * Two-field error message, a numeric ErrorCode and a description string, carried as the error
 * field of AlertRsp, GetGroupMetaRsp and GetUserAlertsRsp. It is built through the nested Builder
 * and compared on both fields.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Inside this package the simple name Error refers to this class, not java.lang.Error, because a
 * package member takes precedence over the implicit java.lang import.
 */
public final class Error extends Message {

    /**
     * NONE is declared as the default code but never applied, so an Error built without code() has
     * a null code.
     */
    public static final ErrorCode DEFAULT_CODE = ErrorCode.NONE;
    public static final String DEFAULT_DESC = "";

    /**
     * 行情组合错误码
     */
    @ProtoField(tag = 1, type = Datatype.ENUM)
    public final ErrorCode code;

    /**
     * 行情组合错误信息
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String desc;

    private Error(Builder builder) {
        super(builder);
        this.code = builder.code;
        this.desc = builder.desc;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof Error))
            return false;
        Error other = (Error) o;
        return equals(code, other.code)
                && equals(desc, other.desc);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = code != null ? code.hashCode() : 0;
            result = result * 37 + (desc != null ? desc.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Error> {

        public ErrorCode code;
        public String desc;

        public Builder() {
        }

        public Builder(Error message) {
            super(message);
            if (message == null) return;
            this.code = message.code;
            this.desc = message.desc;
        }

        public Builder code(ErrorCode code) {
            this.code = code;
            return this;
        }

        public Builder desc(String desc) {
            this.desc = desc;
            return this;
        }

        @Override
        public Error build() {
            return new Error(this);
        }
    }
}
