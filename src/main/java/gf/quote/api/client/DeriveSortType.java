/*
 * Protobuf enum of sort keys whose numbers 0 to 22 are the values written on the wire through
 * getValue. EMPTY_DERIVE_SORT_TYPE, number 0, is the default used by DeriveFilterReq,
 * DeriveFilterRsp and DeriveOption.
 */
package gf.quote.api.client;

import com.squareup.wire.ProtoEnum;

public enum DeriveSortType implements ProtoEnum {
  EMPTY_DERIVE_SORT_TYPE(0),
  DERIVE_TYPE(1),
  PRICE(2),
  CHANGE(3),
  RATE_OF_CHANGE(4),
  VOLUME(5),
  AMOUNT(6),
  PREMIUM(7),
  MONEYNESS(8),
  EFFGEARING(9),
  GEARING(10),
  IMPLIED_VOLATILITY(11),
  DELTA(12),
  DIFF_RATION(13),
  OUTSTAND_PECT(14),
  OUTSTAND_QTY(15),
  CONVERSION_RATIO(16),
  STRIKE(17),
  LAST_TRADING_DATE(18),
  MATURITY_DATE(19),
  CALL_PRICE(20),
  DERIVE_CODE(21),
  STRIKE2(22);

  private final int value;

  private DeriveSortType(int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
