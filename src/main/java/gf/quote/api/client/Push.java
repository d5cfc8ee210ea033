/*
 * Wire protobuf message pairing a topic string with a repeated list of QuotePush entries. The
 * Builder collects both, and build() passes the list through immutableCopyOf, so the built message
 * does not share the builder's list. The Builder copy constructor likewise takes its own copy of
 * the list with copyOf.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Push extends Message {

  public static final String DEFAULT_TOPIC = "";
  public static final List<QuotePush> DEFAULT_QUOTE = Collections.emptyList();

  /**
   * 主题
   */
  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String topic;

  @ProtoField(tag = 2, label = Message.Label.REPEATED)
  public final List<QuotePush> quote;

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Push)) return false;
    Push o = (Push) other;
    return equals(topic, o.topic)
        && equals(quote, o.quote);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = topic != null ? topic.hashCode() : 0;
      // A null list adds 1 rather than 0. With topic null and quote an empty list, whose hashCode
      // is 1, the result is 0 * 37 + 1 = 1.
      result = result * 37 + (quote != null ? quote.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  private Push(Builder builder) {
    super(builder);
    this.topic = builder.topic;
    this.quote = immutableCopyOf(builder.quote);
  }

  public static final class Builder extends Message.Builder<Push> {

    public String topic;
    public List<QuotePush> quote;

    public Builder() {
    }

    public Builder(Push message) {
      super(message);
      if (message == null) return;
      this.topic = message.topic;
      this.quote = copyOf(message.quote);
    }

    public Builder topic(String topic) {
      this.topic = topic;
      return this;
    }

    public Builder quote(List<QuotePush> quote) {
      // A list holding a null element is rejected here, while a null list itself is accepted.
      checkForNulls(quote);
      this.quote = quote;
      return this;
    }

    @Override public Push build() {
      return new Push(this);
    }
  }
}
