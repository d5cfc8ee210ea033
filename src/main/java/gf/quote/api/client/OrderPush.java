/*
 * Defines an immutable push message for one security ID that carries a scene, an integer base, an
 * overwrite flag and two byte payloads. The payloads are kept as ByteString and are not decoded
 * here, so a receiver has to parse them separately. Messages are built through Builder and
 * build(), equality covers all six fields, and the hash is cached after it is first computed.
 */
package gf.quote.api.client;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.OrderScene;
import gf.quote.object.secu.ID;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.UINT32;

public final class OrderPush extends Message {

  /**
   * Build does not apply these DEFAULT_ constants, so unset fields stay null. DEFAULT_UPDATE_DATA
   * is the same ByteString.EMPTY instance as DEFAULT_DATA.
   */
  public static final Integer DEFAULT_PRICE_BASE = 0;
  public static final OrderScene DEFAULT_SCENE = OrderScene.Split;
  public static final Boolean DEFAULT_OVERWRITE = false;
  public static final ByteString DEFAULT_DATA = ByteString.EMPTY;
  public static final ByteString DEFAULT_UPDATE_DATA = DEFAULT_DATA;

  /** 标的ID */
  @ProtoField(tag = 1)
  public final ID id;

  /** 价格档位倍数 */
  @ProtoField(tag = 2, type = UINT32)
  public final Integer price_base;

  /** 深度场景 */
  @ProtoField(tag = 3, type = ENUM)
  public final OrderScene scene;

  /** 是否是全量数据 */
  @ProtoField(tag = 4, type = BOOL)
  public final Boolean overwrite;

  /** OrderData数据 */
  @ProtoField(tag = 5, type = BYTES)
  public final ByteString data;

  /** OrderUpdate数据 */
  @ProtoField(tag = 6, type = BYTES)
  public final ByteString update_data;

  /**
   * All six fields are assigned as given with no validation, so a message may carry data,
   * update_data, both, or neither.
   */
  private OrderPush(Builder builder) {
    super(builder);
    this.id = builder.id;
    this.price_base = builder.price_base;
    this.scene = builder.scene;
    this.overwrite = builder.overwrite;
    this.data = builder.data;
    this.update_data = builder.update_data;
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OrderPush)) return false;
    OrderPush o = (OrderPush) other;
    // The byte payloads compare by content, and an empty ByteString is not equal to a null
    // payload.
    return equals(id, o.id)
        && equals(price_base, o.price_base)
        && equals(scene, o.scene)
        && equals(overwrite, o.overwrite)
        && equals(data, o.data)
        && equals(update_data, o.update_data);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The fields are folded with a multiplier of 37 and null counts as 0. For example, if only
      // overwrite is set to TRUE (hash 1231), it is multiplied by 37 twice more for data and
      // update_data, giving 1231*1369 = 1685239.
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (price_base != null ? price_base.hashCode() : 0);
      result = result * 37 + (scene != null ? scene.hashCode() : 0);
      result = result * 37 + (overwrite != null ? overwrite.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      result = result * 37 + (update_data != null ? update_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<OrderPush> {

    public ID id;
    public Integer price_base;
    public OrderScene scene;
    public Boolean overwrite;
    public ByteString data;
    public ByteString update_data;

    public Builder() {
    }

    /**
     * A null message leaves every builder field null. Otherwise each field, including the two
     * payloads, is carried over by reference.
     */
    public Builder(OrderPush message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.price_base = message.price_base;
      this.scene = message.scene;
      this.overwrite = message.overwrite;
      this.data = message.data;
      this.update_data = message.update_data;
    }

    /**
     * 标的ID
     */
    public Builder id(ID id) {
      this.id = id;
      return this;
    }

    /**
     * 价格档位倍数
     */
    public Builder price_base(Integer price_base) {
      this.price_base = price_base;
      return this;
    }

    /**
     * 深度场景
     */
    public Builder scene(OrderScene scene) {
      this.scene = scene;
      return this;
    }

    /**
     * 是否是全量数据
     */
    public Builder overwrite(Boolean overwrite) {
      this.overwrite = overwrite;
      return this;
    }

    /**
     * OrderData数据
     */
    public Builder data(ByteString data) {
      this.data = data;
      return this;
    }

    /**
     * OrderUpdate数据
     */
    public Builder update_data(ByteString update_data) {
      this.update_data = update_data;
      return this;
    }

    /**
     * Each call yields a new message, so the builder can be changed and reused afterwards.
     */
    @Override public OrderPush build() {
      return new OrderPush(this);
    }
  }
}
