/*
 * Holds an immutable protobuf message pairing a DeriveSortType with a signed 64-bit lower bound, a
 * signed 64-bit upper bound and an unsigned 32-bit digit_base. DeriveFilterReq carries a list of
 * these as its filters. As with the other messages here, a Builder is filled and build() copies
 * its four fields into final fields.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DeriveOption extends Message {
  public static final DeriveSortType DEFAULT_SORT_TYPE = DeriveSortType.EMPTY_DERIVE_SORT_TYPE;

  /**
   * Every default is zero or EMPTY_DERIVE_SORT_TYPE. None is applied by the constructor, so an
   * unset bound stays null instead of becoming 0.
   */
  public static final Long DEFAULT_SORT_MIN_BOUND = Long.valueOf(0L);

  public static final Long DEFAULT_SORT_MAX_BOUND = Long.valueOf(0L);

  public static final Integer DEFAULT_DIGIT_BASE = Integer.valueOf(0);

  @ProtoField(
      tag = 1,
      type = Message.Datatype.ENUM
  )
  public final DeriveSortType sort_type;

  /**
   * Both bounds are INT64 on the wire and held as Long. Nothing here checks that sort_min_bound is
   * not greater than sort_max_bound.
   */
  @ProtoField(
      tag = 2,
      type = Message.Datatype.INT64
  )
  public final Long sort_min_bound;

  @ProtoField(
      tag = 3,
      type = Message.Datatype.INT64
  )
  public final Long sort_max_bound;

  @ProtoField(
      tag = 4,
      type = Message.Datatype.UINT32
  )
  public final Integer digit_base;

  private DeriveOption(DeriveOption.Builder builder) {
    super(builder);
    this.sort_type = builder.sort_type;
    this.sort_min_bound = builder.sort_min_bound;
    this.sort_max_bound = builder.sort_max_bound;
    this.digit_base = builder.digit_base;
  }

  public boolean equals(Object other) {
    if(other == this) {
      return true;
    } else if(!(other instanceof DeriveOption)) {
      return false;
    } else {
      DeriveOption o = (DeriveOption)other;
      return equals(this.sort_type, o.sort_type) && equals(this.sort_min_bound, o.sort_min_bound) && equals(this.sort_max_bound, o.sort_max_bound) && equals(this.digit_base, o.digit_base);
    }
  }

  public int hashCode() {
    // Long.hashCode folds the high and low 32 bits with XOR, so a bound of 5 hashes to 5. With
    // sort_type null and only sort_min_bound set to 5, the result is 0 * 37 + 5 = 5, then 5 * 37 =
    // 185, then 185 * 37 = 6845.
    int result = this.hashCode;
    if(result == 0) {
      result = this.sort_type != null?this.sort_type.hashCode():0;
      result = result * 37 + (this.sort_min_bound != null?this.sort_min_bound.hashCode():0);
      result = result * 37 + (this.sort_max_bound != null?this.sort_max_bound.hashCode():0);
      result = result * 37 + (this.digit_base != null?this.digit_base.hashCode():0);
      this.hashCode = result;
    }

    return result;
  }

  public static final class Builder extends Message.Builder<DeriveOption> {
    public DeriveSortType sort_type;
    public Long sort_min_bound;
    public Long sort_max_bound;
    public Integer digit_base;

    public Builder() {
    }

    /**
     * A null message leaves all four builder fields null.
     */
    public Builder(DeriveOption message) {
      super(message);
      if(message != null) {
        this.sort_type = message.sort_type;
        this.sort_min_bound = message.sort_min_bound;
        this.sort_max_bound = message.sort_max_bound;
        this.digit_base = message.digit_base;
      }

    }

    public DeriveOption.Builder sort_type(DeriveSortType sort_type) {
      this.sort_type = sort_type;
      return this;
    }

    public DeriveOption.Builder sort_min_bound(Long sort_min_bound) {
      this.sort_min_bound = sort_min_bound;
      return this;
    }

    public DeriveOption.Builder sort_max_bound(Long sort_max_bound) {
      this.sort_max_bound = sort_max_bound;
      return this;
    }

    public DeriveOption.Builder digit_base(Integer digit_base) {
      this.digit_base = digit_base;
      return this;
    }

    public DeriveOption build() {
      return new DeriveOption(this);
    }
  }
}
