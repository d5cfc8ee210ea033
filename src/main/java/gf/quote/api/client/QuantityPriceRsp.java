/*
 * Response message for a quantity-price request, holding an error, the security ID, a price base,
 * the from, time and total_volume counters, and a repeated list of QPriceData rows. The nested
 * Builder gathers these values and checks the list for null elements when it is set. build()
 * copies the scalars as they are and passes the list through immutableCopyOf. equals compares all
 * seven fields, and hashCode folds them into a cached value.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.quote.QPriceData;
import gf.quote.object.secu.ID;

import java.util.Collections;
import java.util.List;

public final class QuantityPriceRsp extends Message {

  public static final Integer DEFAULT_PRICE_BASE = 0;
  public static final Long DEFAULT_FROM = 0L;
  /**
   * DEFAULT_TIME and DEFAULT_TOTAL_VOLUME are chained from DEFAULT_FROM, so all three are 0L, and
   * changing DEFAULT_FROM changes the other two.
   */
  public static final Long DEFAULT_TIME = DEFAULT_FROM;
  public static final Long DEFAULT_TOTAL_VOLUME = DEFAULT_TIME;
  public static final List<QPriceData> DEFAULT_DATA = Collections.emptyList();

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
   * uint32 is held in a signed Integer, so wire values of 2^31 and above appear negative.
   */
  @ProtoField(tag = 3, type = Message.Datatype.UINT32)
  public final Integer price_base;

  /**
   * The three uint64 fields follow the same range rule: a signed Long shows values of 2^63 and
   * above as negative.
   */
  @ProtoField(tag = 4, type = Message.Datatype.UINT64)
  public final Long from;

  @ProtoField(tag = 5, type = Message.Datatype.UINT64)
  public final Long time;

  @ProtoField(tag = 6, type = Message.Datatype.UINT64)
  public final Long total_volume;

  @ProtoField(tag = 7, label = Message.Label.REPEATED)
  public final List<QPriceData> data;

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QuantityPriceRsp)) return false;
    QuantityPriceRsp o = (QuantityPriceRsp) other;
    return equals(error, o.error)
        && equals(id, o.id)
        && equals(price_base, o.price_base)
        && equals(from, o.from)
        && equals(time, o.time)
        && equals(total_volume, o.total_volume)
        && equals(data, o.data);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = error != null ? error.hashCode() : 0;
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (price_base != null ? price_base.hashCode() : 0);
      result = result * 37 + (from != null ? from.hashCode() : 0);
      result = result * 37 + (time != null ? time.hashCode() : 0);
      result = result * 37 + (total_volume != null ? total_volume.hashCode() : 0);
      // Unlike the scalar fields, a null data list adds 1. An empty list also adds 1, since its
      // hashCode is 1, so both cases end the chain the same way.
      result = result * 37 + (data != null ? data.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  private QuantityPriceRsp(Builder builder) {
    super(builder);
    this.error = builder.error;
    this.id = builder.id;
    this.price_base = builder.price_base;
    this.from = builder.from;
    this.time = builder.time;
    this.total_volume = builder.total_volume;
    // Only the list goes through immutableCopyOf; error, id and the other references are taken
    // from the builder as they are.
    this.data = immutableCopyOf(builder.data);
  }

  public static final class Builder extends Message.Builder<QuantityPriceRsp> {

    public Error error;
    public ID id;
    public Integer price_base;
    public Long from;
    public Long time;
    public Long total_volume;
    public List<QPriceData> data;

    public Builder() {
    }

    public Builder(QuantityPriceRsp message) {
      super(message);
      if (message == null) return;
      this.error = message.error;
      this.id = message.id;
      this.price_base = message.price_base;
      this.from = message.from;
      this.time = message.time;
      this.total_volume = message.total_volume;
      this.data = copyOf(message.data);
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

    public Builder from(Long from) {
      this.from = from;
      return this;
    }

    public Builder time(Long time) {
      this.time = time;
      return this;
    }

    public Builder total_volume(Long total_volume) {
      this.total_volume = total_volume;
      return this;
    }

    public Builder data(List<QPriceData> data) {
      // Null elements are refused here, before they can reach build(), while a null list is
      // allowed.
      checkForNulls(data);
      this.data = data;
      return this;
    }

    @Override public QuantityPriceRsp build() {
      return new QuantityPriceRsp(this);
    }
  }
}
