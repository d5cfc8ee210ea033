/*
 * Immutable Wire protobuf message holding a quote scene, a uint64 custom flag, a subscribe flag, a
 * repeated list of ID entries and two more boolean flags, darkmarket and bmp. Callers fill a
 * Builder through its chained setters and call build(), which hands the builder to the private
 * constructor. Builder(RTBatchReq) goes the other way and seeds a builder from an existing message
 * so that a changed copy can be built. equals and hashCode cover all six fields in tag order, and
 * the hash is cached once computed.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.QuoteScene;
import gf.quote.object.secu.ID;

import java.util.Collections;
import java.util.List;

public final class RTBatchReq extends Message {

    /**
     * build() never applies the DEFAULT_ constants, so a field left unset on the builder stays
     * null in the message and readers must fall back to these values themselves.
     * DEFAULT_DARKMARKET and DEFAULT_BMP chain back to DEFAULT_SUBSCRIBE, so all three are false.
     */
    public static final QuoteScene DEFAULT_SCENE = QuoteScene.QS_FULL;
    public static final Long DEFAULT_CUSTOM_FLAG = 0L;
    public static final Boolean DEFAULT_SUBSCRIBE = false;
    public static final List<ID> DEFAULT_IDS = Collections.emptyList();
    public static final Boolean DEFAULT_DARKMARKET = DEFAULT_SUBSCRIBE;
    public static final Boolean DEFAULT_BMP = DEFAULT_DARKMARKET;

    @ProtoField(tag = 1, type = Message.Datatype.ENUM)
    public final QuoteScene scene;

    /**
     * Declared UINT64 but held in a signed Long, so wire values above Long.MAX_VALUE read back as
     * negative numbers.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long custom_flag;

    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public final Boolean subscribe;

    @ProtoField(tag = 4, label = Message.Label.REPEATED)
    public final List<ID> ids;

    @ProtoField(tag = 5, type = Message.Datatype.BOOL)
    public final Boolean darkmarket;

    @ProtoField(tag = 6, type = Message.Datatype.BOOL)
    public final Boolean bmp;

    public static final class Builder extends Message.Builder<RTBatchReq> {

        public QuoteScene scene;
        public Long custom_flag;
        public Boolean subscribe;
        public List<ID> ids;
        public Boolean darkmarket;
        public Boolean bmp;

        public Builder() {
        }

        public Builder(RTBatchReq message) {
            super(message);
            if (message == null) return;
            this.scene = message.scene;
            this.custom_flag = message.custom_flag;
            this.subscribe = message.subscribe;
            this.ids = Message.copyOf(message.ids);
            this.darkmarket = message.darkmarket;
            this.bmp = message.bmp;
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

        public Builder ids(List<ID> ids) {
            // checkForNulls rejects a list that holds null entries, so a bad list fails at this
            // call rather than later.
            checkForNulls(ids);
            this.ids = ids;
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
        public RTBatchReq build() {
            return new RTBatchReq(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RTBatchReq)) return false;
        RTBatchReq other = (RTBatchReq) o;
        return equals(scene, other.scene)
            && equals(custom_flag, other.custom_flag)
            && equals(subscribe, other.subscribe)
            && equals(ids, other.ids)
            && equals(darkmarket, other.darkmarket)
            && equals(bmp, other.bmp);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // hashCode here is the cache field inherited from Wire's Message, and 0 means not yet
        // computed, so a message whose hash really is 0 is recomputed on every call.
        if (result == 0) {
            result = scene != null ? scene.hashCode() : 0;
            result = result * 37 + (custom_flag != null ? custom_flag.hashCode() : 0);
            result = result * 37 + (subscribe != null ? subscribe.hashCode() : 0);
            // A null list adds 1 rather than 0. With every field null the running result goes 0,
            // 0, 0, 1, 37, 1369.
            result = result * 37 + (ids != null ? ids.hashCode() : 1);
            result = result * 37 + (darkmarket != null ? darkmarket.hashCode() : 0);
            result = result * 37 + (bmp != null ? bmp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    private RTBatchReq(Builder builder) {
        super(builder);
        this.scene = builder.scene;
        this.custom_flag = builder.custom_flag;
        this.subscribe = builder.subscribe;
        // Only the list goes through immutableCopyOf, and the other fields are assigned as they
        // are.
        this.ids = immutableCopyOf(builder.ids);
        this.darkmarket = builder.darkmarket;
        this.bmp = builder.bmp;
    }
}
