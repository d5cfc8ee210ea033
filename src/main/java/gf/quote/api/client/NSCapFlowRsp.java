/*
 * Response to a capital-flow request as an immutable Wire message: an optional Error, a list of
 * NSCapFlowData, and a scene, type and starting position. The Builder collects values, and build()
 * runs the private constructor, which passes the list through immutableCopyOf and assigns the
 * other references as they are. The DEFAULT_ constants are not applied, so unset fields stay null.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.NSCapFlowData;
import gf.quote.object.quote.NSCapFlowType;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.MESSAGE;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;

/**
* @brief 资金流向 响应类
*/
public final class NSCapFlowRsp extends Message {

    public static final List<NSCapFlowData> DEFAULT_DATA = Collections.emptyList();
    public static final NSCapFlowScene DEFAULT_SCENE = NSCapFlowScene.NSCF_BRIEF;
    public static final NSCapFlowType DEFAULT_TYPE = NSCapFlowType.NSCF_TYPE_NONE;
    public static final Long DEFAULT_FROM = 0L;

    @ProtoField(tag = 1, type = MESSAGE)
    public final Error error;
    @ProtoField(tag = 2, label = REPEATED)

    public final List<NSCapFlowData> data;
    @ProtoField(tag = 3, type=ENUM)

    public final NSCapFlowScene scene;
    @ProtoField(tag = 4, type=ENUM)

    public final NSCapFlowType type;
    /**
     * UINT64 held in a signed Long, as in the request, so values past Long.MAX_VALUE show as
     * negative.
     */
    @ProtoField(tag = 5, type=UINT64)

    public final Long from;

    private NSCapFlowRsp(Builder builder) {
        super(builder);
        this.error = builder.error;
        this.data = immutableCopyOf(builder.data);
        this.scene = builder.scene;
        this.type = builder.type;
        this.from = builder.from;
    }

    @Override
    public boolean equals(Object other) {
	if (other == this) return true;
	if (!(other instanceof NSCapFlowRsp)) return false;
        NSCapFlowRsp o = (NSCapFlowRsp)other;
        // Equality compares all five fields in declaration order and stops at the first mismatch,
        // so two responses that differ only in from are unequal.
        return equals(error, o.error)
                && equals(data, o.data)
                && equals(scene, o.scene)
                && equals(type, o.type)
                && equals(from, o.from);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0)
        {
            // Unlike the request, the chain starts at 0 for a null error and then adds data. An
            // all-null response runs 0, 1, 37, 1369, 50653, ending at 50653.
            result = error != null ? error.hashCode() : 0;
            result = result * 37 + (data != null ? data.hashCode() : 1);
            result = result * 37 + (scene != null ? scene.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (from != null ? from.hashCode() : 0);
	      hashCode = result;
      }
        return result;
    }

    public static final class Builder extends Message.Builder<NSCapFlowRsp> {

        public Error error;
        public List<NSCapFlowData> data;
        public NSCapFlowScene scene;
        public NSCapFlowType type;
        public Long from;

        public Builder() {
        }

        /**
         * The data setter rejects null elements; assigning the public field directly skips that
         * check.
         */
        public Builder data(List<NSCapFlowData> data)
        {
            checkForNulls(data);
            this.data = data;
            return this;
        }

        public Builder error(Error error)
        {
            this.error = error;
            return this;
        }

        public Builder scene(NSCapFlowScene scene)
        {
            this.scene = scene;
            return this;
        }

        public Builder type(NSCapFlowType type)
        {
            this.type = type;
            return this;
        }

        public Builder from(Long from)
        {
            this.from = from;
            return this;
        }

        public Builder(NSCapFlowRsp message) {
            super(message);
            // A null message leaves the builder empty, the same as one from the no-argument
            // constructor.
            if (message == null) return;
            this.error = message.error;
            this.data = copyOf(message.data);
            this.scene = message.scene;
            this.type = message.type;
            this.from = message.from;
        }

        @Override
        public NSCapFlowRsp build() {
            return new NSCapFlowRsp(this);
        }
  }
}
