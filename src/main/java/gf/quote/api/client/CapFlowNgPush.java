/*
 * Immutable Wire protobuf message carrying an ID, a price_base and a CapFlowNgData payload.
 * Instances come only from the nested Builder: callers chain its setters, then build() hands the
 * builder to the private constructor, which copies each field reference. Equality and hashing
 * cover all three fields in tag order, and the hash is cached in the inherited hashCode field
 * after first use.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.CapFlowNgData;
import gf.quote.object.secu.ID;

public final class CapFlowNgPush extends Message {

    /**
     * Value to read when price_base is null; build() never fills it in, so an unset price_base
     * stays null.
     */
    public static final Integer DEFAULT_PRICE_BASE = Integer.valueOf(0);

	@ProtoField(tag = 1) public final ID id;
	/**
	 * Declared uint32 on the wire but held in a signed Integer, so values above 2147483647 read
	 * back as negative.
	 */
	@ProtoField(tag = 2, type = Datatype.UINT32) public final Integer price_base;
	@ProtoField(tag = 3) public final CapFlowNgData capflow;

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof CapFlowNgPush)) return false;
      CapFlowNgPush o = (CapFlowNgPush) other;
      return equals(id, o.id) && equals(price_base, o.price_base) && equals(capflow, o.capflow);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = id != null ? id.hashCode() : 0;
        result = result * 37 + (price_base != null ? price_base.hashCode() : 0);
        result = result * 37 + (capflow != null ? capflow.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<CapFlowNgPush> {
      public ID id;
      public Integer price_base;
      public CapFlowNgData capflow;

      public Builder() {
      }

      public Builder(CapFlowNgPush message) {
    	super(message);
        if (message == null) return;
        this.id = message.id;
        this.price_base = message.price_base;
        this.capflow = message.capflow;
      }

      public Builder id(ID id) {
        this.id = id;
        return this;
      }

      public Builder price_base(Integer price_base) {
        this.price_base = price_base;
        return this;
      }

      public Builder capflow(CapFlowNgData capflow) {
        this.capflow = capflow;
        return this;
      }

      @Override
      public CapFlowNgPush build() {
        return new CapFlowNgPush(this);
      }
    }

    private CapFlowNgPush(Builder builder) {
      super(builder);
      this.id = builder.id;
      this.price_base = builder.price_base;
      this.capflow = builder.capflow;
    }

}
