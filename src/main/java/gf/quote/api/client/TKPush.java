/*
 * Push message carrying a security ID, a price base and one TickData payload, assembled through
 * Builder and stored by the private constructor. The equals and hashCode methods cover all three
 * fields in tag order, and the hash is cached in the inherited field.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.TickData;
import gf.quote.object.secu.ID;

/**
 * Push message carrying a security id, a price base and tick data.
 */
public final class TKPush extends Message {

  /**
   * The constructor copies whatever the builder holds, so an unset price_base stays null in the
   * message instead of taking this value.
   */
  public static final Integer DEFAULT_PRICE_BASE = 0;

  @ProtoField(tag = 1)
  public final ID id;

  /**
   * Declared uint32 on the wire but held in a signed Integer, so a wire value above
   * Integer.MAX_VALUE appears negative here.
   */
  @ProtoField(tag = 2, type = Message.Datatype.UINT32)
  public final Integer price_base;

  @ProtoField(tag = 3)
  public final TickData data;

  private TKPush(Builder builder) {
    super(builder);
    this.id = builder.id;
    this.price_base = builder.price_base;
    this.data = builder.data;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TKPush)) return false;
    TKPush o = (TKPush) other;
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
      // Example: id and data null with price_base 5 gives (0*37+5)*37+0 = 185. All three null
      // gives 0, which leaves the cache unset.
      result = result * 37 + (data != null ? data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TKPush> {

    public ID id;
    public Integer price_base;
    public TickData data;

    public Builder() {
    }

    public Builder(TKPush message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.price_base = message.price_base;
      // The builder copy shares id and data by reference with the source message.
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

    public Builder data(TickData data) {
      this.data = data;
      return this;
    }

    @Override
    public TKPush build() {
      return new TKPush(this);
    }
  }
}
