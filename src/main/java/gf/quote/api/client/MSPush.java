/*
 * Immutable Wire protobuf message that carries a single market status value, tag 1. It is built
 * only through its nested Builder, which can start empty or from an existing message.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.market.Status;

/**
* @brief 推送行情交易状态消息
*/
public final class MSPush extends Message {

    @ProtoField(tag = 1)

  public final Status status;

  private MSPush(Builder builder) {
    super(builder);
      this.status = builder.status;
  }

  @Override
  public boolean equals(Object other) {
	if (other == this) return true;
	if (!(other instanceof MSPush)) return false;
      return equals(this.status, ((MSPush) other).status);
  }

  @Override
  public int hashCode() {
    // The inherited hash field also marks "not yet computed" when it is 0. A null status yields 0,
    // so nothing is cached and the check runs again on every call.
    int result = hashCode;
    if (result == 0)
    {
        result = status != null ? status.hashCode() : 0;
	hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<MSPush> {

      public Status status;

    public Builder() {
    }

      public Builder status(Status status)
      {
          this.status = status;
          return this;
      }

    public Builder(MSPush message) {
      super(message);
      if (message == null) return;
        this.status = message.status;
    }

    @Override
    public MSPush build() {
      return new MSPush(this);
    }
  }
}
