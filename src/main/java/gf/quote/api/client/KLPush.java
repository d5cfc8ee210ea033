/*
 * Immutable Wire protobuf message that carries one pushed K-line record together with the security
 * id, the period, the direction and the price base needed to read it. Callers set fields on the
 * nested Builder with chained setters and then call build(). The private constructor copies each
 * builder field straight into a final field, so a field that was never set stays null. equals and
 * hashCode both cover the same five fields in the same order, and the hash is cached after its
 * first use.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.KLineData;
import gf.quote.object.quote.KLineDirection;
import gf.quote.object.quote.KLineType;
import gf.quote.object.secu.ID;

// 推送 K 线数据
public final class KLPush extends Message {

  /**
   * The constructor never applies these defaults, so code that reads a null type, direction or
   * price_base has to substitute them itself.
   */
  public static final KLineType DEFAULT_TYPE = KLineType.KT_NONE;
  public static final KLineDirection DEFAULT_DIRECTION = KLineDirection.KD_NONE;
  public static final Integer DEFAULT_PRICE_BASE = 0;

  // 唯一标识
  @ProtoField(tag = 1)
  public final ID id;

  // K 线周期
  @ProtoField(tag = 2, type = Message.Datatype.ENUM)
  public final KLineType type;

  // 推送数据的方向
  @ProtoField(tag = 3, type = Message.Datatype.ENUM)
  public final KLineDirection direction;

  // 价格基数
  @ProtoField(tag = 5, type = Message.Datatype.UINT32)
  public final Integer price_base;

  // K 线数据
  @ProtoField(tag = 6)
  public final KLineData data;

  private KLPush(Builder builder) {
    super(builder);
    this.id = builder.id;
    this.type = builder.type;
    this.direction = builder.direction;
    this.price_base = builder.price_base;
    this.data = builder.data;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof KLPush)) return false;
    KLPush o = (KLPush) other;
    return equals(id, o.id)
            && equals(type, o.type)
            && equals(direction, o.direction)
            && equals(price_base, o.price_base)
            && equals(data, o.data);
  }

  @Override
  public int hashCode() {
    // The hash is stored in the inherited hashCode field, where 0 means not yet computed; this
    // works because every field is final. A push whose fields are all null hashes to 0, so its
    // hash is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (direction != null ? direction.hashCode() : 0);
      result = result * 37 + (price_base != null ? price_base.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<KLPush> {

    public ID id;
    public KLineType type;
    public KLineDirection direction;
    public Integer price_base;
    public KLineData data;

    public Builder() {
    }

    public Builder(KLPush message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.type = message.type;
      this.direction = message.direction;
      this.price_base = message.price_base;
      this.data = message.data;
    }

    public Builder id(ID id) {
      this.id = id;
      return this;
    }

    public Builder type(KLineType type) {
      this.type = type;
      return this;
    }

    public Builder direction(KLineDirection direction) {
      this.direction = direction;
      return this;
    }

    /**
     * price_base is sent as an unsigned 32-bit value but held in a signed Integer, so 3000000000
     * arrives in Java as -1294967296.
     */
    public Builder price_base(Integer price_base) {
      this.price_base = price_base;
      return this;
    }

    public Builder data(KLineData data) {
      this.data = data;
      return this;
    }

    @Override
    public KLPush build() {
      return new KLPush(this);
    }
  }
}
