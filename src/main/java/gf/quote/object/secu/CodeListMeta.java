/*
 * Immutable protobuf message carrying nineteen repeated lists of ID, one per field, under tags 1
 * to 19 in declaration order. The nested Builder gathers the lists either one at a time through
 * chained setters, each of which screens its elements with checkForNulls, or all at once from an
 * existing message. build() then hands the builder to the private constructor, which passes every
 * list through immutableCopyOf. equals and hashCode cover all nineteen lists in the same fixed
 * order.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("serial")
public final class CodeListMeta extends Message
{
	/**
	 * Mutable staging area; its public list fields can also be assigned directly, which skips the
	 * checkForNulls screening that the setter methods perform.
	 */
	public static final class Builder extends Message.Builder<CodeListMeta>
	{
		public Builder()
		{
		}

		/**
		 * A null source returns early with all nineteen lists unset, after super(m) has already
		 * run; otherwise each list passes through copyOf.
		 */
		public Builder(final CodeListMeta m)
		{
			super(m);
			if (m == null)
			{
				return;
			}
			this.SSE = copyOf(m.SSE);
			this.SHGT = copyOf(m.SHGT);
			this.SZSE = copyOf(m.SZSE);
			this.SZGT = copyOf(m.SZGT);
			this.SECT = copyOf(m.SECT);
			this.HKEX = copyOf(m.HKEX);
			this.HKSECT = copyOf(m.HKSECT);
			this.NASDAQ = copyOf(m.NASDAQ);
			this.NYSE = copyOf(m.NYSE);
			this.GTSH = copyOf(m.GTSH);
			this.GTSZ = copyOf(m.GTSZ);
			this.NEEQ = copyOf(m.NEEQ);
			this.SSEOPT = copyOf(m.SSEOPT);
			this.SZB2H = copyOf(m.SZB2H);
			this.GIDS = copyOf(m.GIDS);
			this.SZSEOPT = copyOf(m.SZSEOPT);
			this.DOWJONES = copyOf(m.DOWJONES);
			this.GIDX = copyOf(m.GIDX);
			this.CSI = copyOf(m.CSI);
		}

		/**
		 * Each list stays null until assigned; a list that is never set reaches the constructor as
		 * null.
		 */
		public List<ID> SSE;

		public List<ID> SHGT;

		public List<ID> SZSE;

		public List<ID> SZGT;

		public List<ID> SECT;

		public List<ID> HKEX;

		public List<ID> HKSECT;

		public List<ID> NASDAQ;

		public List<ID> NYSE;

		public List<ID> GTSH;

		public List<ID> GTSZ;

		public List<ID> NEEQ;

		public List<ID> SSEOPT;

		public List<ID> SZB2H;

		public List<ID> GIDS;

		public List<ID> SZSEOPT;

		public List<ID> DOWJONES;

		public List<ID> GIDX;

		public List<ID> CSI;

		/**
		 * Every list setter follows this shape: screen the elements with checkForNulls, keep the
		 * caller's reference as given and return this, so calls such as SSE(a).HKEX(b) can be
		 * chained.
		 */
		public Builder SSE(final List<ID> i)
		{
			checkForNulls(i);
			this.SSE = i;
			return this;
		}

		public Builder SHGT(final List<ID> i)
		{
			checkForNulls(i);
			this.SHGT = i;
			return this;
		}

		public Builder SZSE(final List<ID> i)
		{
			checkForNulls(i);
			this.SZSE = i;
			return this;
		}

		public Builder SZGT(final List<ID> i)
		{
			checkForNulls(i);
			this.SZGT = i;
			return this;
		}

		public Builder SECT(final List<ID> i)
		{
			checkForNulls(i);
			this.SECT = i;
			return this;
		}

		public Builder HKEX(final List<ID> i)
		{
			checkForNulls(i);
			this.HKEX = i;
			return this;
		}

		public Builder HKSECT(final List<ID> i)
		{
			checkForNulls(i);
			this.HKSECT = i;
			return this;
		}

		public Builder NASDAQ(final List<ID> i)
		{
			checkForNulls(i);
			this.NASDAQ = i;
			return this;
		}

		public Builder NYSE(final List<ID> i)
		{
			checkForNulls(i);
			this.NYSE = i;
			return this;
		}

		public Builder GTSH(final List<ID> i)
		{
			checkForNulls(i);
			this.GTSH = i;
			return this;
		}

		public Builder GTSZ(final List<ID> i)
		{
			checkForNulls(i);
			this.GTSZ = i;
			return this;
		}

		public Builder NEEQ(final List<ID> i)
		{
			checkForNulls(i);
			this.NEEQ = i;
			return this;
		}

		public Builder SSEOPT(final List<ID> i)
		{
			checkForNulls(i);
			this.SSEOPT = i;
			return this;
		}

		public Builder SZB2H(final List<ID> i)
		{
			checkForNulls(i);
			this.SZB2H = i;
			return this;
		}

		public Builder GIDS(final List<ID> i)
		{
			checkForNulls(i);
			this.GIDS = i;
			return this;
		}

		public Builder SZSEOPT(final List<ID> i)
		{
			checkForNulls(i);
			this.SZSEOPT = i;
			return this;
		}

		public Builder DOWJONES(final List<ID> i)
		{
			checkForNulls(i);
			this.DOWJONES = i;
			return this;
		}

		public Builder GIDX(final List<ID> i)
		{
			checkForNulls(i);
			this.GIDX = i;
			return this;
		}

		/**
		 * Setting the same field twice keeps only the last list; nothing merges the two.
		 */
		public Builder CSI(final List<ID> i)
		{
			checkForNulls(i);
			this.CSI = i;
			return this;
		}


		/**
		 * Can be called repeatedly; each call builds a new CodeListMeta from the builder's current
		 * lists.
		 */
		@Override
		public CodeListMeta build()
		{
			return new CodeListMeta(this);
		}
	}

	/**
	 * Not referenced by the constructor below; a field left unset in the builder is handed to
	 * immutableCopyOf as null rather than replaced with this default.
	 */
	public static final List<ID> DEFAULT_SSE = Collections.emptyList();

	public static final List<ID> DEFAULT_SHGT = Collections.emptyList();

	public static final List<ID> DEFAULT_SZSE = Collections.emptyList();

	public static final List<ID> DEFAULT_SZGT = Collections.emptyList();

	public static final List<ID> DEFAULT_SECT = Collections.emptyList();

	public static final List<ID> DEFAULT_HKEX = Collections.emptyList();

	public static final List<ID> DEFAULT_HKSECT = Collections.emptyList();

	public static final List<ID> DEFAULT_NASDAQ = Collections.emptyList();

	public static final List<ID> DEFAULT_NYSE = Collections.emptyList();

	public static final List<ID> DEFAULT_GTSH = Collections.emptyList();

	public static final List<ID> DEFAULT_GTSZ = Collections.emptyList();

	public static final List<ID> DEFAULT_NEEQ = Collections.emptyList();

	public static final List<ID> DEFAULT_SSEOPT = Collections.emptyList();

	public static final List<ID> DEFAULT_SZB2H = Collections.emptyList();

	public static final List<ID> DEFAULT_GIDS = Collections.emptyList();

	public static final List<ID> DEFAULT_SZSEOPT = Collections.emptyList();

	public static final List<ID> DEFAULT_DOWJONES = Collections.emptyList();

	public static final List<ID> DEFAULT_GIDX = Collections.emptyList();

	public static final List<ID> DEFAULT_CSI = Collections.emptyList();

	/**
	 * Tags run 1 to 19 in declaration order and identify each list in the encoded form, so
	 * renumbering or reusing one would make earlier encoded data decode into the wrong list; a new
	 * list needs a fresh tag, 20 or higher.
	 */
	@ProtoField(tag = 1, label = Label.REPEATED)
	public final List<ID> SSE;

	@ProtoField(tag = 2, label = Label.REPEATED)
	public final List<ID> SHGT;

	@ProtoField(tag = 3, label = Label.REPEATED)
	public final List<ID> SZSE;

	@ProtoField(tag = 4, label = Label.REPEATED)
	public final List<ID> SZGT;

	@ProtoField(tag = 5, label = Label.REPEATED)
	public final List<ID> SECT;

	@ProtoField(tag = 6, label = Label.REPEATED)
	public final List<ID> HKEX;

	@ProtoField(tag = 7, label = Label.REPEATED)
	public final List<ID> HKSECT;

	@ProtoField(tag = 8, label = Label.REPEATED)
	public final List<ID> NASDAQ;

	@ProtoField(tag = 9, label = Label.REPEATED)
	public final List<ID> NYSE;

	@ProtoField(tag = 10, label = Label.REPEATED)
	public final List<ID> GTSH;

	@ProtoField(tag = 11, label = Label.REPEATED)
	public final List<ID> GTSZ;

	@ProtoField(tag = 12, label = Label.REPEATED)
	public final List<ID> NEEQ;

	@ProtoField(tag = 13, label = Label.REPEATED)
	public final List<ID> SSEOPT;

	@ProtoField(tag = 14, label = Label.REPEATED)
	public final List<ID> SZB2H;

	@ProtoField(tag = 15, label = Label.REPEATED)
	public final List<ID> GIDS;

	@ProtoField(tag = 16, label = Label.REPEATED)
	public final List<ID> SZSEOPT;

	@ProtoField(tag = 17, label = Label.REPEATED)
	public final List<ID> DOWJONES;

	@ProtoField(tag = 18, label = Label.REPEATED)
	public final List<ID> GIDX;

	@ProtoField(tag = 19, label = Label.REPEATED)
	public final List<ID> CSI;

	/**
	 * Each list is converted independently with immutableCopyOf; as nothing checks across lists,
	 * the same ID may appear in several of them.
	 */
	private CodeListMeta(final Builder builder)
	{
		super(builder);
		this.SSE = immutableCopyOf(builder.SSE);
		this.SHGT = immutableCopyOf(builder.SHGT);
		this.SZSE = immutableCopyOf(builder.SZSE);
		this.SZGT = immutableCopyOf(builder.SZGT);
		this.SECT = immutableCopyOf(builder.SECT);
		this.HKEX = immutableCopyOf(builder.HKEX);
		this.HKSECT = immutableCopyOf(builder.HKSECT);
		this.NASDAQ = immutableCopyOf(builder.NASDAQ);
		this.NYSE = immutableCopyOf(builder.NYSE);
		this.GTSH = immutableCopyOf(builder.GTSH);
		this.GTSZ = immutableCopyOf(builder.GTSZ);
		this.NEEQ = immutableCopyOf(builder.NEEQ);
		this.SSEOPT = immutableCopyOf(builder.SSEOPT);
		this.SZB2H = immutableCopyOf(builder.SZB2H);
		this.GIDS = immutableCopyOf(builder.GIDS);
		this.SZSEOPT = immutableCopyOf(builder.SZSEOPT);
		this.DOWJONES = immutableCopyOf(builder.DOWJONES);
		this.GIDX = immutableCopyOf(builder.GIDX);
		this.CSI = immutableCopyOf(builder.CSI);
	}

	/**
	 * Two messages are equal only when all nineteen lists are pairwise equal, compared with the
	 * inherited equals helper in tag order; the chain stops at the first mismatch.
	 */
	@Override
	public boolean equals(final Object o)
	{
		if (o == this)
			return true;
		if (!(o instanceof CodeListMeta))
			return false;
		final CodeListMeta m = (CodeListMeta) o;
		return equals(this.SSE, m.SSE) && equals(this.SHGT, m.SHGT) && equals(this.SZSE, m.SZSE) &&
				equals(this.SZGT, m.SZGT) && equals(this.SECT, m.SECT) && equals(this.HKEX, m.HKEX) &&
				equals(this.HKSECT, m.HKSECT) && equals(this.NASDAQ, m.NASDAQ) && equals(this.NYSE, m.NYSE) &&
				equals(this.GTSH, m.GTSH) && equals(this.GTSZ, m.GTSZ) && equals(this.NEEQ, m.NEEQ) &&
				equals(this.SSEOPT, m.SSEOPT) && equals(this.SZB2H, m.SZB2H) && equals(this.GIDS, m.GIDS) &&
				equals(this.SZSEOPT, m.SZSEOPT) && equals(this.DOWJONES, m.DOWJONES) &&
				equals(this.GIDX, m.GIDX) && equals(this.CSI, m.CSI);
	}

	@Override
	public int hashCode()
	{
		// The result is cached in the inherited hashCode field, where 0 means not yet computed; a
		// message whose hash genuinely works out to 0 is recomputed on every call but always
		// yields the same value.
		int hashCode = this.hashCode;
		if (hashCode == 0)
		{
			// A null list contributes 1, matching the hashCode of an empty List, so a null list
			// and an empty list at the same position add the same amount.
			hashCode = (this.SSE != null ? this.SSE.hashCode() : 1);
			// Each later list multiplies the running value by 37 before adding its own hash, so
			// position matters: with the first two lists both null the value is 1 after SSE and
			// 1*37+1 = 38 after SHGT.
			hashCode = hashCode * 37 + (this.SHGT != null ? this.SHGT.hashCode() : 1);
			hashCode = hashCode * 37 + (this.SZSE != null ? this.SZSE.hashCode() : 1);
			hashCode = hashCode * 37 + (this.SZGT != null ? this.SZGT.hashCode() : 1);
			hashCode = hashCode * 37 + (this.SECT != null ? this.SECT.hashCode() : 1);
			hashCode = hashCode * 37 + (this.HKEX != null ? this.HKEX.hashCode() : 1);
			hashCode = hashCode * 37 + (this.HKSECT != null ? this.HKSECT.hashCode() : 1);
			hashCode = hashCode * 37 + (this.NASDAQ != null ? this.NASDAQ.hashCode() : 1);
			hashCode = hashCode * 37 + (this.NYSE != null ? this.NYSE.hashCode() : 1);
			hashCode = hashCode * 37 + (this.GTSH != null ? this.GTSH.hashCode() : 1);
			hashCode = hashCode * 37 + (this.GTSZ != null ? this.GTSZ.hashCode() : 1);
			hashCode = hashCode * 37 + (this.NEEQ != null ? this.NEEQ.hashCode() : 1);
			hashCode = hashCode * 37 + (this.SSEOPT != null ? this.SSEOPT.hashCode() : 1);
			hashCode = hashCode * 37 + (this.SZB2H != null ? this.SZB2H.hashCode() : 1);
			hashCode = hashCode * 37 + (this.GIDS != null ? this.GIDS.hashCode() : 1);
			hashCode = hashCode * 37 + (this.SZSEOPT != null ? this.SZSEOPT.hashCode() : 1);
			hashCode = hashCode * 37 + (this.DOWJONES != null ? this.DOWJONES.hashCode() : 1);
			hashCode = hashCode * 37 + (this.GIDX != null ? this.GIDX.hashCode() : 1);
			// Int overflow in these repeated multiplications wraps silently in Java; the hash
			// stays deterministic, which is all that consistency with equals needs.
			hashCode = hashCode * 37 + (this.CSI != null ? this.CSI.hashCode() : 1);
			this.hashCode = hashCode;
		}
		return hashCode;
	}
}
