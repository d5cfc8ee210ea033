/*
 * Immutable Wire protobuf message carrying an orders reply: an error, a security ID, an order
 * scene, a price base and a raw bytes payload under tags 1 to 5. Callers fill the public fields of
 * the nested Builder, through its chaining setters or its copy constructor, and call build(),
 * which moves every field unchanged into the final fields. equals and hashCode both cover all five
 * fields, and the hash is cached after its first computation.
 */
package gf.quote.api.client;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.OrderScene;
import gf.quote.object.secu.ID;

public final class OrdersRsp extends Message {

  /**
   * build() does not apply these defaults, so an unset field stays null; these constants give the
   * value a reader should assume instead, here Split, 0 and an empty byte string.
   */
  public static final OrderScene DEFAULT_SCENE = OrderScene.Split;
  public static final Integer DEFAULT_PRICE_BASE = 0;
  public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

  /**
   * 错误原因
   */
  @ProtoField(tag = 1)
  public final Error error;

  /**
   * ID
   */
  @ProtoField(tag = 2)
  public final ID id;

  /**
   * 场景
   */
  @ProtoField(tag = 3, type = Message.Datatype.ENUM)
  public final OrderScene scene;

  /**
   * price基数
   */
  @ProtoField(tag = 4, type = Message.Datatype.UINT32)
  public final Integer price_base;

  /**
   * The payload is kept as a ByteString, and nothing in this class parses it.
   */
  @ProtoField(tag = 5, type = Message.Datatype.BYTES)
  public final ByteString data;

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OrdersRsp)) return false;
    OrdersRsp o = (OrdersRsp) other;
    return equals(error, o.error)
        && equals(id, o.id)
        && equals(scene, o.scene)
        && equals(price_base, o.price_base)
        && equals(data, o.data);
  }

  @Override public int hashCode() {
    // The hash is kept in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose fields really hash to 0 is recomputed on every call. Each null field adds 0 at
    // its step of the chain of multiplications by 37.
    int result = hashCode;
    if (result == 0) {
      result = error != null ? error.hashCode() : 0;
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (scene != null ? scene.hashCode() : 0);
      result = result * 37 + (price_base != null ? price_base.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  private OrdersRsp(Builder builder) {
    super(builder);
    this.error = builder.error;
    this.id = builder.id;
    this.scene = builder.scene;
    this.price_base = builder.price_base;
    this.data = builder.data;
  }

  public static final class Builder extends Message.Builder<OrdersRsp> {

    public Error error;
    public ID id;
    public OrderScene scene;
    public Integer price_base;
    public ByteString data;

    public Builder() {
    }

    public Builder(OrdersRsp message) {
      super(message);
      if (message == null) return;
      this.error = message.error;
      this.id = message.id;
      this.scene = message.scene;
      this.price_base = message.price_base;
      this.data = message.data;
    }

    public Builder error(Error error) {
      this.error = error;
      return this;
    }

    public Builder id(ID id) {
      this.id = id;
      return this;
    }

    public Builder scene(OrderScene scene) {
      this.scene = scene;
      return this;
    }

    public Builder price_base(Integer price_base) {
      this.price_base = price_base;
      return this;
    }

    public Builder data(ByteString data) {
      this.data = data;
      return this;
    }

    @Override public OrdersRsp build() {
      return new OrdersRsp(this);
    }
  }
}
