/*
 * Defines an immutable protobuf message, built on the Wire library, that carries a repeated
 * Position list and six 64-bit numeric fields. Callers fill a nested Builder, either through its
 * chained setters or by assigning its public fields, and then call build(). The private
 * constructor reads every field from that builder. equals compares all seven fields. hashCode
 * combines the same seven fields and caches the result in the hashCode field inherited from
 * Message.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;

public final class OptionQuoteData extends Message
{
	/**
	 * The constructor never reads these DEFAULT_ constants, so a field left null in the builder is
	 * still null in the built message.
	 */
	public static final List<Position> DEFAULT_POSITION = Collections.emptyList();

	public static final Long DEFAULT_TOTAL_LONG_POSITION = 0L;

	public static final Long DEFAULT_AUCTION_PRICE = 0L;

	public static final Long DEFAULT_AUCTION_VOLUME = 0L;

	public static final Long DEFAULT_DIFFERENCE_POSITION = 0L;

	public static final Long DEFAULT_DIFFERENCE_VOL = 0L;

	public static final Long DEFAULT_SETTL_PRICE = 0L;

	/**
	 * The tag numbers identify each field in the encoded protobuf form, so changing one breaks the
	 * decoding of data that is already encoded.
	 */
	@ProtoField(
		tag = 1,
		label = REPEATED
	)
	public final List<Position> position;

	@ProtoField(
		tag = 2,
		type = INT64
	)
	public final Long total_long_position;

	@ProtoField(
		tag = 3,
		type = INT64
	)
	public final Long auction_price;

	/**
	 * A uint64 is held in a signed Long, so an encoded value above Long.MAX_VALUE reads back as a
	 * negative number.
	 */
	@ProtoField(
		tag = 4,
		type = UINT64
	)
	public final Long auction_volume;

	@ProtoField(
		tag = 5,
		type = INT64
	)
	public final Long difference_position;

	@ProtoField(
		tag = 6,
		type = UINT64
	)
	public final Long difference_vol;

	@ProtoField(
		tag = 7,
		type = INT64
	)
	public final Long settl_price;

	/**
	 * The constructor is private, so instances come only from Builder.build(). The list goes
	 * through immutableCopyOf, while the Long fields are assigned directly.
	 */
	private OptionQuoteData(final OptionQuoteData.Builder builder) {
		super(builder);
		this.position = OptionQuoteData.immutableCopyOf(builder.position);
		this.total_long_position = builder.total_long_position;
		this.auction_price = builder.auction_price;
		this.auction_volume = builder.auction_volume;
		this.difference_position = builder.difference_position;
		this.difference_vol = builder.difference_vol;
		this.settl_price = builder.settl_price;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
		{
			return true;
		}

		if (!(other instanceof OptionQuoteData))
		{
			return false;
		}

		final OptionQuoteData o = (OptionQuoteData) other;
		// Message's static equals(Object, Object) compares two values that may each be null. The
		// && chain stops at the first field that differs.
		return equals(this.position, o.position) && equals(this.total_long_position, o.total_long_position) && equals(this.auction_price, o.auction_price) && equals(this.auction_volume, o.auction_volume) && equals(this.difference_position, o.difference_position) && equals(this.difference_vol, o.difference_vol) && equals(this.settl_price, o.settl_price);
	}

	@Override
	public int hashCode() {
		int result = (this).hashCode;

		// A cached value of 0 counts as not yet computed, so a message whose hash really is 0
		// recomputes it on every call.
		if ((this).hashCode != 0)
		{
			return result;
		}

		// A null list adds 1, the same value the List contract gives an empty list, while each
		// null Long below adds 0.
		result = this.position != null ? this.position.hashCode() : 1;

		result = 37 * result + (this.total_long_position != null ? this.total_long_position.hashCode() : 0);

		result = 37 * result + (this.auction_price != null ? this.auction_price.hashCode() : 0);

		result = 37 * result + (this.auction_volume != null ? this.auction_volume.hashCode() : 0);

		result = 37 * result + (this.difference_position != null ? this.difference_position.hashCode() : 0);

		result = 37 * result + (this.difference_vol != null ? this.difference_vol.hashCode() : 0);

		// For example, with every field null the result is 1 multiplied by 37 six times, which is
		// 2565726409 and wraps to -1729240887 as an int.
		result = (37 * result) + (this.settl_price != null ? this.settl_price.hashCode() : 0);

		(this).hashCode = result;

		return result;
	}

	/**
	 * The fields are public and mutable, and every setter returns this so calls can be chained
	 * before build().
	 */
	public static final class Builder extends com.squareup.wire.Message.Builder<OptionQuoteData>
	{
		public List<Position> position;

		public Long total_long_position;

		public Long auction_price;

		public Long auction_volume;

		public Long difference_position;

		public Long difference_vol;

		public Long settl_price;

		public Builder() {
			super();
		}

		public Builder(final OptionQuoteData message) {
			super(message);
			// Passing null gives a builder with every field unset, the same as the no-argument
			// constructor.
			if (message == null)
			{
				return;
			}

			this.position = OptionQuoteData.copyOf(message.position);
			this.total_long_position = message.total_long_position;
			this.auction_price = message.auction_price;
			this.auction_volume = message.auction_volume;
			this.difference_position = message.difference_position;
			this.difference_vol = message.difference_vol;
			this.settl_price = message.settl_price;
		}

		public Builder position(final List<Position> position) {
			// checkForNulls runs on the list before it is stored. Assigning the public position
			// field directly skips this check.
			OptionQuoteData.Builder.checkForNulls(position);

			// The caller's list is kept by reference, so changes made to it before build() are
			// seen when the message is built.
			this.position = position;
			return this;
		}

		public Builder total_long_position(final Long total_long_position) {
			this.total_long_position = total_long_position;
			return this;
		}

		public Builder auction_price(final Long auction_price) {
			this.auction_price = auction_price;
			return this;
		}

		public Builder auction_volume(final Long auction_volume) {
			this.auction_volume = auction_volume;
			return this;
		}

		public Builder difference_position(final Long difference_position) {
			this.difference_position = difference_position;
			return this;
		}

		public Builder difference_vol(final Long difference_vol) {
			this.difference_vol = difference_vol;
			return this;
		}

		public Builder settl_price(final Long settl_price) {
			this.settl_price = settl_price;
			return this;
		}

		@Override
		public OptionQuoteData build() {
			// Each call creates a new message from the builder's current fields, so one builder
			// can produce several messages.
			return new OptionQuoteData(this);
		}
	}
}
