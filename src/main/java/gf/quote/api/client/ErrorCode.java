/*
 * Protobuf enum of numeric error codes, numbered 0 and 1000, exposed through getValue.
 */
package gf.quote.api.client;

import com.squareup.wire.ProtoEnum;

public enum ErrorCode implements ProtoEnum {
  UNKONWN(0),
  SECU_NOT_EXIST(1000);

  private final int value;

  private ErrorCode(int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
