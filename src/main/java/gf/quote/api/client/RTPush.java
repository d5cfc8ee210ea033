/*
 * Immutable Wire protobuf message carrying one Quote together with a quote scene and a uint64
 * custom flag. Its Builder is filled by chained setters and turned into a message by build().
 * Builder(RTPush) copies the three fields back out so that a variant can be built.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.Quote;
import gf.quote.object.quote.QuoteScene;

public final class RTPush extends Message {

    /**
     * build() does not apply these defaults. Unset fields stay null, and readers must substitute
     * these values themselves.
     */
    public static final QuoteScene DEFAULT_SCENE = QuoteScene.QS_FULL;
    public static final Long DEFAULT_CUSTOM_FLAG = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.ENUM)
    public final QuoteScene scene;

    /**
     * UINT64 on the wire but a signed Long here, so values above Long.MAX_VALUE appear negative.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long custom_flag;

    @ProtoField(tag = 3)
    public final Quote quote;

    public static final class Builder extends Message.Builder<RTPush> {

        public QuoteScene scene;
        public Long custom_flag;
        public Quote quote;

        public Builder() {
        }

        public Builder(RTPush message) {
            super(message);
            if (message == null) return;
            this.scene = message.scene;
            this.custom_flag = message.custom_flag;
            this.quote = message.quote;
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

        @Override
        public RTPush build() {
            return new RTPush(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RTPush)) return false;
        RTPush other = (RTPush) o;
        return equals(scene, other.scene)
            && equals(custom_flag, other.custom_flag)
            && equals(quote, other.quote);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The inherited hashCode field caches the result, and 0 means not yet computed. For
        // example, custom_flag = 5L with the other fields null gives 0, then 5, then 5*37 = 185.
        if (result == 0) {
            result = scene != null ? scene.hashCode() : 0;
            result = result * 37 + (custom_flag != null ? custom_flag.hashCode() : 0);
            result = result * 37 + (quote != null ? quote.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    private RTPush(Builder builder) {
        super(builder);
        this.scene = builder.scene;
        this.custom_flag = builder.custom_flag;
        // The quote is assigned as given, so this message and the builder refer to the same Quote
        // object.
        this.quote = builder.quote;
    }
}
