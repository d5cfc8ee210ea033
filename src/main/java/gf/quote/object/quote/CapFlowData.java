/*
 * Holds one record of twenty optional integer values as an immutable Wire protocol-buffer message,
 * and the nested Builder is the only way to create one. Callers set the Builder's public fields
 * directly or through chained setters, then build() passes the builder to the private constructor,
 * which copies each field once. A Builder can also be seeded from an existing message to produce a
 * modified copy. Equality compares all twenty fields, and the hash is computed on first use and
 * then cached in the inherited hashCode field.
 */
package gf.quote.object.quote;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CapFlowData extends Message {

  /**
   * Every default here is zero, but the constructor does not apply them, so a field the builder
   * never set stays null on the message instead of taking this value.
   */
  public static final Long DEFAULT_TIME = Long.valueOf(0L);
  public static final Long DEFAULT_TOTAL = Long.valueOf(0L);
  public static final Long DEFAULT_BIN = Long.valueOf(0L);
  public static final Long DEFAULT_MIN = Long.valueOf(0L);
  public static final Long DEFAULT_SIN = Long.valueOf(0L);
  public static final Long DEFAULT_BOUT = Long.valueOf(0L);
  public static final Long DEFAULT_MOUT = Long.valueOf(0L);
  public static final Long DEFAULT_SOUT = Long.valueOf(0L);
  public static final Long DEFAULT_NETBIN = Long.valueOf(0L);
  public static final Long DEFAULT_NETMIN = Long.valueOf(0L);
  public static final Long DEFAULT_NETSIN = Long.valueOf(0L);
  public static final Long DEFAULT_IN = Long.valueOf(0L);
  public static final Long DEFAULT_OUT = Long.valueOf(0L);
  public static final Long DEFAULT_NETIN = Long.valueOf(0L);
  public static final Integer DEFAULT_BINPROP = Integer.valueOf(0);
  public static final Integer DEFAULT_MINPROP = Integer.valueOf(0);
  public static final Integer DEFAULT_SINPROP = Integer.valueOf(0);
  public static final Integer DEFAULT_BOUTPROP = Integer.valueOf(0);
  public static final Integer DEFAULT_MOUTPROP = Integer.valueOf(0);
  public static final Integer DEFAULT_SOUTPROP = Integer.valueOf(0);

  /**
   * 时间
   */
  @ProtoField(tag=1, type=Message.Datatype.UINT64)
  public final Long time;

  /**
   * Unlike time, which is UINT64 and so reads back negative in Java when above Long.MAX_VALUE,
   * tags 2 to 14 are signed INT64; a negative value is legal but takes ten bytes as a varint.
   * Encoded data identifies values by tag number, so renumbering a field breaks reading of
   * messages that are already encoded.
   */
  @ProtoField(tag=2, type=Message.Datatype.INT64)
  public final Long total;

  @ProtoField(tag=3, type=Message.Datatype.INT64)
  public final Long bin;

  @ProtoField(tag=4, type=Message.Datatype.INT64)
  public final Long min;

  @ProtoField(tag=5, type=Message.Datatype.INT64)
  public final Long sin;

  @ProtoField(tag=6, type=Message.Datatype.INT64)
  public final Long bout;

  @ProtoField(tag=7, type=Message.Datatype.INT64)
  public final Long mout;

  @ProtoField(tag=8, type=Message.Datatype.INT64)
  public final Long sout;

  @ProtoField(tag=9, type=Message.Datatype.INT64)
  public final Long netbin;

  @ProtoField(tag=10, type=Message.Datatype.INT64)
  public final Long netmin;

  @ProtoField(tag=11, type=Message.Datatype.INT64)
  public final Long netsin;

  @ProtoField(tag=12, type=Message.Datatype.INT64)
  public final Long in;

  @ProtoField(tag=13, type=Message.Datatype.INT64)
  public final Long out;

  @ProtoField(tag=14, type=Message.Datatype.INT64)
  public final Long netin;

  /**
   * The last six fields are INT32 held as Integer; a negative value is still sign-extended to ten
   * bytes on the wire.
   */
  @ProtoField(tag=15, type=Message.Datatype.INT32)
  public final Integer binprop;

  @ProtoField(tag=16, type=Message.Datatype.INT32)
  public final Integer minprop;

  @ProtoField(tag=17, type=Message.Datatype.INT32)
  public final Integer sinprop;

  @ProtoField(tag=18, type=Message.Datatype.INT32)
  public final Integer boutprop;

  @ProtoField(tag=19, type=Message.Datatype.INT32)
  public final Integer moutprop;

  @ProtoField(tag=20, type=Message.Datatype.INT32)
  public final Integer soutprop;

  /**
   * Reachable only through Builder.build(). It copies references, and because Long and Integer are
   * immutable, later changes to the builder do not affect a message that is already built.
   */
  private CapFlowData(Builder builder) {
    super(builder);
    this.time = builder.time;
    this.total = builder.total;
    this.bin = builder.bin;
    this.min = builder.min;
    this.sin = builder.sin;
    this.bout = builder.bout;
    this.mout = builder.mout;
    this.sout = builder.sout;
    this.netbin = builder.netbin;
    this.netmin = builder.netmin;
    this.netsin = builder.netsin;
    this.in = builder.in;
    this.out = builder.out;
    this.netin = builder.netin;
    this.binprop = builder.binprop;
    this.minprop = builder.minprop;
    this.sinprop = builder.sinprop;
    this.boutprop = builder.boutprop;
    this.moutprop = builder.moutprop;
    this.soutprop = builder.soutprop;
  }

  @Override
  public boolean equals(Object other) {
    // The identity check is a shortcut; instanceof also returns false for null, so null is never
    // equal.
    if (other == this) return true;
    if (!(other instanceof CapFlowData)) return false;
    CapFlowData o = (CapFlowData) other;
    // Compares field by field in tag order through the inherited two-argument helper, and the &&
    // chain stops at the first mismatch.
    return equals(time, o.time)
        && equals(total, o.total)
        && equals(bin, o.bin)
        && equals(min, o.min)
        && equals(sin, o.sin)
        && equals(bout, o.bout)
        && equals(mout, o.mout)
        && equals(sout, o.sout)
        && equals(netbin, o.netbin)
        && equals(netmin, o.netmin)
        && equals(netsin, o.netsin)
        && equals(in, o.in)
        && equals(out, o.out)
        && equals(netin, o.netin)
        && equals(binprop, o.binprop)
        && equals(minprop, o.minprop)
        && equals(sinprop, o.sinprop)
        && equals(boutprop, o.boutprop)
        && equals(moutprop, o.moutprop)
        && equals(soutprop, o.soutprop);
  }

  @Override
  public int hashCode() {
    // The inherited field is used as a cache where 0 means "not yet computed", so a message whose
    // real hash is 0 is recomputed on every call. An all-null message is one such case.
    int result = hashCode;
    if (result == 0) {
      // Null fields contribute 0, and each step multiplies by 37 with int overflow wrapping
      // silently. Example: time=1 and total=2 give 1*37+2=39 after the next line, and each later
      // field multiplies that again by 37.
      result = time != null ? time.hashCode() : 0;
      result = result * 37 + (total != null ? total.hashCode() : 0);
      result = result * 37 + (bin != null ? bin.hashCode() : 0);
      result = result * 37 + (min != null ? min.hashCode() : 0);
      result = result * 37 + (sin != null ? sin.hashCode() : 0);
      result = result * 37 + (bout != null ? bout.hashCode() : 0);
      result = result * 37 + (mout != null ? mout.hashCode() : 0);
      result = result * 37 + (sout != null ? sout.hashCode() : 0);
      result = result * 37 + (netbin != null ? netbin.hashCode() : 0);
      result = result * 37 + (netmin != null ? netmin.hashCode() : 0);
      result = result * 37 + (netsin != null ? netsin.hashCode() : 0);
      result = result * 37 + (in != null ? in.hashCode() : 0);
      result = result * 37 + (out != null ? out.hashCode() : 0);
      result = result * 37 + (netin != null ? netin.hashCode() : 0);
      result = result * 37 + (binprop != null ? binprop.hashCode() : 0);
      result = result * 37 + (minprop != null ? minprop.hashCode() : 0);
      result = result * 37 + (sinprop != null ? sinprop.hashCode() : 0);
      result = result * 37 + (boutprop != null ? boutprop.hashCode() : 0);
      result = result * 37 + (moutprop != null ? moutprop.hashCode() : 0);
      result = result * 37 + (soutprop != null ? soutprop.hashCode() : 0);
      // Storing the result lets later calls skip the twenty steps; the fields are final, so the
      // cached value cannot go stale.
      hashCode = result;
    }
    return result;
  }

  /**
   * The builder's fields are public and unvalidated, so any of them may be null or negative when
   * build() runs.
   */
  public static final class Builder extends Message.Builder<CapFlowData> {

    public Long time;
    public Long total;
    public Long bin;
    public Long min;
    public Long sin;
    public Long bout;
    public Long mout;
    public Long sout;
    public Long netbin;
    public Long netmin;
    public Long netsin;
    public Long in;
    public Long out;
    public Long netin;
    public Integer binprop;
    public Integer minprop;
    public Integer sinprop;
    public Integer boutprop;
    public Integer moutprop;
    public Integer soutprop;

    public Builder() {
    }

    /**
     * Seeds a builder from an existing message so a few fields can be changed and a new message
     * built; a null message yields an empty builder.
     */
    public Builder(CapFlowData message) {
      super(message);
      // The null check comes after super(message) because Java requires the super call to be the
      // first statement.
      if (message == null) return;
      this.time = message.time;
      this.total = message.total;
      this.bin = message.bin;
      this.min = message.min;
      this.sin = message.sin;
      this.bout = message.bout;
      this.mout = message.mout;
      this.sout = message.sout;
      this.netbin = message.netbin;
      this.netmin = message.netmin;
      this.netsin = message.netsin;
      this.in = message.in;
      this.out = message.out;
      this.netin = message.netin;
      this.binprop = message.binprop;
      this.minprop = message.minprop;
      this.sinprop = message.sinprop;
      this.boutprop = message.boutprop;
      this.moutprop = message.moutprop;
      this.soutprop = message.soutprop;
    }

    /**
     * 时间
     */
    public Builder time(Long time) {
      // Each setter stores its argument unchanged, so passing null clears the field. Returning
      // this allows chaining, as in new Builder().time(1L).total(2L).build().
      this.time = time;
      return this;
    }

    public Builder total(Long total) {
      this.total = total;
      return this;
    }

    public Builder bin(Long bin) {
      this.bin = bin;
      return this;
    }

    public Builder min(Long min) {
      this.min = min;
      return this;
    }

    public Builder sin(Long sin) {
      this.sin = sin;
      return this;
    }

    public Builder bout(Long bout) {
      this.bout = bout;
      return this;
    }

    public Builder mout(Long mout) {
      this.mout = mout;
      return this;
    }

    public Builder sout(Long sout) {
      this.sout = sout;
      return this;
    }

    public Builder netbin(Long netbin) {
      this.netbin = netbin;
      return this;
    }

    public Builder netmin(Long netmin) {
      this.netmin = netmin;
      return this;
    }

    public Builder netsin(Long netsin) {
      this.netsin = netsin;
      return this;
    }

    public Builder in(Long in) {
      this.in = in;
      return this;
    }

    public Builder out(Long out) {
      this.out = out;
      return this;
    }

    public Builder netin(Long netin) {
      this.netin = netin;
      return this;
    }

    /**
     * The proportion-style setters take Integer rather than Long to match the INT32 wire type of
     * tags 15 to 20.
     */
    public Builder binprop(Integer binprop) {
      this.binprop = binprop;
      return this;
    }

    public Builder minprop(Integer minprop) {
      this.minprop = minprop;
      return this;
    }

    public Builder sinprop(Integer sinprop) {
      this.sinprop = sinprop;
      return this;
    }

    public Builder boutprop(Integer boutprop) {
      this.boutprop = boutprop;
      return this;
    }

    public Builder moutprop(Integer moutprop) {
      this.moutprop = moutprop;
      return this;
    }

    public Builder soutprop(Integer soutprop) {
      this.soutprop = soutprop;
      return this;
    }

    @Override
    public CapFlowData build() {
      // Each call creates a new message from the builder's current values without resetting the
      // builder, so it can be changed and built again.
      return new CapFlowData(this);
    }
  }
}
