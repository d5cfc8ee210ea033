/*
 * Immutable Wire protobuf request holding a single ID, made through the nested Builder and
 * compared by that ID alone.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.secu.ID;

public final class CapLineReq extends Message {
	@ProtoField(tag = 1) public final ID id;

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof CapLineReq))
			return false;
		CapLineReq other = (CapLineReq) o;
		return equals(id, other.id);
	}

	@Override
	public int hashCode() {
		// The cache uses 0 for not computed, so a null id hashes to 0 and is recomputed on every
		// call.
		int result = hashCode;
		if (result == 0) {
			result = (id != null ? id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<CapLineReq> {
		public ID id;

		public Builder() {
		}

		public Builder(CapLineReq capLineReq) {
			super(capLineReq);
			// A null source leaves id null.
			if (capLineReq == null)
				return;
			this.id = capLineReq.id;
		}

		public Builder id(ID id) {
			this.id = id;
			return this;
		}

		@Override
		public CapLineReq build() {
			return new CapLineReq(this);
		}
	}

	/**
	 * id is not checked, so a request may be built with it null.
	 */
	private CapLineReq(Builder builder) {
		super(builder);
		this.id = builder.id;
	}
}
