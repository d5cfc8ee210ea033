/*
 * Batches several rank requests into one immutable Wire message. The Builder gathers a list of
 * RankReq, and build() passes itself to the private constructor, which stores the result of
 * immutableCopyOf on that list.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

/**
* @brief 榜单批量合并请求
*/
public final class MultipleRankReq extends Message {

  public static final List<RankReq> DEFAULT_REQUESTS = Collections.emptyList();

    @ProtoField(tag = 1, label = REPEATED)

  public final List<RankReq> requests;

  private MultipleRankReq(Builder builder) {
    super(builder);
      this.requests = immutableCopyOf(builder.requests);
  }

  @Override
  public boolean equals(Object other) {
	if (other == this) return true;
	if (!(other instanceof MultipleRankReq)) return false;
      return equals(this.requests, ((MultipleRankReq) other).requests);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0)
    {
        // A null list and an empty list both contribute 1, since an empty List hashes to 1 under
        // the List contract, so the two cases hash the same.
        result = requests != null ? requests.hashCode() : 1;
	hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<MultipleRankReq> {

      public List<RankReq> requests;

    public Builder() {
    }

      public Builder requests(List<RankReq> requests)
      {
          // Lists holding null elements are rejected here, before the list is stored.
          checkForNulls(requests);
          this.requests = requests;
          return this;
      }

    public Builder(MultipleRankReq message) {
      super(message);
      if (message == null) return;
        this.requests = copyOf(message.requests);
    }

    @Override
    public MultipleRankReq build() {
      return new MultipleRankReq(this);
    }
  }
}
