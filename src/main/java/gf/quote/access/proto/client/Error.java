/*
 * An immutable Wire protobuf message with an optional int32 code and an optional string desc. The
 * Builder sets them, and the private constructor copies them into final fields. equals compares
 * both fields, and hashCode mixes and caches them the same way as the other messages here.
 */
package gf.quote.access.proto.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * access error msg
 */
public final class Error extends Message {

    public static final String DEFAULT_DESC = "";
    public static final Integer DEFAULT_CODE = 0;
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer code;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String desc;





    private Error(Builder builder) {
        super(builder);
        this.code = builder.code;
        this.desc = builder.desc;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Error)) {
            return false;
        }
        Error other = (Error) o;
        boolean equals = true
                && equals(code, other.code)
                && equals(desc, other.desc);
        return equals;
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: code 1 and desc null give 1*37 = 37. Code null with desc "" gives 0, and
            // since 0 marks an uncomputed hash, that value is recomputed on every call.
            result = code != null ? code.hashCode() : 0;
            result = result * 37 + (desc != null ? desc.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<Error> {

        public Integer code;
        public String desc;

        public Builder() {
        }

        public Builder(Error message) {
            super(message);
            if (message == null) return;
            this.code = message.code;
            this.desc = message.desc;
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder desc(String desc) {
            this.desc = desc;
            return this;
        }

        @Override
        public Error build() {
            // No field is required, so checkRequiredFields is skipped, and an empty builder yields
            // an Error with both fields null.
            return new Error(this);
        }
    }
}
