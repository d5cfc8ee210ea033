/*
 * Immutable Wire protobuf response carrying an Error, an ID, a CapFlowType, a price_base, a
 * CapFlowData payload and a delay flag, all optional. Callers chain the nested Builder's setters
 * and call build(), which passes the builder to the private constructor to copy each field
 * reference. equals and the cached hashCode both cover the six fields in tag order, and a null
 * field equals only null.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.CapFlowData;
import gf.quote.object.quote.CapFlowType;
import gf.quote.object.secu.ID;

public final class CapFlowRsp extends Message {

    /**
     * Values to read in place of a null type, price_base or delay; the built message keeps unset
     * fields null.
     */
    public static final CapFlowType DEFAULT_TYPE = CapFlowType.ONE_DAY;
    public static final Integer DEFAULT_PRICE_BASE = Integer.valueOf(0);
    public static final Boolean DEFAULT_DELAY = Boolean.valueOf(false);

	@ProtoField(tag = 1) public final Error error;
	@ProtoField(tag = 2) public final ID id;
	@ProtoField(tag = 3, type = Datatype.ENUM) public final CapFlowType type;
	/**
	 * uint32 kept in a signed Integer, so wire values over 2147483647 come back negative.
	 */
	@ProtoField(tag = 4, type = Datatype.UINT32) public final Integer price_base;
	@ProtoField(tag = 5) public final CapFlowData capflow;
	@ProtoField(tag = 6, type = Datatype.BOOL) public final Boolean delay;

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof CapFlowRsp)) return false;
      CapFlowRsp o = (CapFlowRsp) other;
      return equals(error, o.error) 
    		  && equals(id, o.id)
    		  && equals(type, o.type)
    		  && equals(price_base, o.price_base)
    		  && equals(capflow, o.capflow)
    		  && equals(delay, o.delay);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      // The hash is built as h = h * 37 + fieldHash over six fields, with int overflow wrapping,
      // and 0 means not cached yet. Example: with only price_base 100 set, 0, 0, 0, then 100, then
      // 100 * 37 = 3700, then 3700 * 37 = 136900.
      if (result == 0) {
        result = error != null ? error.hashCode() : 0;
        result = result * 37 + (id != null ? id.hashCode() : 0);
        result = result * 37 + (type != null ? type.hashCode() : 0);
        result = result * 37 + (price_base != null ? price_base.hashCode() : 0);
        result = result * 37 + (capflow != null ? capflow.hashCode() : 0);
        result = result * 37 + (delay != null ? delay.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<CapFlowRsp> {
      public Error error;
      public ID id;
      public CapFlowType type;
      public Integer price_base;
      public CapFlowData capflow;
      public Boolean delay;

      public Builder() {
      }

      public Builder(CapFlowRsp message) {
      	super(message);
        // A null source leaves every field null.
        if (message == null) return;
        this.error = message.error;
        this.id = message.id;
        this.type = message.type;
        this.price_base = message.price_base;
        this.capflow = message.capflow;
        this.delay = message.delay;
      }

      public Builder error(Error error) {
        this.error = error;
        return this;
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

      public Builder delay(Boolean delay) {
        this.delay = delay;
        return this;
      }


      /**
       * No validation happens here, so a response may carry both an error and data, or neither.
       */
      @Override
      public CapFlowRsp build() {
        return new CapFlowRsp(this);
      }
    }

    private CapFlowRsp(Builder builder) {
      super(builder);
      this.error = builder.error;
      this.id = builder.id;
      this.type = builder.type;
      this.price_base = builder.price_base;
      this.capflow = builder.capflow;
      this.delay = builder.delay;
    }
}
