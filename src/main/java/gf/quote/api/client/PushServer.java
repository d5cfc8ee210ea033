/*
 * Server push message shaped like Push, with a topic plus a repeated field, except that the
 * repeated entries are raw ByteString values instead of parsed QuotePush messages. Data flows the
 * same way: the Builder's fields are set, then build() copies the list into the message. equals
 * and a cached hashCode cover both fields.
 */
package gf.quote.api.client;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * 服务端推送
 */
public final class PushServer extends Message {

  public static final String DEFAULT_TOPIC = "";
  public static final List<ByteString> DEFAULT_QUOTE = Collections.emptyList();

  /**
   * 主题
   */
  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String topic;

  /**
   * Each element is one bytes value on the wire, and the entries are kept undecoded.
   */
  @ProtoField(tag = 2, type = Message.Datatype.BYTES, label = Message.Label.REPEATED)
  public final List<ByteString> quote;

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PushServer)) return false;
    PushServer o = (PushServer) other;
    return equals(topic, o.topic)
        && equals(quote, o.quote);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = topic != null ? topic.hashCode() : 0;
      // As in Push, a null list contributes 1. With topic "RT", whose hash is 82 * 31 + 84 = 2626,
      // and an empty list, the result is 2626 * 37 + 1 = 97163.
      result = result * 37 + (quote != null ? quote.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  private PushServer(Builder builder) {
    super(builder);
    this.topic = builder.topic;
    this.quote = immutableCopyOf(builder.quote);
  }

  public static final class Builder extends Message.Builder<PushServer> {

    public String topic;
    public List<ByteString> quote;

    public Builder() {
    }

    public Builder(PushServer message) {
      super(message);
      if (message == null) return;
      this.topic = message.topic;
      // copyOf gives the builder its own list, so edits made through the builder do not touch the
      // original message's list.
      this.quote = copyOf(message.quote);
    }

    public Builder topic(String topic) {
      this.topic = topic;
      return this;
    }

    public Builder quote(List<ByteString> quote) {
      checkForNulls(quote);
      this.quote = quote;
      return this;
    }

    @Override public PushServer build() {
      return new PushServer(this);
    }
  }
}
