/*
 * Protobuf enum of two latency types, whose getValue numbers 1 and 2 are what goes on the wire.
 */
package gf.quote.api.client;

import com.squareup.wire.ProtoEnum;

public enum TSLatencyType implements ProtoEnum{
  LT_BOND(1),
  LT_DARKMARKET_HALF(2);

  private final int value;

    private TSLatencyType(int value) {
    this.value = value;
    }

  @Override public int getValue() { return value; }
}
