/*
 * Replies to an unsubscribe request with only an error field, as an immutable Wire protobuf
 * message built through its Builder.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UnSubRsp extends Message {
	// error
	@ProtoField(tag = 1)
	public final Error error;

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof UnSubRsp)) {
			return false;
		}
		UnSubRsp o = (UnSubRsp) other;
		return equals(error, o.error);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null error hashes to 0, which leaves the cache empty, so such a reply recomputes
			// its hash on every call.
			result = (error != null ? error.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	/**
	 * No DEFAULT_ constant exists here, so an unset error simply stays null.
	 */
	private UnSubRsp(Builder builder) {
		super(builder);
		this.error = builder.error;
	}

	public static final class Builder extends Message.Builder<UnSubRsp> {

		public Error error;

		public Builder() {
		}

		public Builder(UnSubRsp message) {
			super(message);
			if (message == null) {
				return;
			}
			this.error = message.error;
		}

		public Builder error(Error error) {
			this.error = error;
			return this;
		}

		@Override
		public UnSubRsp build() {
			return new UnSubRsp(this);
		}
	}

}
