/*
 * Lists the topic strings to unsubscribe from, as an immutable Wire protobuf message created
 * through its Builder.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

//取消订阅
public final class UnSub extends Message {
	public static final List<String> DEFAULT_TOPIC = Collections.emptyList();

	// topic
	@ProtoField(label = Label.REPEATED, tag = 1, type = Message.Datatype.STRING)
	public final List<String> topic;

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof UnSub)) {
			return false;
		}
		UnSub o = (UnSub) other;
		return equals(topic, o.topic);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list hashes to 1. An empty list also hashes to 1, because List.hashCode
			// starts from 1. Either way the cached value is non-zero.
			result = (topic != null ? topic.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	private UnSub(Builder builder) {
		super(builder);
		this.topic = immutableCopyOf(builder.topic);
	}

	public static final class Builder extends Message.Builder<UnSub> {

		public List<String> topic;

		public Builder() {
		}

		public Builder(UnSub message) {
			super(message);
			if (message == null) {
				return;
			}
			this.topic = copyOf(message.topic);
		}

		public Builder topic(List<String> topic) {
			// checkForNulls runs before the list is stored, and the builder then holds the
			// caller's list until build().
			checkForNulls(topic);
			this.topic = topic;
			return this;
		}

		@Override
		public UnSub build() {
			return new UnSub(this);
		}
	}

}
