/*
 * Immutable Wire protobuf request naming an ID, a subscribe flag and a CapFlowType. Instances are
 * built only through the nested Builder and compared across all three fields in tag order.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.CapFlowType;
import gf.quote.object.secu.ID;

public final class CapFlowReq extends Message {

    /**
     * Fallbacks for null fields: subscribe reads as false and type as ONE_DAY. build() leaves
     * unset fields null rather than applying these.
     */
    public static final Boolean DEFAULT_SUBSCRIBE = Boolean.valueOf(false);
    public static final CapFlowType DEFAULT_TYPE = CapFlowType.ONE_DAY;

	@ProtoField(tag = 1) public final ID id;
	@ProtoField(tag = 2, type = Datatype.BOOL) public final Boolean subscribe;
	@ProtoField(tag = 3, type = Datatype.ENUM) public final CapFlowType type;

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof CapFlowReq)) return false;
      CapFlowReq o = (CapFlowReq) other;
      return equals(id, o.id) && equals(subscribe, o.subscribe) && equals(type, o.type);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      // Zero means not yet computed; with all fields null the result stays 0 and is recomputed on
      // each call.
      if (result == 0) {
        result = id != null ? id.hashCode() : 0;
        result = result * 37 + (subscribe != null ? subscribe.hashCode() : 0);
        // type is an enum whose identity-based hashCode makes this hash vary between JVM runs;
        // within one run it is stable and cached.
        result = result * 37 + (type != null ? type.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<CapFlowReq> {
      public ID id;
      public Boolean subscribe;
      public CapFlowType type;

      public Builder() {
      }

      public Builder(CapFlowReq message) {
      	super(message);
        // A null source returns an empty builder.
        if (message == null) return;
        this.id = message.id;
        this.subscribe = message.subscribe;
        this.type = message.type;
      }

      public Builder id(ID id) {
        this.id = id;
        return this;
      }

      public Builder subscribe(Boolean subscribe) {
        this.subscribe = subscribe;
        return this;
      }

      public Builder type(CapFlowType type) {
        this.type = type;
        return this;
      }

      @Override
      public CapFlowReq build() {
        return new CapFlowReq(this);
      }
    }

    private CapFlowReq(Builder builder) {
      super(builder);
      this.id = builder.id;
      this.subscribe = builder.subscribe;
      this.type = builder.type;
    }
}
