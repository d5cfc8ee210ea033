/*
 * Immutable Wire protobuf message describing a warrant: currency, sector, conversion ratio,
 * trading unit, strike prices, maturity and last trading dates, call/put flag, an underlying ID
 * and Info, outstanding quantity and percentage, and a call price. Values are set on the nested
 * Builder, copied once into final fields by the private constructor, and never changed afterwards.
 * Any field may be null, because this class never fills in the DEFAULT_ constants. equals and
 * hashCode cover all fourteen fields.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.market.ListedSector;

public final class WarrantInfo extends Message {

  /**
   * Fallback values for the matching fields when a field is absent; the constructor does not apply
   * them, so an unset builder field still yields null.
   */
  public static final CurrencyType DEFAULT_CURRENCY = CurrencyType.OTH;
  public static final ListedSector DEFAULT_SECTOR = ListedSector.LS_NONE;
  public static final Integer DEFAULT_CONVERSION_RATIO = 0;
  public static final Integer DEFAULT_TRADING_UNIT = 0;
  public static final Long DEFAULT_STRIKE = 0L;
  public static final Long DEFAULT_MATURITY_DATE = 0L;
  public static final CallPutType DEFAULT_CALL_PUT_FLAG = CallPutType.UNKNOWN;
  public static final Long DEFAULT_LAST_TRADING_DATE = 0L;
  public static final Long DEFAULT_STRIKE2 = 0L;
  public static final Long DEFAULT_OUTSTANDING_QTY = 0L;
  public static final Integer DEFAULT_OUTSTANDING_PCT = 0;
  public static final Long DEFAULT_CALL_PRICE = 0L;

  /**
   * The tag, not the field name, identifies each value in encoded form; tags jump from 9 to 11 and
   * from 12 to 14, and a field added here needs a tag not already used.
   */
  @ProtoField(tag = 1, type = Datatype.ENUM)
  public final CurrencyType currency;

  @ProtoField(tag = 2, type = Datatype.ENUM)
  public final ListedSector sector;

  /**
   * UINT32 is carried in a signed Integer, so an encoded value above 2147483647 reads back as a
   * negative number.
   */
  @ProtoField(tag = 3, type = Datatype.UINT32)
  public final Integer conversion_ratio;

  @ProtoField(tag = 4, type = Datatype.UINT32)
  public final Integer trading_unit;

  /**
   * Signed 64-bit, unlike the UINT64 date fields below, so a negative strike can be encoded.
   */
  @ProtoField(tag = 5, type = Datatype.INT64)
  public final Long strike;

  /**
   * UINT64 held in a signed Long; values past Long.MAX_VALUE read back negative.
   */
  @ProtoField(tag = 6, type = Datatype.UINT64)
  public final Long maturity_date;

  @ProtoField(tag = 7, type = Datatype.ENUM)
  public final CallPutType call_put_flag;

  @ProtoField(tag = 8, type = Datatype.UINT64)
  public final Long last_trading_date;

  @ProtoField(tag = 9, type = Datatype.INT64)
  public final Long strike2;

  /**
   * Nested messages; the builder and constructor copy these references, so the built message
   * shares the same ID and Info objects.
   */
  @ProtoField(tag = 11)
  public final ID underling_id;

  @ProtoField(tag = 12)
  public final Info underling_info;

  @ProtoField(tag = 14, type = Datatype.UINT64)
  public final Long outstanding_qty;

  @ProtoField(tag = 15, type = Datatype.INT32)
  public final Integer outstanding_pct;

  @ProtoField(tag = 16, type = Datatype.INT64)
  public final Long call_price;

  public static final class Builder extends Message.Builder<WarrantInfo> {

    public CurrencyType currency;

    public ListedSector sector;

    public Integer conversion_ratio;

    public Integer trading_unit;

    public Long strike;

    public Long maturity_date;

    public CallPutType call_put_flag;

    public Long last_trading_date;

    public Long strike2;

    public ID underling_id;

    public Info underling_info;

    public Long outstanding_qty;

    public Integer outstanding_pct;

    public Long call_price;

    public Builder() {
    }

    /**
     * Starts a builder pre-filled from an existing message so a copy can be changed field by
     * field; a null message leaves every field null, and the ID and Info references are shared,
     * not cloned.
     */
    public Builder(WarrantInfo message) {
      super(message);
      if (message == null) return;
      this.currency = message.currency;
      this.sector = message.sector;
      this.conversion_ratio = message.conversion_ratio;
      this.trading_unit = message.trading_unit;
      this.strike = message.strike;
      this.maturity_date = message.maturity_date;
      this.call_put_flag = message.call_put_flag;
      this.last_trading_date = message.last_trading_date;
      this.strike2 = message.strike2;
      this.underling_id = message.underling_id;
      this.underling_info = message.underling_info;
      this.outstanding_qty = message.outstanding_qty;
      this.outstanding_pct = message.outstanding_pct;
      this.call_price = message.call_price;
    }

    /**
     * Each setter stores its argument as given, null included, and returns this so calls can be
     * chained before build().
     */
    public Builder currency(CurrencyType currency) {
      this.currency = currency;
      return this;
    }

    public Builder sector(ListedSector sector) {
      this.sector = sector;
      return this;
    }

    public Builder conversion_ratio(Integer conversion_ratio) {
      this.conversion_ratio = conversion_ratio;
      return this;
    }

    public Builder trading_unit(Integer trading_unit) {
      this.trading_unit = trading_unit;
      return this;
    }

    public Builder strike(Long strike) {
      this.strike = strike;
      return this;
    }

    public Builder maturity_date(Long maturity_date) {
      this.maturity_date = maturity_date;
      return this;
    }

    public Builder call_put_flag(CallPutType call_put_flag) {
      this.call_put_flag = call_put_flag;
      return this;
    }

    public Builder last_trading_date(Long last_trading_date) {
      this.last_trading_date = last_trading_date;
      return this;
    }

    public Builder strike2(Long strike2) {
      this.strike2 = strike2;
      return this;
    }

    public Builder underling_id(ID underling_id) {
      this.underling_id = underling_id;
      return this;
    }

    public Builder underling_info(Info underling_info) {
      this.underling_info = underling_info;
      return this;
    }

    public Builder outstanding_qty(Long outstanding_qty) {
      this.outstanding_qty = outstanding_qty;
      return this;
    }

    public Builder outstanding_pct(Integer outstanding_pct) {
      this.outstanding_pct = outstanding_pct;
      return this;
    }

    public Builder call_price(Long call_price) {
      this.call_price = call_price;
      return this;
    }

    @Override
    public WarrantInfo build() {
      // No field is checked here, so build() succeeds with any combination of nulls.
      return new WarrantInfo(this);
    }
  }

  private WarrantInfo(Builder builder) {
    super(builder);
    this.currency = builder.currency;
    this.sector = builder.sector;
    this.conversion_ratio = builder.conversion_ratio;
    this.trading_unit = builder.trading_unit;
    this.strike = builder.strike;
    this.maturity_date = builder.maturity_date;
    this.call_put_flag = builder.call_put_flag;
    this.last_trading_date = builder.last_trading_date;
    this.strike2 = builder.strike2;
    this.underling_id = builder.underling_id;
    this.underling_info = builder.underling_info;
    this.outstanding_qty = builder.outstanding_qty;
    this.outstanding_pct = builder.outstanding_pct;
    this.call_price = builder.call_price;
  }

  @Override
  public boolean equals(Object o) {
    // Identity short-circuits, any non-WarrantInfo including null is unequal, and otherwise all
    // fourteen fields must match pairwise through the base class helper.
    if (o == this) return true;
    if (!(o instanceof WarrantInfo)) return false;
    WarrantInfo o_ = (WarrantInfo) o;
    return equals(currency, o_.currency)
        && equals(sector, o_.sector)
        && equals(conversion_ratio, o_.conversion_ratio)
        && equals(trading_unit, o_.trading_unit)
        && equals(strike, o_.strike)
        && equals(maturity_date, o_.maturity_date)
        && equals(call_put_flag, o_.call_put_flag)
        && equals(last_trading_date, o_.last_trading_date)
        && equals(strike2, o_.strike2)
        && equals(underling_id, o_.underling_id)
        && equals(underling_info, o_.underling_info)
        && equals(outstanding_qty, o_.outstanding_qty)
        && equals(outstanding_pct, o_.outstanding_pct)
        && equals(call_price, o_.call_price);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the inherited hashCode field, 0 meaning not yet computed, so a
    // set whose hash really is 0 is recomputed on each call. Each step multiplies by 37 before
    // adding the next field, so field order matters: if currency hashed to 1, sector to 2 and the
    // rest were null, the result would be (1 * 37 + 2) * 37^12 with int overflow.
    int result = hashCode;
    if (result == 0) {
      result = currency != null ? currency.hashCode() : 0;
      result = result * 37 + (sector != null ? sector.hashCode() : 0);
      result = result * 37 + (conversion_ratio != null ? conversion_ratio.hashCode() : 0);
      result = result * 37 + (trading_unit != null ? trading_unit.hashCode() : 0);
      result = result * 37 + (strike != null ? strike.hashCode() : 0);
      result = result * 37 + (maturity_date != null ? maturity_date.hashCode() : 0);
      result = result * 37 + (call_put_flag != null ? call_put_flag.hashCode() : 0);
      result = result * 37 + (last_trading_date != null ? last_trading_date.hashCode() : 0);
      result = result * 37 + (strike2 != null ? strike2.hashCode() : 0);
      result = result * 37 + (underling_id != null ? underling_id.hashCode() : 0);
      result = result * 37 + (underling_info != null ? underling_info.hashCode() : 0);
      result = result * 37 + (outstanding_qty != null ? outstanding_qty.hashCode() : 0);
      result = result * 37 + (outstanding_pct != null ? outstanding_pct.hashCode() : 0);
      result = result * 37 + (call_price != null ? call_price.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }
}
