/*
 * Immutable Wire message that groups several single K-line requests into one repeated field; it is
 * assembled through its nested Builder.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

// 这是批量K线请求
public final class KLineBatchReq extends Message {

  public static final List<KLineReq> DEFAULT_REQS = Collections.emptyList();

  // 请求列表
  @ProtoField(tag = 1, label = Message.Label.REPEATED)
  public final List<KLineReq> reqs;

  private KLineBatchReq(Builder builder) {
    super(builder);
    this.reqs = immutableCopyOf(builder.reqs);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof KLineBatchReq)) return false;
    return equals(reqs, ((KLineBatchReq) other).reqs);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list hashes as 1 rather than 0, so even a message without a list caches a nonzero
      // hash and does not recompute it on each call.
      result = reqs != null ? reqs.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<KLineBatchReq> {

    public List<KLineReq> reqs;

    public Builder() {
    }

    public Builder(KLineBatchReq message) {
      super(message);
      if (message == null) return;
      this.reqs = copyOf(message.reqs);
    }

    public Builder reqs(List<KLineReq> reqs) {
      // This setter runs checkForNulls on the list before storing it as given; the list is passed
      // through immutableCopyOf only when build() runs.
      checkForNulls(reqs);
      this.reqs = reqs;
      return this;
    }

    @Override
    public KLineBatchReq build() {
      return new KLineBatchReq(this);
    }
  }
}
