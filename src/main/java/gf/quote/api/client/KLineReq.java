/*
 * Immutable Wire message for requesting K-line records of one security, with the subscribe flag to
 * also ask for later pushes. A request names the period, the direction, the starting position and
 * the count. It can also carry redirect data with its own start and count, plus flags for
 * adjustment events and bmp. Callers set fields on the nested Builder and call build(). The
 * private constructor takes scalar fields as they are and passes the redirectData list through
 * immutableCopyOf. equals and hashCode both walk all twelve fields in declaration order.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.KLineData;
import gf.quote.object.quote.KLineDirection;
import gf.quote.object.quote.KLineType;
import gf.quote.object.secu.ID;

import java.util.Collections;
import java.util.List;

// 请求 K 线以及订阅 K 线
public final class KLineReq extends Message {

  /**
   * None of these defaults is written into a message. The constructor copies builder values
   * unchanged, so an unset subscribe, for example, stays null rather than false, and readers must
   * fall back to DEFAULT_SUBSCRIBE themselves.
   */
  public static final Boolean DEFAULT_SUBSCRIBE = false;
  public static final KLineType DEFAULT_TYPE = KLineType.KT_NONE;
  public static final KLineDirection DEFAULT_DIRECTION = KLineDirection.KD_NONE;
  /**
   * from is declared UINT64 but held in a signed Long, so a starting position above Long.MAX_VALUE
   * reads as negative in Java; 2^64 - 1, for example, becomes -1.
   */
  public static final Long DEFAULT_FROM = 0L;
  /**
   * count and redirectCount are signed INT32 fields, so unlike from and redirectFrom they can hold
   * negative values without any wrap.
   */
  public static final Integer DEFAULT_COUNT = 0;
  public static final Integer DEFAULT_VER = 0;
  public static final List<KLineData> DEFAULT_REDIRECTDATA = Collections.emptyList();
  public static final Long DEFAULT_REDIRECTFROM = 0L;
  public static final Integer DEFAULT_REDIRECTCOUNT = 0;
  public static final Boolean DEFAULT_NEEDADJUSTEVENT = false;
  public static final Boolean DEFAULT_BMP = false;

  // 唯一标识
  @ProtoField(tag = 1)
  public final ID id;

  // 是否订阅，默认false
  @ProtoField(tag = 2, type = Message.Datatype.BOOL)
  public final Boolean subscribe;

  // K 线周期
  @ProtoField(tag = 3, type = Message.Datatype.ENUM)
  public final KLineType type;

  // 请求数据的方向
  @ProtoField(tag = 4, type = Message.Datatype.ENUM)
  public final KLineDirection direction;

  // 请求的起始位置
  @ProtoField(tag = 5, type = Message.Datatype.UINT64)
  public final Long from;

  // 请求的 K 线数量
  @ProtoField(tag = 6, type = Message.Datatype.INT32)
  public final Integer count;

  // K 线版本号
  @ProtoField(tag = 7, type = Message.Datatype.INT32)
  public final Integer ver;

  // 重定向数据
  @ProtoField(tag = 8, label = Message.Label.REPEATED)
  public final List<KLineData> redirectData;

  // 重定向的起始位置
  @ProtoField(tag = 9, type = Message.Datatype.UINT64)
  public final Long redirectFrom;

  // 重定向的数量
  @ProtoField(tag = 10, type = Message.Datatype.INT32)
  public final Integer redirectCount;

  // 是否需要复权事件
  @ProtoField(tag = 11, type = Message.Datatype.BOOL)
  public final Boolean needAdjustEvent;

  /**
   * Boolean carried under tag 12. Its reference default is false through DEFAULT_BMP, but like
   * every other scalar here it stays null when the builder never sets it.
   */
  @ProtoField(tag = 12, type = Message.Datatype.BOOL)
  public final Boolean bmp;

  private KLineReq(Builder builder) {
    super(builder);
    this.id = builder.id;
    this.subscribe = builder.subscribe;
    this.type = builder.type;
    this.direction = builder.direction;
    this.from = builder.from;
    this.count = builder.count;
    this.ver = builder.ver;
    // redirectData is the only list field and the only one routed through immutableCopyOf; every
    // other field is assigned by reference.
    this.redirectData = immutableCopyOf(builder.redirectData);
    this.redirectFrom = builder.redirectFrom;
    this.redirectCount = builder.redirectCount;
    this.needAdjustEvent = builder.needAdjustEvent;
    this.bmp = builder.bmp;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof KLineReq)) return false;
    KLineReq o = (KLineReq) other;
    return equals(id, o.id)
            && equals(subscribe, o.subscribe)
            && equals(type, o.type)
            && equals(direction, o.direction)
            && equals(from, o.from)
            && equals(count, o.count)
            && equals(ver, o.ver)
            && equals(redirectData, o.redirectData)
            && equals(redirectFrom, o.redirectFrom)
            && equals(redirectCount, o.redirectCount)
            && equals(needAdjustEvent, o.needAdjustEvent)
            && equals(bmp, o.bmp);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Scalar fields add 0 when null, but the list adds 1. For a request with every field null,
      // the running value stays 0 until the redirectData step, where 0 * 37 + 1 = 1. The four
      // scalar steps after it then give 37^4 = 1874161.
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (subscribe != null ? subscribe.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (direction != null ? direction.hashCode() : 0);
      result = result * 37 + (from != null ? from.hashCode() : 0);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (ver != null ? ver.hashCode() : 0);
      result = result * 37 + (redirectData != null ? redirectData.hashCode() : 1);
      result = result * 37 + (redirectFrom != null ? redirectFrom.hashCode() : 0);
      result = result * 37 + (redirectCount != null ? redirectCount.hashCode() : 0);
      result = result * 37 + (needAdjustEvent != null ? needAdjustEvent.hashCode() : 0);
      result = result * 37 + (bmp != null ? bmp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<KLineReq> {

    public ID id;
    public Boolean subscribe;
    public KLineType type;
    public KLineDirection direction;
    public Long from;
    public Integer count;
    public Integer ver;
    public List<KLineData> redirectData;
    public Long redirectFrom;
    public Integer redirectCount;
    public Boolean needAdjustEvent;
    public Boolean bmp;

    public Builder() {
    }

    public Builder(KLineReq message) {
      super(message);
      // A null source message leaves the new builder empty instead of throwing.
      if (message == null) return;
      this.id = message.id;
      this.subscribe = message.subscribe;
      this.type = message.type;
      this.direction = message.direction;
      this.from = message.from;
      this.count = message.count;
      this.ver = message.ver;
      // copyOf is used only for the list, matching the constructor's separate handling of
      // redirectData.
      this.redirectData = copyOf(message.redirectData);
      this.redirectFrom = message.redirectFrom;
      this.redirectCount = message.redirectCount;
      this.needAdjustEvent = message.needAdjustEvent;
      this.bmp = message.bmp;
    }

    public Builder id(ID id) {
      this.id = id;
      return this;
    }

    /**
     * Passing null here clears the flag, so tag 2 is left unset rather than becoming false.
     */
    public Builder subscribe(Boolean subscribe) {
      this.subscribe = subscribe;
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

    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    public Builder ver(Integer ver) {
      this.ver = ver;
      return this;
    }

    public Builder redirectData(List<KLineData> redirectData) {
      // checkForNulls runs on the list before it is stored; the scalar setters do no such check
      // and accept null.
      checkForNulls(redirectData);
      this.redirectData = redirectData;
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

    public Builder needAdjustEvent(Boolean needAdjustEvent) {
      this.needAdjustEvent = needAdjustEvent;
      return this;
    }

    public Builder bmp(Boolean bmp) {
      this.bmp = bmp;
      return this;
    }

    @Override
    public KLineReq build() {
      return new KLineReq(this);
    }
  }
}
