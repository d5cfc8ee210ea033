/*
 * Immutable Wire protobuf response carrying an Error, an ID, a price_base, a repeated list of
 * CapLineData entries and a delay flag. The nested Builder checks the list for null elements when
 * it is set. build() passes the builder to the private constructor, which stores the list through
 * immutableCopyOf and the other fields as the builder's references. equals and the cached hashCode
 * cover all five fields in tag order.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.CapLineData;
import gf.quote.object.secu.ID;

import java.util.Collections;
import java.util.List;

public final class CapLineRsp extends Message {

    public static final Integer DEFAULT_PRICE_BASE = Integer.valueOf(0);
    /**
     * Shared empty list to read when capline is null.
     */
    public static final List<CapLineData> DEFAULT_CAPLINE = Collections.emptyList();
    public static final Boolean DEFAULT_DELAY = Boolean.valueOf(false);
    
	@ProtoField(tag = 1) public final Error error;
	@ProtoField(tag = 2) public final ID id;
	@ProtoField(tag = 3, type = Datatype.UINT32) public final Integer price_base;
	/**
	 * Repeated field: element order is kept and is part of equality.
	 */
	@ProtoField(tag = 4, label =  Label.REPEATED) public final List<CapLineData> capline;	
	@ProtoField(tag = 5, type = Datatype.BOOL) public final Boolean delay;
	
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof CapLineRsp)) return false;
      CapLineRsp o = (CapLineRsp) other;
      return equals(error, o.error) 
    		  && equals(id, o.id) 
    		  && equals(price_base, o.price_base)
    		  && equals(capline, o.capline)
    		  && equals(delay, o.delay);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = error != null ? error.hashCode() : 0;
        result = result * 37 + (id != null ? id.hashCode() : 0);
        result = result * 37 + (price_base != null ? price_base.hashCode() : 0);
        // A null capline adds 1, the same as an empty list's hashCode, so null and empty lists
        // hash alike; otherwise the list hash depends on element order.
        result = result * 37 + (capline != null ? capline.hashCode() : 1);
        result = result * 37 + (delay != null ? delay.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<CapLineRsp> {
      public Error error;
      public ID id;
      public Integer price_base;
      public List<CapLineData> capline;      
      public Boolean delay;

      public Builder() {
      }

      public Builder(CapLineRsp message) {
      	super(message);
        if (message == null) return;
        this.error = message.error;
        this.id = message.id;
        this.price_base = message.price_base;
        this.capline = copyOf(message.capline);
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

      public Builder price_base(Integer price_base) {
        this.price_base = price_base;
        return this;
      }

      public Builder capline(List<CapLineData> capline) {
        // Null elements are rejected here; assigning the public capline field directly skips this
        // check.
        checkForNulls(capline);
        this.capline = capline;
        return this;
      }
      
      public Builder delay(Boolean delay) {
        this.delay = delay;
        return this;
      }

      @Override
      public CapLineRsp build() {
        return new CapLineRsp(this);
      }
    }

    private CapLineRsp(Builder builder) {
      super(builder);
      this.error = builder.error;
      this.id = builder.id;
      this.price_base = builder.price_base;
      // Only the list goes through immutableCopyOf, while error, id, price_base and delay are
      // shared as the builder's references.
      this.capline = immutableCopyOf(builder.capline);
      this.delay = builder.delay;
    }
}
