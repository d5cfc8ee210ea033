/*
 * Push message carrying a security ID, a price base and one TSData payload, built the same way as
 * the other messages here: Builder setters, then build() into the private constructor. The equals
 * and hashCode methods cover all three fields in tag order, and the hash is cached in the
 * inherited field, where 0 means not yet computed.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.TSData;
import gf.quote.object.secu.ID;

/**
 * Push message carrying a security id, a price base and TS data.
 */
public final class TSPush extends Message {

  /**
   * The constructor does not substitute this zero, so a price_base never set on the builder stays
   * null in the message.
   */
  public static final Integer DEFAULT_PRICE_BASE = 0;

  @ProtoField(tag = 1)
  public final ID id;

  /**
   * Declared uint32 but held in a signed Integer, so wire values above Integer.MAX_VALUE appear
   * negative.
   */
  @ProtoField(tag = 2, type = Message.Datatype.UINT32)
  public final Integer price_base;

  @ProtoField(tag = 3)
  public final TSData data;

  private TSPush(Builder builder) {
    super(builder);
    this.id = builder.id;
    this.price_base = builder.price_base;
    this.data = builder.data;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TSPush)) return false;
    TSPush o = (TSPush) other;
    return equals(id, o.id)
        && equals(price_base, o.price_base)
        && equals(data, o.data);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (price_base != null ? price_base.hashCode() : 0);
      // Example: only price_base set to 100 gives (0*37+100)*37+0 = 3700; all fields null gives 0
      // and is recomputed each call.
      result = result * 37 + (data != null ? data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TSPush> {

    public ID id;
    public Integer price_base;
    public TSData data;

    public Builder() {
    }

    public Builder(TSPush message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.price_base = message.price_base;
      // The id and data message objects are shared by reference with the source message.
      this.data = message.data;
    }

    public Builder id(ID id) {
      this.id = id;
      return this;
    }

    public Builder price_base(Integer price_base) {
      this.price_base = price_base;
      return this;
    }

    public Builder data(TSData data) {
      this.data = data;
      return this;
    }

    @Override
    public TSPush build() {
      return new TSPush(this);
    }
  }
}
