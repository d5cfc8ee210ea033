/*
 * Defines an immutable Wire protobuf message that holds a uint32 level, a uint64 timestamp, two
 * nested OrderEles messages (bid and ask) and a repeated string list called mmid. The nested
 * Builder gathers these values, and build() passes them to the private constructor. equals and
 * hashCode cover all five fields, and the hash is cached in the field inherited from Message.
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

public final class OrderData extends Message
{
	public static final Integer DEFAULT_LEVEL = 0;

	public static final Long DEFAULT_TIMESTAMP = 0L;

	public static final List<String> DEFAULT_MMID = Collections.emptyList();

	/**
	 * A uint32 is held in a signed Integer, so an encoded value above Integer.MAX_VALUE reads back
	 * as a negative number.
	 */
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
	 * The nested message is stored by reference in both the builder and the built message. It is
	 * not passed through a copy helper the way the list is.
	 */
	@ProtoField(tag = 3)
	public final OrderEles bid;

	@ProtoField(tag = 4)
	public final OrderEles ask;

	@ProtoField(
		tag = 5,
		label = REPEATED,
		type = STRING
	)
	public final List<String> mmid;

	private OrderData(final OrderData.Builder builder) {
		super(builder);
		this.level = builder.level;
		this.timestamp = builder.timestamp;
		this.bid = builder.bid;
		this.ask = builder.ask;
		// Only the list goes through immutableCopyOf. The scalar fields and the nested messages
		// are assigned as they are.
		this.mmid = OrderData.immutableCopyOf(builder.mmid);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
		{
			return true;
		}

		if (!(other instanceof OrderData))
		{
			return false;
		}

		final OrderData o = (OrderData) other;
		return equals(this.level, o.level) && equals(this.timestamp, o.timestamp) && equals(this.bid, o.bid) && equals(this.ask, o.ask) && equals(this.mmid, o.mmid);
	}

	@Override
	public int hashCode() {
		int result = (this).hashCode;

		if ((this).hashCode != 0)
		{
			return result;
		}

		// For example, level 1 with timestamp, bid and ask all null and an empty mmid list gives
		// 1, then 37, then 1369, then 50653, and finally 37 × 50653 + 1 = 1874162.
		result = this.level != null ? this.level.hashCode() : 0;

		result = 37 * result + (this.timestamp != null ? this.timestamp.hashCode() : 0);

		result = 37 * result + (this.bid != null ? this.bid.hashCode() : 0);

		result = 37 * result + (this.ask != null ? this.ask.hashCode() : 0);

		// A null mmid adds 1, the same as an empty list's hashCode. Every other null field adds 0.
		result = (37 * result) + (this.mmid != null ? this.mmid.hashCode() : 1);

		(this).hashCode = result;

		return result;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<OrderData>
	{
		public Integer level;

		public Long timestamp;

		public OrderEles bid;

		public OrderEles ask;

		public List<String> mmid;

		public Builder() {
			super();
		}

		public Builder(final OrderData message) {
			super(message);
			if (message == null)
			{
				return;
			}

			this.level = message.level;
			this.timestamp = message.timestamp;
			this.bid = message.bid;
			this.ask = message.ask;
			this.mmid = OrderData.copyOf(message.mmid);
		}

		public Builder level(final Integer level) {
			this.level = level;
			return this;
		}

		public Builder timestamp(final Long timestamp) {
			this.timestamp = timestamp;
			return this;
		}

		public Builder bid(final OrderEles bid) {
			this.bid = bid;
			return this;
		}

		public Builder ask(final OrderEles ask) {
			this.ask = ask;
			return this;
		}

		public Builder mmid(final List<String> mmid) {
			// checkForNulls runs before the list is stored. Writing the public mmid field directly
			// bypasses it.
			OrderData.Builder.checkForNulls(mmid);

			this.mmid = mmid;
			return this;
		}

		@Override
		public OrderData build() {
			return new OrderData(this);
		}
	}
}
