/*
 * Immutable protobuf message with eight optional fields under tags 1 to 8, one of them a repeated
 * list of BSInfo entries. Values are gathered in the nested Builder, either field by field through
 * its chained setters or seeded from an existing BondInfo. build() passes the builder to the
 * private constructor, which copies each value across and runs the list through immutableCopyOf.
 * equals and hashCode then cover all eight fields in the same order.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.object.market.ListedSector;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("serial")
public final class BondInfo extends Message
{
	public static final class Builder extends Message.Builder<BondInfo>
	{
		public Builder()
		{
		}

		/**
		 * Seeds a builder from an existing message; a null message leaves every field unset, and
		 * the list goes through copyOf while the other fields are shared as references.
		 */
		public Builder(final BondInfo m)
		{
			super(m);
			if (m == null)
			{
				return;
			}
			this.credit = m.credit;
			this.currency = m.currency;
			this.price_upper_limit = m.price_upper_limit;
			this.price_low_limit = m.price_low_limit;
			this.trading_unit = m.trading_unit;
			this.sector = m.sector;
			this.bs_info = copyOf(m.bs_info);
			this.qualification = m.qualification;
		}

		public Boolean credit;

		public CurrencyType currency;

		public Long price_upper_limit;

		public Long price_low_limit;

		public Integer trading_unit;

		public ListedSector sector;

		public List<BSInfo> bs_info;

		public QualifyClass qualification;

		public Builder credit(final Boolean i)
		{
			this.credit = i;
			return this;
		}

		public Builder currency(final CurrencyType i)
		{
			this.currency = i;
			return this;
		}

		public Builder price_upper_limit(final Long i)
		{
			this.price_upper_limit = i;
			return this;
		}

		public Builder price_low_limit(final Long i)
		{
			this.price_low_limit = i;
			return this;
		}

		public Builder trading_unit(final Integer i)
		{
			this.trading_unit = i;
			return this;
		}

		public Builder sector(final ListedSector i)
		{
			this.sector = i;
			return this;
		}

		/**
		 * checkForNulls screens the list's elements before it is stored; the caller's reference
		 * itself is kept, so changes made to that list before build() are seen by the builder.
		 */
		public Builder bs_info(final List<BSInfo> i)
		{
			checkForNulls(i);
			this.bs_info = i;
			return this;
		}

		public Builder qualification(final QualifyClass i)
		{
			this.qualification = i;
			return this;
		}

		@Override
		public BondInfo build()
		{
			return new BondInfo(this);
		}
	}

	/**
	 * The DEFAULT_ constants are never applied by the constructor: a field left unset stays null
	 * in the built message, so a reader wanting false, OTH, zero, LS_NONE, an empty list or QC_ALL
	 * must substitute it.
	 */
	public static final Boolean DEFAULT_CREDIT = false;

	public static final CurrencyType DEFAULT_CURRENCY = CurrencyType.OTH;

	public static final Long DEFAULT_PRICE_UPPER_LIMIT = 0L;

	public static final Long DEFAULT_PRICE_LOW_LIMIT = 0L;

	public static final Integer DEFAULT_TRADING_UNIT = 0;

	public static final ListedSector DEFAULT_SECTOR = ListedSector.LS_NONE;

	public static final List<BSInfo> DEFAULT_BS_INFO = Collections.emptyList();

	public static final QualifyClass DEFAULT_QUALIFICATION = QualifyClass.QC_ALL;

	/**
	 * Tag numbers identify fields in the encoded form; renumbering one makes previously encoded
	 * messages decode incorrectly.
	 */
	@ProtoField(tag = 1, type = Datatype.BOOL)
	public final Boolean credit;

	@ProtoField(tag = 2, type = Datatype.ENUM)
	public final CurrencyType currency;

	@ProtoField(tag = 3, type = Datatype.INT64)
	public final Long price_upper_limit;

	@ProtoField(tag = 4, type = Datatype.INT64)
	public final Long price_low_limit;

	/**
	 * Declared as protobuf uint32 but held in a signed Integer, so encoded values of 2^31 or more
	 * read back as negative.
	 */
	@ProtoField(tag = 5, type = Datatype.UINT32)
	public final Integer trading_unit;

	@ProtoField(tag = 6, type = Datatype.ENUM)
	public final ListedSector sector;

	@ProtoField(tag = 7, label = Label.REPEATED)
	public final List<BSInfo> bs_info;

	@ProtoField(tag = 8, type = Datatype.ENUM)
	public final QualifyClass qualification;

	private BondInfo(final Builder builder)
	{
		super(builder);
		this.credit = builder.credit;
		this.currency = builder.currency;
		this.price_upper_limit = builder.price_upper_limit;
		this.price_low_limit = builder.price_low_limit;
		this.trading_unit = builder.trading_unit;
		this.sector = builder.sector;
		this.bs_info = immutableCopyOf(builder.bs_info);
		this.qualification = builder.qualification;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (o == this)
			return true;
		if (!(o instanceof BondInfo))
			return false;
		final BondInfo m = (BondInfo) o;
		// Short-circuits at the first differing field; because the class is final, the instanceof
		// test cannot admit a subclass.
		return equals(this.credit, m.credit) && equals(this.currency, m.currency)
				&& equals(this.price_upper_limit, m.price_upper_limit) && equals(this.price_low_limit, m.price_low_limit)
				&& equals(this.trading_unit, m.trading_unit) && equals(this.sector, m.sector)
				&& equals(this.bs_info, m.bs_info) && equals(this.qualification, m.qualification);
	}

	@Override
	public int hashCode()
	{
		int hashCode = this.hashCode;
		if (hashCode == 0)
		{
			hashCode = (this.credit != null ? this.credit.hashCode() : 0);
			hashCode = hashCode * 37 + (this.currency != null ? this.currency.hashCode() : 0);
			hashCode = hashCode * 37 + (this.price_upper_limit != null ? this.price_upper_limit.hashCode() : 0);
			hashCode = hashCode * 37 + (this.price_low_limit != null ? this.price_low_limit.hashCode() : 0);
			hashCode = hashCode * 37 + (this.trading_unit != null ? this.trading_unit.hashCode() : 0);
			hashCode = hashCode * 37 + (this.sector != null ? this.sector.hashCode() : 0);
			// A null list adds 1, the same as an empty list's hashCode under the List contract;
			// with every field null the value is 0 through the six scalars, then 0*37+1 = 1, then
			// 1*37+0 = 37.
			hashCode = hashCode * 37 + (this.bs_info != null ? this.bs_info.hashCode() : 1);
			hashCode = hashCode * 37 + (this.qualification != null ? this.qualification.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}
}
