/*
 * Defines an immutable request naming one security ID, a subscribe flag and an order scene. It is
 * built through Builder and build(), equality covers all three fields, and the hash is cached
 * after it is first computed.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.OrderScene;
import gf.quote.object.secu.ID;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;

public final class OrdersReq extends Message {

  /**
   * Build does not apply these defaults, so an unset subscribe stays null. Null differs from false
   * in both equals and hashCode.
   */
  public static final Boolean DEFAULT_SUBSCRIBE = false;
  public static final OrderScene DEFAULT_SCENE = OrderScene.Split;

  /** 标的ID */
  @ProtoField(tag = 1)
  public final ID id;

  /** 是否订阅订单信息 */
  @ProtoField(tag = 2, type = BOOL)
  public final Boolean subscribe;

  /** 深度场景 */
  @ProtoField(tag = 3, type = ENUM)
  public final OrderScene scene;

  private OrdersReq(Builder builder) {
    super(builder);
    this.id = builder.id;
    this.subscribe = builder.subscribe;
    this.scene = builder.scene;
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OrdersReq)) return false;
    OrdersReq o = (OrdersReq) other;
    return equals(id, o.id)
        && equals(subscribe, o.subscribe)
        && equals(scene, o.scene);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // If only subscribe is set to TRUE, the hash is 1231*37 = 45547. If all three fields are
      // null, the hash is 0 and is recomputed on every call.
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (subscribe != null ? subscribe.hashCode() : 0);
      result = result * 37 + (scene != null ? scene.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<OrdersReq> {

    public ID id;
    public Boolean subscribe;
    public OrderScene scene;

    public Builder() {
    }

    /**
     * A null message leaves id, subscribe and scene all null.
     */
    public Builder(OrdersReq message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.subscribe = message.subscribe;
      this.scene = message.scene;
    }

    /**
     * @param id 标的ID
     */
    public Builder id(ID id) {
      this.id = id;
      return this;
    }

    /**
     * @param subscribe 是否订阅订单信息
     */
    public Builder subscribe(Boolean subscribe) {
      this.subscribe = subscribe;
      return this;
    }

    /**
     * @param scene 深度场景
     */
    public Builder scene(OrderScene scene) {
      this.scene = scene;
      return this;
    }

    /**
     * Each call creates a new request from the builder's current values.
     */
    @Override public OrdersReq build() {
      return new OrdersReq(this);
    }
  }
}
