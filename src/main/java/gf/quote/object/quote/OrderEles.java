/*
 * Defines an immutable Wire protobuf message made only of five repeated numeric lists: int64
 * price, uint64 qty, uint32 order_num, uint32 mmid_idx and uint64 seq. OrderData and
 * OrderUpdateData embed it. A nested Builder collects the lists, and each list setter runs
 * checkForNulls before storing. The private constructor passes every list through immutableCopyOf.
 * equals and hashCode fold the five lists in declaration order, and the hash is cached in the
 * field inherited from Message.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;

public final class OrderEles extends Message
{
	public static final List<Long> DEFAULT_PRICE = Collections.emptyList();

	public static final List<Long> DEFAULT_QTY = Collections.emptyList();

	public static final List<Integer> DEFAULT_ORDER_NUM = Collections.emptyList();

	public static final List<Integer> DEFAULT_MMID_IDX = Collections.emptyList();

	public static final List<Long> DEFAULT_SEQ = Collections.emptyList();

	/**
	 * Tag numbers here are 1, 2, 3, 5 and 6. Each one identifies its field in encoded data, so
	 * none of them can be renumbered.
	 */
	@ProtoField(
		tag = 1,
		label = REPEATED,
		type = INT64
	)
	public final List<Long> price;

	/**
	 * uint64 entries are stored as signed Longs, so values above Long.MAX_VALUE come back
	 * negative.
	 */
	@ProtoField(
		tag = 2,
		label = REPEATED,
		type = UINT64
	)
	public final List<Long> qty;

	@ProtoField(
		tag = 3,
		label = REPEATED,
		type = UINT32
	)
	public final List<Integer> order_num;

	@ProtoField(
		tag = 5,
		label = REPEATED,
		type = UINT32
	)
	public final List<Integer> mmid_idx;

	@ProtoField(
		tag = 6,
		label = REPEATED,
		type = UINT64
	)
	public final List<Long> seq;

	/**
	 * Every field is a list, so each one goes through immutableCopyOf in the same way.
	 */
	private OrderEles(final OrderEles.Builder builder) {
		super(builder);
		this.price = OrderEles.immutableCopyOf(builder.price);
		this.qty = OrderEles.immutableCopyOf(builder.qty);
		this.order_num = OrderEles.immutableCopyOf(builder.order_num);
		this.mmid_idx = OrderEles.immutableCopyOf(builder.mmid_idx);
		this.seq = OrderEles.immutableCopyOf(builder.seq);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
		{
			return true;
		}

		if (!(other instanceof OrderEles))
		{
			return false;
		}

		final OrderEles o = (OrderEles) other;
		// The lists are compared in declaration order, and the comparison stops at the first list
		// that differs.
		return equals(this.price, o.price) && equals(this.qty, o.qty) && equals(this.order_num, o.order_num) && equals(this.mmid_idx, o.mmid_idx) && equals(this.seq, o.seq);
	}

	@Override
	public int hashCode() {
		int result = (this).hashCode;

		if ((this).hashCode != 0)
		{
			return result;
		}

		// A null list adds 1 here, matching an empty list's hashCode. For example, five empty
		// lists give 1, then 38, then 1407, then 52060, and finally 1926221.
		result = this.price != null ? this.price.hashCode() : 1;

		result = 37 * result + (this.qty != null ? this.qty.hashCode() : 1);

		result = 37 * result + (this.order_num != null ? this.order_num.hashCode() : 1);

		result = 37 * result + (this.mmid_idx != null ? this.mmid_idx.hashCode() : 1);

		result = (37 * result) + (this.seq != null ? this.seq.hashCode() : 1);

		(this).hashCode = result;

		return result;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<OrderEles>
	{
		public List<Long> price;

		public List<Long> qty;

		public List<Integer> order_num;

		public List<Integer> mmid_idx;

		public List<Long> seq;

		public Builder() {
			super();
		}

		public Builder(final OrderEles message) {
			super(message);
			// A null source leaves all five lists unset.
			if (message == null)
			{
				return;
			}

			this.price = OrderEles.copyOf(message.price);
			this.qty = OrderEles.copyOf(message.qty);
			this.order_num = OrderEles.copyOf(message.order_num);
			this.mmid_idx = OrderEles.copyOf(message.mmid_idx);
			this.seq = OrderEles.copyOf(message.seq);
		}

		public Builder price(final List<Long> price) {
			// Each list setter validates its argument with checkForNulls before keeping the
			// caller's reference. Direct assignment to the public fields skips that check.
			OrderEles.Builder.checkForNulls(price);

			this.price = price;
			return this;
		}

		public Builder qty(final List<Long> qty) {
			OrderEles.Builder.checkForNulls(qty);

			this.qty = qty;
			return this;
		}

		public Builder order_num(final List<Integer> order_num) {
			OrderEles.Builder.checkForNulls(order_num);

			this.order_num = order_num;
			return this;
		}

		public Builder mmid_idx(final List<Integer> mmid_idx) {
			OrderEles.Builder.checkForNulls(mmid_idx);

			this.mmid_idx = mmid_idx;
			return this;
		}

		public Builder seq(final List<Long> seq) {
			OrderEles.Builder.checkForNulls(seq);

			this.seq = seq;
			return this;
		}

		@Override
		public OrderEles build() {
			// The builder keeps its lists after build(), so it can be changed and built again.
			return new OrderEles(this);
		}
	}
}
