/*
 * Batched response holding an optional Error and a list of RankRsp, matching the batched request.
 * The Builder collects both values, and build() runs the private constructor, which passes the
 * list through immutableCopyOf. Equality and hashing cover both fields, error first.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

/**
* @brief 榜单批量合并响应
*/
public final class MultipleRankRsp extends Message {

  public static final List<RankRsp> DEFAULT_RESPONSES = Collections.emptyList();

  @ProtoField(tag = 1)
  public final Error error;
    @ProtoField(tag = 2, label = REPEATED)

  public final List<RankRsp> responses;

  private MultipleRankRsp(Builder builder) {
    super(builder);
    this.error = builder.error;
      this.responses = immutableCopyOf(builder.responses);
  }

  @Override
  public boolean equals(Object other) {
	if (other == this) return true;
	if (!(other instanceof MultipleRankRsp)) return false;
    MultipleRankRsp o = (MultipleRankRsp)other;
    return equals(error, o.error)
            && equals(responses, o.responses);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0)
    {
        result = error != null ? error.hashCode() : 0;
        // Worked case: no error and no responses give 0 * 37 + 1 = 1, and a null list and an empty
        // list give the same value.
        result = result * 37 + (responses != null ? responses.hashCode() : 1);
	hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<MultipleRankRsp> {

    /**
     * Builder fields are public, so they can be assigned directly as well as through the chained
     * setters. Only the responses setter screens for null elements; direct assignment does not.
     */
    public Error error;
      public List<RankRsp> responses;

    public Builder() {
    }

      public Builder error(Error error)
      {
          this.error = error;
          return this;
      }

      public Builder responses(List<RankRsp> responses)
      {
          checkForNulls(responses);
          this.responses = responses;
          return this;
      }

    public Builder(MultipleRankRsp message) {
      super(message);
      // A null source leaves every builder field null, the same state the no-argument constructor
      // gives.
      if (message == null) return;
      this.error = message.error;
        this.responses = copyOf(message.responses);
    }

    @Override
    public MultipleRankRsp build() {
      return new MultipleRankRsp(this);
    }
  }
}
