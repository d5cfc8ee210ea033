/*
 * An immutable Wire protobuf message with a required uint32 type and optional account, token,
 * int64 timestamp and get_from_cache fields. Values are set on the nested Builder; its build
 * checks required fields, then the private constructor copies each builder field into a final
 * field. equals and hashCode cover the same five fields, and the hash is cached in the inherited
 * hashCode field.
 */
package gf.quote.access.proto.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * AuthReq
 */
public final class AuthReq extends Message {

    /**
     * Fields left unset on the builder are null in the built message, not these default values.
     */
    public static final String DEFAULT_ACCOUNT = "";
    public static final String DEFAULT_TOKEN = "";
    public static final Integer DEFAULT_TYPE = 0;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final Boolean DEFAULT_GET_FROM_CACHE = false;
    /**
     * Being REQUIRED, type must be non-null or build fails in checkRequiredFields.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer type;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String account;
    /**
     * token
     */
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String token;
    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long timestamp;
    @ProtoField(tag = 5, type = Datatype.BOOL)
    public final Boolean get_from_cache;





    private AuthReq(Builder builder) {
        super(builder);
        this.type = builder.type;
        this.account = builder.account;
        this.token = builder.token;
        this.timestamp = builder.timestamp;
        this.get_from_cache = builder.get_from_cache;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AuthReq)) {
            return false;
        }
        AuthReq other = (AuthReq) o;
        // After the identity and type checks, all five field pairs must match through the
        // inherited two-argument equals helper.
        boolean equals = true
                && equals(type, other.type)
                && equals(account, other.account)
                && equals(token, other.token)
                && equals(timestamp, other.timestamp)
                && equals(get_from_cache, other.get_from_cache);
        return equals;
    }

    @Override
    public int hashCode() {
        // 0 means the hash has not been computed yet, so the 37-based mix is stored after the
        // first call, and a mix that comes out as 0 is recomputed on every call. Example: type 1
        // with every other field null gives 1*37^4 = 1874161.
        int result = hashCode;
        if (result == 0) {
            result = type != null ? type.hashCode() : 0;
            result = result * 37 + (account != null ? account.hashCode() : 0);
            result = result * 37 + (token != null ? token.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (get_from_cache != null ? get_from_cache.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AuthReq> {

        public Integer type;
        public String account;
        public String token;
        public Long timestamp;
        public Boolean get_from_cache;

        public Builder() {
        }

        /**
         * Starts a builder from a built message so it can be changed and rebuilt; with a null
         * message every field stays null.
         */
        public Builder(AuthReq message) {
            super(message);
            if (message == null) return;
            this.type = message.type;
            this.account = message.account;
            this.token = message.token;
            this.timestamp = message.timestamp;
            this.get_from_cache = message.get_from_cache;
        }

        public Builder account(String account) {
            this.account = account;
            return this;
        }

        public Builder get_from_cache(Boolean get_from_cache) {
            this.get_from_cache = get_from_cache;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        @Override
        public AuthReq build() {
            // Throws before construction while type is null, so a built AuthReq always has its
            // required field.
            checkRequiredFields();
            return new AuthReq(this);
        }
    }
}
