/*
 * Immutable Wire protobuf push message carrying an ID, a CapFlowType, a price_base and a
 * CapFlowData payload. Callers fill the nested Builder with chained setters and call build(),
 * which hands the builder to the private constructor. Nothing checks for required fields, so any
 * field may be null. equals and the cached hashCode both walk the four fields in tag order.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.CapFlowData;
import gf.quote.object.quote.CapFlowType;
import gf.quote.object.secu.ID;

public final class CapFlowPush extends Message {

    /**
     * ONE_DAY is the type to assume when type is null; the field is never set to it automatically.
     */
    public static final CapFlowType DEFAULT_TYPE = CapFlowType.ONE_DAY;
    /**
     * Fallback for a null price_base, which is uint32 on the wire and held in a signed Integer, so
     * values over 2147483647 read back as negative.
     */
    public static final Integer DEFAULT_PRICE_BASE = Integer.valueOf(0);

	@ProtoField(tag = 1) public final ID id;
	@ProtoField(tag = 2, type = Datatype.ENUM) public final CapFlowType type;
	@ProtoField(tag = 3, type = Datatype.UINT32) public final Integer price_base;
	@ProtoField(tag = 4) public final CapFlowData capflow;

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof CapFlowPush)) return false;
      CapFlowPush o = (CapFlowPush) other;
      return equals(id, o.id) && equals(type, o.type) && equals(price_base, o.price_base) && equals(capflow, o.capflow);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = id != null ? id.hashCode() : 0;
        // Enum hashCode is identity-based, so this combined hash can differ between JVM runs and
        // should not be stored or sent.
        result = result * 37 + (type != null ? type.hashCode() : 0);
        result = result * 37 + (price_base != null ? price_base.hashCode() : 0);
        result = result * 37 + (capflow != null ? capflow.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<CapFlowPush> {
      public ID id;
      public CapFlowType type;
      public Integer price_base;
      public CapFlowData capflow;

      public Builder() {
      }

      public Builder(CapFlowPush message) {
      	super(message);
        // A null source gives an empty builder; otherwise the builder holds the same four
        // references as the source.
        if (message == null) return;
        this.id = message.id;
        this.type = message.type;
        this.price_base = message.price_base;
        this.capflow = message.capflow;
      }

      public Builder id(ID id) {
        this.id = id;
        return this;
      }

      public Builder type(CapFlowType type) {
        this.type = type;
        return this;
      }

      public Builder price_base(Integer price_base) {
        this.price_base = price_base;
        return this;
      }

      public Builder capflow(CapFlowData capflow) {
        this.capflow = capflow;
        return this;
      }

      @Override
      public CapFlowPush build() {
        return new CapFlowPush(this);
      }
    }

    private CapFlowPush(Builder builder) {
      super(builder);
      this.id = builder.id;
      this.type = builder.type;
      this.price_base = builder.price_base;
      this.capflow = builder.capflow;
    }
}
