/*
 * Immutable Wire message that answers a single K-line request. It holds an Error, the security id,
 * the period and the direction, and the K-line records with their starting position and price
 * base. It also holds a delay flag, a redirect start and count, the adjustment event lists and
 * bmp. Objects are built through the nested Builder. The constructor passes the data and
 * adjustEvent lists through immutableCopyOf and assigns the other ten fields unchanged. equals and
 * hashCode follow the same twelve-field order, and the hash is cached once computed.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.KLineData;
import gf.quote.object.quote.KLineDirection;
import gf.quote.object.quote.KLineType;
import gf.quote.object.secu.AdjustEventList;
import gf.quote.object.secu.ID;

import java.util.Collections;
import java.util.List;

// K 线请求的回包结构
public final class KLineRsp extends Message {

  /**
   * As in the request, these constants are reference defaults only; any field left unset in a
   * built response is null.
   */
  public static final KLineType DEFAULT_TYPE = KLineType.KT_NONE;
  public static final KLineDirection DEFAULT_DIRECTION = KLineDirection.KD_NONE;
  public static final Long DEFAULT_FROM = 0L;
  /**
   * price_base is UINT32 in a signed Integer, so 3000000000 reads back as -1294967296. from and
   * redirectFrom are UINT64 in Long and wrap the same way past Long.MAX_VALUE.
   */
  public static final Integer DEFAULT_PRICE_BASE = 0;
  public static final List<KLineData> DEFAULT_DATA = Collections.emptyList();
  public static final Boolean DEFAULT_DELAY = false;
  public static final Long DEFAULT_REDIRECTFROM = 0L;
  public static final Integer DEFAULT_REDIRECTCOUNT = 0;
  public static final List<AdjustEventList> DEFAULT_ADJUSTEVENT = Collections.emptyList();
  public static final Boolean DEFAULT_BMP = false;

  // 错误信息
  @ProtoField(tag = 1)
  public final Error error;

  // 唯一标识
  @ProtoField(tag = 2)
  public final ID id;

  // K 线周期
  @ProtoField(tag = 3, type = Message.Datatype.ENUM)
  public final KLineType type;

  // 数据的方向
  @ProtoField(tag = 4, type = Message.Datatype.ENUM)
  public final KLineDirection direction;

  // 起始位置
  @ProtoField(tag = 5, type = Message.Datatype.UINT64)
  public final Long from;

  // 价格基数
  @ProtoField(tag = 6, type = Message.Datatype.UINT32)
  public final Integer price_base;

  // K 线数据
  @ProtoField(tag = 7, label = Message.Label.REPEATED)
  public final List<KLineData> data;

  // 是否延迟
  @ProtoField(tag = 8, type = Message.Datatype.BOOL)
  public final Boolean delay;

  // 重定向的起始位置
  @ProtoField(tag = 9, type = Message.Datatype.UINT64)
  public final Long redirectFrom;

  // 重定向的数量
  @ProtoField(tag = 10, type = Message.Datatype.INT32)
  public final Integer redirectCount;

  // 复权数据
  @ProtoField(tag = 11, label = Message.Label.REPEATED)
  public final List<AdjustEventList> adjustEvent;

  /**
   * Boolean carried under tag 12 with a reference default of false through DEFAULT_BMP. It stays
   * null when the builder never sets it.
   */
  @ProtoField(tag = 12, type = Message.Datatype.BOOL)
  public final Boolean bmp;

  private KLineRsp(Builder builder) {
    super(builder);
    this.error = builder.error;
    this.id = builder.id;
    this.type = builder.type;
    this.direction = builder.direction;
    this.from = builder.from;
    this.price_base = builder.price_base;
    this.data = immutableCopyOf(builder.data);
    this.delay = builder.delay;
    this.redirectFrom = builder.redirectFrom;
    this.redirectCount = builder.redirectCount;
    this.adjustEvent = immutableCopyOf(builder.adjustEvent);
    this.bmp = builder.bmp;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof KLineRsp)) return false;
    KLineRsp o = (KLineRsp) other;
    return equals(error, o.error)
            && equals(id, o.id)
            && equals(type, o.type)
            && equals(direction, o.direction)
            && equals(from, o.from)
            && equals(price_base, o.price_base)
            && equals(data, o.data)
            && equals(delay, o.delay)
            && equals(redirectFrom, o.redirectFrom)
            && equals(redirectCount, o.redirectCount)
            && equals(adjustEvent, o.adjustEvent)
            && equals(bmp, o.bmp);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Both list fields add 1 when null and every scalar adds 0, and int overflow simply wraps.
      // For a response with every field null, the value becomes 1 at data, then 37, 1369 and
      // 50653, then 50653 * 37 + 1 = 1874162 at adjustEvent, and finally 69343994 after bmp.
      result = error != null ? error.hashCode() : 0;
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (direction != null ? direction.hashCode() : 0);
      result = result * 37 + (from != null ? from.hashCode() : 0);
      result = result * 37 + (price_base != null ? price_base.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 1);
      result = result * 37 + (delay != null ? delay.hashCode() : 0);
      result = result * 37 + (redirectFrom != null ? redirectFrom.hashCode() : 0);
      result = result * 37 + (redirectCount != null ? redirectCount.hashCode() : 0);
      result = result * 37 + (adjustEvent != null ? adjustEvent.hashCode() : 1);
      result = result * 37 + (bmp != null ? bmp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<KLineRsp> {

    public Error error;
    public ID id;
    public KLineType type;
    public KLineDirection direction;
    public Long from;
    public Integer price_base;
    public List<KLineData> data;
    public Boolean delay;
    public Long redirectFrom;
    public Integer redirectCount;
    public List<AdjustEventList> adjustEvent;
    public Boolean bmp;

    public Builder() {
    }

    public Builder(KLineRsp message) {
      super(message);
      // A null source message leaves the new builder with every field null.
      if (message == null) return;
      this.error = message.error;
      this.id = message.id;
      this.type = message.type;
      this.direction = message.direction;
      this.from = message.from;
      this.price_base = message.price_base;
      // Both list fields go through copyOf, while the ten scalar and message fields are taken by
      // reference.
      this.data = copyOf(message.data);
      this.delay = message.delay;
      this.redirectFrom = message.redirectFrom;
      this.redirectCount = message.redirectCount;
      this.adjustEvent = copyOf(message.adjustEvent);
      this.bmp = message.bmp;
    }

    public Builder error(Error error) {
      this.error = error;
      return this;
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

    public Builder from(Long from) {
      this.from = from;
      return this;
    }

    public Builder price_base(Integer price_base) {
      this.price_base = price_base;
      return this;
    }

    public Builder data(List<KLineData> data) {
      // checkForNulls validates the list before it is stored; the list is passed through
      // immutableCopyOf only when build() runs.
      checkForNulls(data);
      this.data = data;
      return this;
    }

    public Builder delay(Boolean delay) {
      this.delay = delay;
      return this;
    }

    public Builder redirectFrom(Long redirectFrom) {
      this.redirectFrom = redirectFrom;
      return this;
    }

    public Builder redirectCount(Integer redirectCount) {
      this.redirectCount = redirectCount;
      return this;
    }

    public Builder adjustEvent(List<AdjustEventList> adjustEvent) {
      // This is the same check as for data; it applies only to the two repeated fields.
      checkForNulls(adjustEvent);
      this.adjustEvent = adjustEvent;
      return this;
    }

    public Builder bmp(Boolean bmp) {
      this.bmp = bmp;
      return this;
    }

    @Override
    public KLineRsp build() {
      return new KLineRsp(this);
    }
  }
}
