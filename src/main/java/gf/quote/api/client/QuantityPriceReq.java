/*
 * Request message naming a security by ID together with an unsigned 64-bit from value. It is built
 * through the nested Builder, whose fields build() copies unchanged into the final fields.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.secu.ID;

public final class QuantityPriceReq extends Message {

  /**
   * from defaults to 0 when absent, but build() leaves an unset from as null, so readers must
   * apply this default themselves.
   */
  public static final Long DEFAULT_FROM = 0L;

  /**
   * ID
   */
  @ProtoField(tag = 1)
  public final ID id;

  /**
   * uint64 is held in a signed Long, so values of 2^63 and above read as negative in Java.
   */
  @ProtoField(tag = 2, type = Message.Datatype.UINT64)
  public final Long from;

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QuantityPriceReq)) return false;
    QuantityPriceReq o = (QuantityPriceReq) other;
    return equals(id, o.id)
        && equals(from, o.from);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = id != null ? id.hashCode() : 0;
      // Combines the two field hashes as id * 37 + from, using 0 for a null field; for example, id
      // null and from 5 gives 0 * 37 + 5 = 5.
      result = result * 37 + (from != null ? from.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  private QuantityPriceReq(Builder builder) {
    super(builder);
    this.id = builder.id;
    this.from = builder.from;
  }

  public static final class Builder extends Message.Builder<QuantityPriceReq> {

    public ID id;
    public Long from;

    public Builder() {
    }

    public Builder(QuantityPriceReq message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.from = message.from;
    }

    public Builder id(ID id) {
      this.id = id;
      return this;
    }

    public Builder from(Long from) {
      this.from = from;
      return this;
    }

    @Override public QuantityPriceReq build() {
      return new QuantityPriceReq(this);
    }
  }
}
