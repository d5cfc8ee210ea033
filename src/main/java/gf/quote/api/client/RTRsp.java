/*
 * Immutable Wire protobuf message carrying an error value, a quote scene, a uint64 custom flag,
 * one Quote, a darkmarket flag and a uint64 hosttime. A Builder gathers the fields through chained
 * setters, and build() hands it to the private constructor, which assigns each field as given.
 * Builder(RTRsp) starts a builder from an existing message. With no repeated field, every null
 * field adds 0 to the hash.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.Quote;
import gf.quote.object.quote.QuoteScene;

public final class RTRsp extends Message {

    /**
     * build() does not apply these defaults, so a field that is never set stays null.
     * DEFAULT_HOSTTIME is DEFAULT_CUSTOM_FLAG, so both are 0.
     */
    public static final QuoteScene DEFAULT_SCENE = QuoteScene.QS_FULL;
    public static final Long DEFAULT_CUSTOM_FLAG = 0L;
    public static final Boolean DEFAULT_DARKMARKET = false;
    public static final Long DEFAULT_HOSTTIME = DEFAULT_CUSTOM_FLAG;

    @ProtoField(tag = 1)
    public final Error error;

    @ProtoField(tag = 2, type = Message.Datatype.ENUM)
    public final QuoteScene scene;

    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long custom_flag;

    @ProtoField(tag = 4)
    public final Quote quote;

    @ProtoField(tag = 5, type = Message.Datatype.BOOL)
    public final Boolean darkmarket;

    /**
     * Uses the same unsigned-to-signed Long mapping as custom_flag, so values beyond
     * Long.MAX_VALUE read as negative.
     */
    @ProtoField(tag = 6, type = Message.Datatype.UINT64)
    public final Long hosttime;

    public static final class Builder extends Message.Builder<RTRsp> {

        public Error error;
        public QuoteScene scene;
        public Long custom_flag;
        public Quote quote;
        public Boolean darkmarket;
        public Long hosttime;

        public Builder() {
        }

        public Builder(RTRsp message) {
            super(message);
            // Returning right after super(message) on a null message leaves this builder with
            // every field null, the same as one made with new Builder().
            if (message == null) return;
            this.error = message.error;
            this.scene = message.scene;
            this.custom_flag = message.custom_flag;
            this.quote = message.quote;
            this.darkmarket = message.darkmarket;
            this.hosttime = message.hosttime;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Builder scene(QuoteScene scene) {
            this.scene = scene;
            return this;
        }

        public Builder custom_flag(Long custom_flag) {
            this.custom_flag = custom_flag;
            return this;
        }

        public Builder quote(Quote quote) {
            this.quote = quote;
            return this;
        }

        public Builder darkmarket(Boolean darkmarket) {
            this.darkmarket = darkmarket;
            return this;
        }

        public Builder hosttime(Long hosttime) {
            this.hosttime = hosttime;
            return this;
        }

        @Override
        public RTRsp build() {
            return new RTRsp(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RTRsp)) return false;
        RTRsp other = (RTRsp) o;
        return equals(error, other.error)
            && equals(scene, other.scene)
            && equals(custom_flag, other.custom_flag)
            && equals(quote, other.quote)
            && equals(darkmarket, other.darkmarket)
            && equals(hosttime, other.hosttime);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The inherited hashCode field caches the hash, and 0 means not yet computed, so a hash
        // that is truly 0 is recomputed on each call. For example, with only darkmarket = false
        // set, the result runs 0, 0, 0, 0, then 1237, then 1237*37 = 45769.
        if (result == 0) {
            result = error != null ? error.hashCode() : 0;
            result = result * 37 + (scene != null ? scene.hashCode() : 0);
            result = result * 37 + (custom_flag != null ? custom_flag.hashCode() : 0);
            result = result * 37 + (quote != null ? quote.hashCode() : 0);
            result = result * 37 + (darkmarket != null ? darkmarket.hashCode() : 0);
            result = result * 37 + (hosttime != null ? hosttime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    private RTRsp(Builder builder) {
        super(builder);
        this.error = builder.error;
        this.scene = builder.scene;
        this.custom_flag = builder.custom_flag;
        this.quote = builder.quote;
        this.darkmarket = builder.darkmarket;
        this.hosttime = builder.hosttime;
    }
}
