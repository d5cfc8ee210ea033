/*
 * Immutable Wire protobuf message keyed by a single ID, with a quote scene, a uint64 custom flag
 * and three boolean options: subscribe, darkmarket and bmp. The private constructor runs only
 * through Builder.build(), which copies the builder's six fields straight across. Builder(RTReq)
 * does the reverse to start a modified copy of an existing message. equals compares the six fields
 * in tag order, and hashCode folds them with a multiplier of 37 and caches the result.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.QuoteScene;
import gf.quote.object.secu.ID;

public final class RTReq extends Message {

    /**
     * build() leaves unset fields null instead of filling in these values. DEFAULT_DARKMARKET and
     * DEFAULT_BMP chain back to DEFAULT_SUBSCRIBE, so all three are false, and changing
     * DEFAULT_SUBSCRIBE changes the other two.
     */
    public static final QuoteScene DEFAULT_SCENE = QuoteScene.QS_FULL;
    public static final Long DEFAULT_CUSTOM_FLAG = 0L;
    public static final Boolean DEFAULT_SUBSCRIBE = false;
    public static final Boolean DEFAULT_DARKMARKET = DEFAULT_SUBSCRIBE;
    public static final Boolean DEFAULT_BMP = DEFAULT_DARKMARKET;

    @ProtoField(tag = 1)
    public final ID id;

    @ProtoField(tag = 2, type = Message.Datatype.ENUM)
    public final QuoteScene scene;

    /**
     * UINT64 on the wire but a signed Long here, so large unsigned values appear negative.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long custom_flag;

    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public final Boolean subscribe;

    @ProtoField(tag = 5, type = Message.Datatype.BOOL)
    public final Boolean darkmarket;

    @ProtoField(tag = 6, type = Message.Datatype.BOOL)
    public final Boolean bmp;

    public static final class Builder extends Message.Builder<RTReq> {

        public ID id;
        public QuoteScene scene;
        public Long custom_flag;
        public Boolean subscribe;
        public Boolean darkmarket;
        public Boolean bmp;

        public Builder() {
        }

        public Builder(RTReq message) {
            super(message);
            // A null message skips the copy after super(message), which leaves all six builder
            // fields null.
            if (message == null) return;
            this.id = message.id;
            this.scene = message.scene;
            this.custom_flag = message.custom_flag;
            this.subscribe = message.subscribe;
            this.darkmarket = message.darkmarket;
            this.bmp = message.bmp;
        }

        public Builder id(ID id) {
            this.id = id;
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

        public Builder subscribe(Boolean subscribe) {
            this.subscribe = subscribe;
            return this;
        }

        public Builder darkmarket(Boolean darkmarket) {
            this.darkmarket = darkmarket;
            return this;
        }

        public Builder bmp(Boolean bmp) {
            this.bmp = bmp;
            return this;
        }

        @Override
        public RTReq build() {
            return new RTReq(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RTReq)) return false;
        RTReq other = (RTReq) o;
        return equals(id, other.id)
            && equals(scene, other.scene)
            && equals(custom_flag, other.custom_flag)
            && equals(subscribe, other.subscribe)
            && equals(darkmarket, other.darkmarket)
            && equals(bmp, other.bmp);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed. For
        // example, with only subscribe = true set, the result runs 0, 0, 0, then 1231
        // (Boolean.TRUE.hashCode()), then 1231*37 = 45547, then 45547*37 = 1685239.
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (scene != null ? scene.hashCode() : 0);
            result = result * 37 + (custom_flag != null ? custom_flag.hashCode() : 0);
            result = result * 37 + (subscribe != null ? subscribe.hashCode() : 0);
            result = result * 37 + (darkmarket != null ? darkmarket.hashCode() : 0);
            result = result * 37 + (bmp != null ? bmp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    private RTReq(Builder builder) {
        super(builder);
        this.id = builder.id;
        this.scene = builder.scene;
        this.custom_flag = builder.custom_flag;
        this.subscribe = builder.subscribe;
        this.darkmarket = builder.darkmarket;
        this.bmp = builder.bmp;
    }
}
