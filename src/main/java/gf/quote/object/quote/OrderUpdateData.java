/*
 * Defines an immutable Wire protobuf message that holds a uint32 level, a uint64 timestamp, six
 * nested OrderEles messages (bid_del, bid_add, bid_chg, ask_del, ask_add, ask_chg) and a repeated
 * string list called mmid. Values are gathered in the nested Builder and passed to the private
 * constructor by build(). equals and hashCode fold all nine fields in declaration order, and the
 * hash is cached in the field inherited from Message.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;

public final class OrderUpdateData extends Message
{
	public static final Integer DEFAULT_LEVEL = 0;

	public static final Long DEFAULT_TIMESTAMP = 0L;

	public static final List<String> DEFAULT_MMID = Collections.emptyList();

	@ProtoField(
		tag = 1,
		type = UINT32
	)
	public final Integer level;

	@ProtoField(
		tag = 2,
		type = UINT64
	)
	public final Long timestamp;

	/**
	 * Tags 3 to 8 hold the six OrderEles fields. Each tag identifies its field in encoded data and
	 * has to stay fixed.
	 */
	@ProtoField(tag = 3)
	public final OrderEles bid_del;

	@ProtoField(tag = 4)
	public final OrderEles bid_add;

	@ProtoField(tag = 5)
	public final OrderEles bid_chg;

	@ProtoField(tag = 6)
	public final OrderEles ask_del;

	@ProtoField(tag = 7)
	public final OrderEles ask_add;

	@ProtoField(tag = 8)
	public final OrderEles ask_chg;

	@ProtoField(
		tag = 9,
		label = REPEATED,
		type = STRING
	)
	public final List<String> mmid;

	/**
	 * The six nested messages are assigned by reference, and only mmid goes through
	 * immutableCopyOf.
	 */
	private OrderUpdateData(final OrderUpdateData.Builder builder) {
		super(builder);
		this.level = builder.level;
		this.timestamp = builder.timestamp;
		this.bid_del = builder.bid_del;
		this.bid_add = builder.bid_add;
		this.bid_chg = builder.bid_chg;
		this.ask_del = builder.ask_del;
		this.ask_add = builder.ask_add;
		this.ask_chg = builder.ask_chg;
		this.mmid = OrderUpdateData.immutableCopyOf(builder.mmid);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
		{
			return true;
		}

		if (!(other instanceof OrderUpdateData))
		{
			return false;
		}

		final OrderUpdateData o = (OrderUpdateData) other;
		// Equality needs all nine fields to match, including null against null for each nested
		// OrderEles. The chain stops at the first field that differs.
		return equals(this.level, o.level) && equals(this.timestamp, o.timestamp) && equals(this.bid_del, o.bid_del) && equals(this.bid_add, o.bid_add) && equals(this.bid_chg, o.bid_chg) && equals(this.ask_del, o.ask_del) && equals(this.ask_add, o.ask_add) && equals(this.ask_chg, o.ask_chg) && equals(this.mmid, o.mmid);
	}

	@Override
	public int hashCode() {
		int result = (this).hashCode;

		// A hash that really is 0 is never cached and is computed again on every call.
		if ((this).hashCode != 0)
		{
			return result;
		}

		// For example, with level 0, every OrderEles null and mmid either null or empty, each step
		// before the last stays 0 and the final step gives 0 × 37 + 1 = 1.
		result = this.level != null ? this.level.hashCode() : 0;

		result = 37 * result + (this.timestamp != null ? this.timestamp.hashCode() : 0);

		result = 37 * result + (this.bid_del != null ? this.bid_del.hashCode() : 0);

		result = 37 * result + (this.bid_add != null ? this.bid_add.hashCode() : 0);

		result = 37 * result + (this.bid_chg != null ? this.bid_chg.hashCode() : 0);

		result = 37 * result + (this.ask_del != null ? this.ask_del.hashCode() : 0);

		result = 37 * result + (this.ask_add != null ? this.ask_add.hashCode() : 0);

		result = 37 * result + (this.ask_chg != null ? this.ask_chg.hashCode() : 0);

		result = (37 * result) + (this.mmid != null ? this.mmid.hashCode() : 1);

		(this).hashCode = result;

		return result;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<OrderUpdateData>
	{
		public Integer level;

		public Long timestamp;

		public OrderEles bid_del;

		public OrderEles bid_add;

		public OrderEles bid_chg;

		public OrderEles ask_del;

		public OrderEles ask_add;

		public OrderEles ask_chg;

		public List<String> mmid;

		public Builder() {
			super();
		}

		public Builder(final OrderUpdateData message) {
			super(message);
			// A null message leaves every field of the new builder unset.
			if (message == null)
			{
				return;
			}

			this.level = message.level;
			this.timestamp = message.timestamp;
			// The nested messages are shared with the source message rather than passed through
			// copyOf, while mmid does go through copyOf.
			this.bid_del = message.bid_del;
			this.bid_add = message.bid_add;
			this.bid_chg = message.bid_chg;
			this.ask_del = message.ask_del;
			this.ask_add = message.ask_add;
			this.ask_chg = message.ask_chg;
			this.mmid = OrderUpdateData.copyOf(message.mmid);
		}

		public Builder level(final Integer level) {
			this.level = level;
			return this;
		}

		public Builder timestamp(final Long timestamp) {
			this.timestamp = timestamp;
			return this;
		}

		public Builder bid_del(final OrderEles bid_del) {
			this.bid_del = bid_del;
			return this;
		}

		public Builder bid_add(final OrderEles bid_add) {
			this.bid_add = bid_add;
			return this;
		}

		public Builder bid_chg(final OrderEles bid_chg) {
			this.bid_chg = bid_chg;
			return this;
		}

		public Builder ask_del(final OrderEles ask_del) {
			this.ask_del = ask_del;
			return this;
		}

		public Builder ask_add(final OrderEles ask_add) {
			this.ask_add = ask_add;
			return this;
		}

		public Builder ask_chg(final OrderEles ask_chg) {
			this.ask_chg = ask_chg;
			return this;
		}

		public Builder mmid(final List<String> mmid) {
			// checkForNulls runs before the list is kept by reference. Setting the public mmid
			// field directly bypasses it.
			OrderUpdateData.Builder.checkForNulls(mmid);

			this.mmid = mmid;
			return this;
		}

		@Override
		public OrderUpdateData build() {
			// The builder keeps its state after build(), so calling build() again produces another
			// message with the same values.
			return new OrderUpdateData(this);
		}
	}
}
