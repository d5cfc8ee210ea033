/*
 * An immutable Wire protobuf message whose required field is a nested Error message, with optional
 * account, int64 lv2_expiretime, three uint32 fields and two boolean cache flags. The Builder
 * collects values, build enforces the required error field, and the private constructor copies all
 * eight builder fields into final fields. equals and hashCode walk the same eight fields in
 * declaration order, and the hash is cached in the inherited hashCode field.
 */
package gf.quote.access.proto.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AuthRes extends Message {

    /**
     * These defaults are not applied automatically; a field left unset on the builder is null in
     * the message.
     */
    public static final String DEFAULT_ACCOUNT = "";
    public static final Long DEFAULT_LV2_EXPIRETIME = 0L;
    public static final Integer DEFAULT_TYPE = 0;
    public static final Integer DEFAULT_BITERROR = 0;
    public static final Integer DEFAULT_REQ_TYPE = 0;
    public static final Boolean DEFAULT_GET_FROM_CACHE = false;
    public static final Boolean DEFAULT_CMS_FROM_CACHE = false;
    /**
     * No Datatype is given because the field holds a message type; Wire reads the nested Error
     * from the field's declared class.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final Error error;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String account;
    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long lv2_expiretime;
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer type;
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer bitError;
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer req_type;
    @ProtoField(tag = 7, type = Datatype.BOOL)
    public final Boolean get_from_cache;
    @ProtoField(tag = 8, type = Datatype.BOOL)
    public final Boolean cms_from_cache;





    private AuthRes(Builder builder) {
        super(builder);
        this.error = builder.error;
        this.account = builder.account;
        this.lv2_expiretime = builder.lv2_expiretime;
        this.type = builder.type;
        this.bitError = builder.bitError;
        this.req_type = builder.req_type;
        this.get_from_cache = builder.get_from_cache;
        this.cms_from_cache = builder.cms_from_cache;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AuthRes)) {
            return false;
        }
        AuthRes other = (AuthRes) o;
        // error is compared through Error.equals, so two responses match only when the nested code
        // and desc also match.
        boolean equals = true
                && equals(error, other.error)
                && equals(account, other.account)
                && equals(lv2_expiretime, other.lv2_expiretime)
                && equals(type, other.type)
                && equals(bitError, other.bitError)
                && equals(req_type, other.req_type)
                && equals(get_from_cache, other.get_from_cache)
                && equals(cms_from_cache, other.cms_from_cache);
        return equals;
    }

    @Override
    public int hashCode() {
        // error's hash comes first and is multiplied by 37 seven times. That exceeds int range and
        // wraps, as Java int arithmetic does, and the stored result is kept unless it equals 0.
        int result = hashCode;
        if (result == 0) {
            result = error != null ? error.hashCode() : 0;
            result = result * 37 + (account != null ? account.hashCode() : 0);
            result = result * 37 + (lv2_expiretime != null ? lv2_expiretime.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (bitError != null ? bitError.hashCode() : 0);
            result = result * 37 + (req_type != null ? req_type.hashCode() : 0);
            result = result * 37 + (get_from_cache != null ? get_from_cache.hashCode() : 0);
            result = result * 37 + (cms_from_cache != null ? cms_from_cache.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AuthRes> {

        public Error error;
        public String account;
        public Long lv2_expiretime;
        public Integer type;
        public Integer bitError;
        public Integer req_type;
        public Boolean get_from_cache;
        public Boolean cms_from_cache;

        public Builder() {
        }

        public Builder(AuthRes message) {
            // With a null message the builder keeps every field null, like the no-argument
            // constructor.
            super(message);
            if (message == null) return;
            this.error = message.error;
            this.account = message.account;
            this.lv2_expiretime = message.lv2_expiretime;
            this.type = message.type;
            this.bitError = message.bitError;
            this.req_type = message.req_type;
            this.get_from_cache = message.get_from_cache;
            this.cms_from_cache = message.cms_from_cache;
        }

        public Builder account(String account) {
            this.account = account;
            return this;
        }

        public Builder bitError(Integer bitError) {
            this.bitError = bitError;
            return this;
        }

        public Builder cms_from_cache(Boolean cms_from_cache) {
            this.cms_from_cache = cms_from_cache;
            return this;
        }

        /**
         * Takes an already built Error; building an Error never checks fields, so an Error whose
         * code and desc are both null is accepted here.
         */
        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Builder get_from_cache(Boolean get_from_cache) {
            this.get_from_cache = get_from_cache;
            return this;
        }

        public Builder lv2_expiretime(Long lv2_expiretime) {
            this.lv2_expiretime = lv2_expiretime;
            return this;
        }

        public Builder req_type(Integer req_type) {
            this.req_type = req_type;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        @Override
        public AuthRes build() {
            // Throws while error is null; every other field may stay unset and remains null.
            checkRequiredFields();
            return new AuthRes(this);
        }
    }
}
