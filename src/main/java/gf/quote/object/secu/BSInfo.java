/*
 * Immutable protobuf message pairing an ID under tag 1 with an Info under tag 2. The nested
 * Builder collects both values, build() hands the builder to the private constructor, and equals
 * and hashCode compare and mix just these two fields.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@SuppressWarnings("serial")
public final class BSInfo extends Message
{
	public static final class Builder extends Message.Builder<BSInfo>
	{
		public Builder()
		{
		}

		public Builder(final BSInfo m)
		{
			super(m);
			if (m == null)
			{
				return;
			}
			this.id = m.id;
			this.info = m.info;
		}

		public ID id;

		public Info info;

		public Builder id(final ID i)
		{
			this.id = i;
			return this;
		}

		public Builder info(final Info i)
		{
			this.info = i;
			return this;
		}

		@Override
		public BSInfo build()
		{
			return new BSInfo(this);
		}
	}

	@ProtoField(tag = 1)
	public final ID id;

	@ProtoField(tag = 2)
	public final Info info;

	private BSInfo(final Builder builder)
	{
		super(builder);
		this.id = builder.id;
		this.info = builder.info;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (o == this)
			return true;
		if (!(o instanceof BSInfo))
			return false;
		final BSInfo m = (BSInfo) o;
		return equals(this.id, m.id) && equals(this.info, m.info);
	}

	@Override
	public int hashCode()
	{
		// The hash is cached in the inherited hashCode field, where 0 means not yet computed; with
		// id null and an info hashing to 5, the result is 0*37+5 = 5.
		int hashCode = this.hashCode;
		if (hashCode == 0)
		{
			hashCode = (this.id != null ? this.id.hashCode() : 0);
			hashCode = hashCode * 37 + (this.info != null ? this.info.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}
}
