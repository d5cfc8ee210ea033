/*
 * Push kinds used by QuotePush.type; every value except NONE is a distinct power of two, from 0x01
 * up to 0x200.
 */
package gf.quote.api.client;

import com.squareup.wire.ProtoEnum;

/**
 * 推送类型
 */
public enum PushType implements ProtoEnum {
  NONE(0x00), RT(0x01), TS(0x02), TK(0x04), KL(0x08), MS(0x10), CAP(0x20), CAPNG(0x40), ORDER(0x80), TSS(0x100), KLS(0x200);

  PushType(int value) {
    this.value = value;
  }

  private final int value;

  @Override
  public int getValue() {
    return value;
  }
}
