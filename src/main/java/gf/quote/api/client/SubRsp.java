/*
 * Reply to a subscription carrying only an optional error, set through Builder and passed to the
 * private constructor by build().
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SubRsp extends Message {

  @ProtoField(tag = 1)
  public final gf.quote.api.client.Error error;

  private SubRsp(Builder builder) {
    super(builder);
    this.error = builder.error;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubRsp)) return false;
    SubRsp o = (SubRsp) other;
    return equals(error, o.error);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // With no error the hash is 0, the same value as the "not yet cached" marker, so it is
    // recomputed on each call.
    return result != 0 ? result : (hashCode = error != null ? error.hashCode() : 0);
  }

  public static final class Builder extends Message.Builder<SubRsp> {

    public gf.quote.api.client.Error error;

    public Builder() {
    }

    public Builder(SubRsp message) {
      super(message);
      if (message == null) return;
      this.error = message.error;
    }

    public Builder error(gf.quote.api.client.Error error) {
      this.error = error;
      return this;
    }

    @Override
    public SubRsp build() {
      return new SubRsp(this);
    }
  }
}
