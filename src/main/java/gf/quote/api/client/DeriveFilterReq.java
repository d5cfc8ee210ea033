/*
 * Holds an immutable protobuf request carrying an ID, a sort key and direction, a quote scene, a
 * from/count paging window with a page direction, a list of DeriveOption filters, a list of
 * SecuType2 values and a bmp flag. Callers fill a Builder and call build(). The private
 * constructor then copies every builder field into final fields, passing the two repeated fields
 * through immutableCopyOf. equals and hashCode cover all ten fields, and hashCode caches its
 * result in the inherited hashCode field.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.common.PageDirection;
import gf.quote.common.SortDirection;
import gf.quote.object.quote.QuoteScene;
import gf.quote.object.secu.ID;
import gf.quote.object.secu.SecuType2;

import java.util.Collections;
import java.util.List;

public final class DeriveFilterReq extends Message {
  /**
   * Defaults for readers of unset fields. The constructor never applies them, so a field left
   * unset on the builder stays null in the message rather than taking these values.
   */
  public static final DeriveSortType DEFAULT_SORT = DeriveSortType.EMPTY_DERIVE_SORT_TYPE;

  public static final SortDirection DEFAULT_SD = SortDirection.SD_ASC;

  public static final QuoteScene DEFAULT_SCENE = QuoteScene.QS_FULL;

  public static final Integer DEFAULT_FROM = Integer.valueOf(0);

  public static final Integer DEFAULT_COUNT = Integer.valueOf(0);

  public static final PageDirection DEFAULT_PD = PageDirection.PD_NEXT;

  public static final List<DeriveOption> DEFAULT_FILTERS = Collections.emptyList();

  public static final List<SecuType2> DEFAULT_TARGET_DERIVE_TYPE = Collections.emptyList();

  public static final Boolean DEFAULT_BMP = Boolean.valueOf(false);

  /**
   * Tags 1 to 10 are the field numbers written on the wire. Changing one makes this class disagree
   * with every peer that still encodes the old number.
   */
  @ProtoField(tag = 1)
  public final ID id;

  @ProtoField(
      tag = 2,
      type = Message.Datatype.ENUM
  )
  public final DeriveSortType sort;

  @ProtoField(
      tag = 3,
      type = Message.Datatype.ENUM
  )
  public final SortDirection sd;

  @ProtoField(
      tag = 4,
      type = Message.Datatype.ENUM
  )
  public final QuoteScene scene;

  /**
   * from is encoded as an unsigned 32-bit varint while count below is a signed INT32, so the two
   * paging numbers differ in wire type.
   */
  @ProtoField(
      tag = 5,
      type = Message.Datatype.UINT32
  )
  public final Integer from;

  @ProtoField(
      tag = 6,
      type = Message.Datatype.INT32
  )
  public final Integer count;

  @ProtoField(
      tag = 7,
      type = Message.Datatype.ENUM
  )
  public final PageDirection pd;

  @ProtoField(
      tag = 8,
      label = Message.Label.REPEATED
  )
  public final List<DeriveOption> filters;

  @ProtoField(
      tag = 9,
      label = Message.Label.REPEATED,
      type = Message.Datatype.ENUM
  )
  public final List<SecuType2> target_derive_type;

  @ProtoField(
      tag = 10,
      type = Message.Datatype.BOOL
  )
  public final Boolean bmp;

  /**
   * Reachable only through Builder.build(). Because the message fields are final, setting a
   * builder field after build() does not change a message that was already built.
   */
  private DeriveFilterReq(DeriveFilterReq.Builder builder) {
    super(builder);
    this.id = builder.id;
    this.sort = builder.sort;
    this.sd = builder.sd;
    this.scene = builder.scene;
    this.from = builder.from;
    this.count = builder.count;
    this.pd = builder.pd;
    this.filters = immutableCopyOf(builder.filters);
    this.target_derive_type = immutableCopyOf(builder.target_derive_type);
    this.bmp = builder.bmp;
  }

  public boolean equals(Object other) {
    if(other == this) {
      return true;
    } else if(!(other instanceof DeriveFilterReq)) {
      return false;
    } else {
      DeriveFilterReq o = (DeriveFilterReq)other;
      // Compares the ten fields in declaration order and stops at the first mismatch. Because of
      // the instanceof test, an instance of any other message class is never equal, even with
      // matching values.
      return equals(this.id, o.id) && equals(this.sort, o.sort) && equals(this.sd, o.sd) && equals(this.scene, o.scene) && equals(this.from, o.from) && equals(this.count, o.count) && equals(this.pd, o.pd) && equals(this.filters, o.filters) && equals(this.target_derive_type, o.target_derive_type) && equals(this.bmp, o.bmp);
    }
  }

  public int hashCode() {
    // A 0 in the inherited hashCode field means the hash is not yet computed. A message whose hash
    // really comes out 0 therefore repeats the computation on each call, and the result is the
    // same each time because every field is final.
    int result = this.hashCode;
    if(result == 0) {
      result = this.id != null?this.id.hashCode():0;
      result = result * 37 + (this.sort != null?this.sort.hashCode():0);
      result = result * 37 + (this.sd != null?this.sd.hashCode():0);
      result = result * 37 + (this.scene != null?this.scene.hashCode():0);
      result = result * 37 + (this.from != null?this.from.hashCode():0);
      result = result * 37 + (this.count != null?this.count.hashCode():0);
      result = result * 37 + (this.pd != null?this.pd.hashCode():0);
      // A null list contributes 1 and a null scalar 0, so the two kinds of absent value hash
      // differently.
      result = result * 37 + (this.filters != null?this.filters.hashCode():1);
      result = result * 37 + (this.target_derive_type != null?this.target_derive_type.hashCode():1);
      result = result * 37 + (this.bmp != null?this.bmp.hashCode():0);
      this.hashCode = result;
    }

    return result;
  }

  public static final class Builder extends Message.Builder<DeriveFilterReq> {
    public ID id;
    public DeriveSortType sort;
    public SortDirection sd;
    public QuoteScene scene;
    public Integer from;
    public Integer count;
    public PageDirection pd;
    public List<DeriveOption> filters;
    public List<SecuType2> target_derive_type;
    public Boolean bmp;

    public Builder() {
    }

    /**
     * A null message yields an empty builder. Otherwise scalar fields are taken over directly and
     * the two lists are passed through copyOf.
     */
    public Builder(DeriveFilterReq message) {
      super(message);
      if(message != null) {
        this.id = message.id;
        this.sort = message.sort;
        this.sd = message.sd;
        this.scene = message.scene;
        this.from = message.from;
        this.count = message.count;
        this.pd = message.pd;
        this.filters = copyOf(message.filters);
        this.target_derive_type = copyOf(message.target_derive_type);
        this.bmp = message.bmp;
      }

    }

    public DeriveFilterReq.Builder id(ID id) {
      this.id = id;
      return this;
    }

    public DeriveFilterReq.Builder sort(DeriveSortType sort) {
      this.sort = sort;
      return this;
    }

    public DeriveFilterReq.Builder sd(SortDirection sd) {
      this.sd = sd;
      return this;
    }

    public DeriveFilterReq.Builder scene(QuoteScene scene) {
      this.scene = scene;
      return this;
    }

    public DeriveFilterReq.Builder from(Integer from) {
      this.from = from;
      return this;
    }

    public DeriveFilterReq.Builder count(Integer count) {
      this.count = count;
      return this;
    }

    public DeriveFilterReq.Builder pd(PageDirection pd) {
      this.pd = pd;
      return this;
    }

    public DeriveFilterReq.Builder filters(List<DeriveOption> filters) {
      // The builder stores the caller's list reference itself, so changes made to that list before
      // build() is called are seen by build().
      checkForNulls(filters);
      this.filters = filters;
      return this;
    }

    public DeriveFilterReq.Builder target_derive_type(List<SecuType2> target_derive_type) {
      checkForNulls(target_derive_type);
      this.target_derive_type = target_derive_type;
      return this;
    }

    public DeriveFilterReq.Builder bmp(Boolean bmp) {
      this.bmp = bmp;
      return this;
    }

    public DeriveFilterReq build() {
      return new DeriveFilterReq(this);
    }
  }
}
