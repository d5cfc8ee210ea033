/*
 * Subscription request holding a repeated list of topic strings, filled through Builder and stored
 * through immutableCopyOf by the private constructor.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Sub extends Message {

  public static final List<String> DEFAULT_TOPIC = Collections.emptyList();

  @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
  public final List<String> topic;

  private Sub(Builder builder) {
    super(builder);
    this.topic = immutableCopyOf(builder.topic);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Sub)) return false;
    return equals(topic, ((Sub) other).topic);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Computes and caches in one expression; a null list and an empty list (List hash 1) both give
    // 1, so the cache is filled even for an empty request.
    return result != 0 ? result : (hashCode = topic != null ? topic.hashCode() : 1);
  }

  public static final class Builder extends Message.Builder<Sub> {

    public List<String> topic;

    public Builder() {
    }

    public Builder(Sub message) {
      super(message);
      if (message == null) return;
      this.topic = copyOf(message.topic);
    }

    public Builder topic(List<String> topic) {
      // If checkForNulls throws, the assignment is skipped and the earlier topic list stays in the
      // builder.
      checkForNulls(topic);
      this.topic = topic;
      return this;
    }

    @Override
    public Sub build() {
      return new Sub(this);
    }
  }
}
