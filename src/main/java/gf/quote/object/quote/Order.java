/*
 * Defines a one-field Wire protobuf message that holds a uint64 order_qty. It is built through its
 * nested Builder, and it caches its hash in the field inherited from Message.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT64;

public final class Order extends Message
{
	public static final Long DEFAULT_ORDER_QTY = 0L;

	@ProtoField(
		tag = 1,
		type = UINT64
	)
	public final Long order_qty;

	private Order(final Order.Builder builder) {
		super(builder);
		this.order_qty = builder.order_qty;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
		{
			return true;
		}

		if (!(other instanceof Order))
		{
			return false;
		}

		final Order o = (Order) other;
		return equals(this.order_qty, o.order_qty);
	}

	@Override
	public int hashCode() {
		int result = (this).hashCode;

		if ((this).hashCode != 0)
		{
			return result;
		}

		// A Long hashes to the XOR of its two 32-bit halves, so an order_qty of 5 gives 5. A value
		// of 0 or null gives 0, and since 0 is never treated as cached, that case is recomputed on
		// every call.
		result = (this.order_qty != null ? this.order_qty.hashCode() : 0);

		(this).hashCode = result;

		return result;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<Order>
	{
		public Long order_qty;

		public Builder() {
			super();
		}

		public Builder(final Order message) {
			super(message);
			// A null message gives an empty builder and is not an error.
			if (message == null)
			{
				return;
			}

			this.order_qty = message.order_qty;
		}

		public Builder order_qty(final Long order_qty) {
			this.order_qty = order_qty;
			return this;
		}

		@Override
		public Order build() {
			return new Order(this);
		}
	}
}
