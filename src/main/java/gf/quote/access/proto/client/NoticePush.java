/*
 * An immutable Wire protobuf message with a required int32 msgtype, an optional int32 status and
 * an optional raw bytes payload. build enforces msgtype, the private constructor copies the three
 * fields, and equals and hashCode compare and mix them in declaration order.
 */
package gf.quote.access.proto.client;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NoticePush extends Message {

    public static final Integer DEFAULT_MSGTYPE = 0;
    /**
     * This reuses the DEFAULT_MSGTYPE constant, so both defaults are 0.
     */
    public static final Integer DEFAULT_STATUS = DEFAULT_MSGTYPE;
    /**
     * ByteString.EMPTY is the zero-length byte string; an unset msg is still null in the built
     * message.
     */
    public static final ByteString DEFAULT_MSG = ByteString.EMPTY;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer msgtype;
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer status;
    /**
     * The message does not interpret these bytes. equals and hashCode rely on ByteString, which
     * compares by content.
     */
    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString msg;





    private NoticePush(Builder builder) {
        super(builder);
        this.msgtype = builder.msgtype;
        this.status = builder.status;
        this.msg = builder.msg;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NoticePush)) {
            return false;
        }
        NoticePush other = (NoticePush) o;
        boolean equals = true
                && equals(msgtype, other.msgtype)
                && equals(status, other.status)
                && equals(msg, other.msg);
        return equals;
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: msgtype 2, status 0 and msg null give (2*37 + 0)*37 + 0 = 2738.
            result = msgtype != null ? msgtype.hashCode() : 0;
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<NoticePush> {

        public Integer msgtype;
        public Integer status;
        public ByteString msg;

        public Builder() {
        }

        public Builder(NoticePush message) {
            super(message);
            if (message == null) return;
            this.msgtype = message.msgtype;
            this.status = message.status;
            this.msg = message.msg;
        }

        public Builder msg(ByteString msg) {
            this.msg = msg;
            return this;
        }

        public Builder msgtype(Integer msgtype) {
            this.msgtype = msgtype;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        @Override
        public NoticePush build() {
            // Fails while msgtype is null; status and msg may be left unset.
            checkRequiredFields();
            return new NoticePush(this);
        }
    }
}
