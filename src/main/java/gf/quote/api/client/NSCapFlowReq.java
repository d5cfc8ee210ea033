/*
 * Request for capital-flow data as an immutable Wire message with five optional fields: a list of
 * StockConnectMarket values, a scene, a flow type, a starting position and a count. The Builder
 * gathers the fields through chained setters or public assignment, and build() passes it to the
 * private constructor. None of the DEFAULT_ constants are applied there, so an unset field stays
 * null in the built message.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.NSCapFlowType;
import gf.quote.object.quote.StockConnectMarket;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;

/**
* @brief 资金流向 请求类
*/
public final class NSCapFlowReq extends Message {

    public static final List<StockConnectMarket> DEFAULT_SCM = Collections.emptyList();
    public static final NSCapFlowScene DEFAULT_SCENE = NSCapFlowScene.NSCF_BRIEF;
    public static final NSCapFlowType DEFAULT_TYPE = NSCapFlowType.NSCF_TYPE_NONE;
    public static final Long DEFAULT_FROM = 0L;
    public static final Integer DEFAULT_COUNT = 0;

    @ProtoField(tag = 1, label = REPEATED, type=ENUM)

    public final List<StockConnectMarket> scm;
    @ProtoField(tag = 2, type=ENUM)

    public final NSCapFlowScene scene;
    @ProtoField(tag = 3, type=ENUM)

    public final NSCapFlowType type;
    /**
     * Declared UINT64 but held in a signed Long, so values past Long.MAX_VALUE appear negative in
     * Java and ordinary comparisons put them out of order.
     */
    @ProtoField(tag = 4, type=UINT64)

    public final Long from;
    /**
     * count is a signed INT32, unlike from, so negative counts can be represented and nothing here
     * rejects them.
     */
    @ProtoField(tag = 5, type=INT32)

    public final Integer count;

    private NSCapFlowReq(Builder builder) {
        super(builder);
        this.scm = immutableCopyOf(builder.scm);
        this.scene = builder.scene;
        this.type = builder.type;
        this.from = builder.from;
        this.count = builder.count;
    }

    @Override
    public boolean equals(Object other) {
	if (other == this) return true;
	if (!(other instanceof NSCapFlowReq)) return false;
        NSCapFlowReq o = (NSCapFlowReq)other;
        return equals(scm, o.scm)
                && equals(scene, o.scene)
                && equals(type, o.type)
                && equals(from, o.from)
                && equals(count, o.count);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0)
        {
            // The hash chain starts at 1 for a null scm. With all five fields null it runs 1, 37,
            // 1369, 50653, 1874161. Enum fields use identity hashes, so the result can differ
            // between JVM runs.
            result = scm != null ? scm.hashCode() : 1;
            result = result * 37 + (scene != null ? scene.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (from != null ? from.hashCode() : 0);
            result = result * 37 + (count != null ? count.hashCode() : 0);
	      hashCode = result;
      }
        return result;
    }

    public static final class Builder extends Message.Builder<NSCapFlowReq> {

        public List<StockConnectMarket> scm;
        public NSCapFlowScene scene;
        public NSCapFlowType type;
        public Long from;
        public Integer count;

        public Builder() {
        }

        public Builder scm(List<StockConnectMarket> scm)
        {
            // Null elements are rejected here. The scene, type, from and count setters accept
            // null, which leaves the field unset.
            checkForNulls(scm);
            this.scm = scm;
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

        public Builder count(Integer count)
        {
            this.count = count;
            return this;
        }

        public Builder(NSCapFlowReq message) {
            super(message);
            if (message == null) return;
            // Copying from a null message is allowed; the early return above leaves an empty
            // builder.
            this.scm = copyOf(message.scm);
            this.scene = message.scene;
            this.type = message.type;
            this.from = message.from;
            this.count = message.count;
        }

        @Override
        public NSCapFlowReq build() {
            return new NSCapFlowReq(this);
        }
  }
}
