/*
 * Immutable Wire message returned for a batch K-line request. It pairs one Error with the list of
 * per-request K-line responses and is assembled through the nested Builder. equals and hashCode
 * both cover error first and then data.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

// 这是批量K线回包
public final class KLineBatchRsp extends Message {

  public static final List<KLineRsp> DEFAULT_DATA = Collections.emptyList();

  // 错误信息
  @ProtoField(tag = 1)
  public final Error error;

  // 回包列表
  @ProtoField(tag = 2, label = Message.Label.REPEATED)
  public final List<KLineRsp> data;

  private KLineBatchRsp(Builder builder) {
    super(builder);
    this.error = builder.error;
    this.data = immutableCopyOf(builder.data);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof KLineBatchRsp)) return false;
    KLineBatchRsp o = (KLineBatchRsp) other;
    return equals(error, o.error)
            && equals(data, o.data);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = error != null ? error.hashCode() : 0;
      // Worked example: with error and data both null the hash is 0 * 37 + 1 = 1, which is
      // nonzero, so the cached value is reused instead of being recomputed.
      result = result * 37 + (data != null ? data.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<KLineBatchRsp> {

    public Error error;
    public List<KLineRsp> data;

    public Builder() {
    }

    public Builder(KLineBatchRsp message) {
      super(message);
      // A null source message leaves both builder fields null instead of throwing.
      if (message == null) return;
      this.error = message.error;
      this.data = copyOf(message.data);
    }

    public Builder error(Error error) {
      this.error = error;
      return this;
    }

    public Builder data(List<KLineRsp> data) {
      // Only the list setter checks its argument with checkForNulls; error() accepts null, and a
      // null error leaves tag 1 unset.
      checkForNulls(data);
      this.data = data;
      return this;
    }

    @Override
    public KLineBatchRsp build() {
      return new KLineBatchRsp(this);
    }
  }
}
