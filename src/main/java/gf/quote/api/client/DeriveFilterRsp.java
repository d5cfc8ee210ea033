/*
 * Holds an immutable protobuf response carrying an Error, a sort key, scene, sort direction and
 * ID, a total, a has_more flag, the from offset and page direction, a list of Quote results and a
 * bmp flag. It is built the same way as DeriveFilterReq: a Builder is filled and build() copies
 * its fields into final fields, with derive_list passed through immutableCopyOf. equals and
 * hashCode span all eleven fields.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.common.PageDirection;
import gf.quote.common.SortDirection;
import gf.quote.object.quote.Quote;
import gf.quote.object.quote.QuoteScene;
import gf.quote.object.secu.ID;

import java.util.Collections;
import java.util.List;

public final class DeriveFilterRsp extends Message {
  /**
   * The constructor does not apply these defaults. An unset field stays null, and a reader must
   * substitute the matching constant itself.
   */
  public static final DeriveSortType DEFAULT_SORT = DeriveSortType.EMPTY_DERIVE_SORT_TYPE;

  public static final QuoteScene DEFAULT_SCENE = QuoteScene.QS_FULL;

  public static final SortDirection DEFAULT_SD = SortDirection.SD_ASC;

  public static final Integer DEFAULT_TOTAL = Integer.valueOf(0);

  public static final Boolean DEFAULT_HAS_MORE = Boolean.valueOf(false);

  public static final Integer DEFAULT_FROM = Integer.valueOf(0);

  public static final PageDirection DEFAULT_PD = PageDirection.PD_NEXT;

  public static final List<Quote> DEFAULT_DERIVE_LIST = Collections.emptyList();

  public static final Boolean DEFAULT_BMP = Boolean.valueOf(false);

  /**
   * Error here resolves to the Error message class in this package, not java.lang.Error, because a
   * type in the same package takes precedence over the implicit java.lang import.
   */
  @ProtoField(tag = 1)
  public final Error error;

  /**
   * Tag numbers do not line up with DeriveFilterReq. Here scene is 3 and sd is 4, while there sd
   * is 3 and scene is 4, and id moves from tag 1 there to tag 5 here.
   */
  @ProtoField(
      tag = 2,
      type = Message.Datatype.ENUM
  )
  public final DeriveSortType sort;

  @ProtoField(
      tag = 3,
      type = Message.Datatype.ENUM
  )
  public final QuoteScene scene;

  @ProtoField(
      tag = 4,
      type = Message.Datatype.ENUM
  )
  public final SortDirection sd;

  @ProtoField(tag = 5)
  public final ID id;

  /**
   * total and from are unsigned 32-bit values on the wire, and has_more is a boolean.
   */
  @ProtoField(
      tag = 6,
      type = Message.Datatype.UINT32
  )
  public final Integer total;

  @ProtoField(
      tag = 7,
      type = Message.Datatype.BOOL
  )
  public final Boolean has_more;

  @ProtoField(
      tag = 8,
      type = Message.Datatype.UINT32
  )
  public final Integer from;

  @ProtoField(
      tag = 9,
      type = Message.Datatype.ENUM
  )
  public final PageDirection pd;

  @ProtoField(
      tag = 10,
      label = Message.Label.REPEATED
  )
  public final List<Quote> derive_list;

  @ProtoField(
      tag = 11,
      type = Message.Datatype.BOOL
  )
  public final Boolean bmp;

  /**
   * derive_list is the only repeated field and the only one passed through immutableCopyOf. The
   * rest are assigned directly.
   */
  private DeriveFilterRsp(DeriveFilterRsp.Builder builder) {
    super(builder);
    this.error = builder.error;
    this.sort = builder.sort;
    this.scene = builder.scene;
    this.sd = builder.sd;
    this.id = builder.id;
    this.total = builder.total;
    this.has_more = builder.has_more;
    this.from = builder.from;
    this.pd = builder.pd;
    this.derive_list = immutableCopyOf(builder.derive_list);
    this.bmp = builder.bmp;
  }

  public boolean equals(Object other) {
    if(other == this) {
      return true;
    } else if(!(other instanceof DeriveFilterRsp)) {
      return false;
    } else {
      DeriveFilterRsp o = (DeriveFilterRsp)other;
      // Compares all eleven fields in declaration order and stops at the first difference.
      return equals(this.error, o.error) && equals(this.sort, o.sort) && equals(this.scene, o.scene) && equals(this.sd, o.sd) && equals(this.id, o.id) && equals(this.total, o.total) && equals(this.has_more, o.has_more) && equals(this.from, o.from) && equals(this.pd, o.pd) && equals(this.derive_list, o.derive_list) && equals(this.bmp, o.bmp);
    }
  }

  public int hashCode() {
    // Computed once and cached in the inherited hashCode field. A result of 0 cannot be told apart
    // from "not computed" and is recomputed on each call.
    int result = this.hashCode;
    if(result == 0) {
      result = this.error != null?this.error.hashCode():0;
      result = result * 37 + (this.sort != null?this.sort.hashCode():0);
      result = result * 37 + (this.scene != null?this.scene.hashCode():0);
      result = result * 37 + (this.sd != null?this.sd.hashCode():0);
      result = result * 37 + (this.id != null?this.id.hashCode():0);
      result = result * 37 + (this.total != null?this.total.hashCode():0);
      result = result * 37 + (this.has_more != null?this.has_more.hashCode():0);
      result = result * 37 + (this.from != null?this.from.hashCode():0);
      result = result * 37 + (this.pd != null?this.pd.hashCode():0);
      // A null derive_list contributes 1, unlike the 0 used for null scalars.
      result = result * 37 + (this.derive_list != null?this.derive_list.hashCode():1);
      result = result * 37 + (this.bmp != null?this.bmp.hashCode():0);
      this.hashCode = result;
    }

    return result;
  }

  public static final class Builder extends Message.Builder<DeriveFilterRsp> {
    public Error error;
    public DeriveSortType sort;
    public QuoteScene scene;
    public SortDirection sd;
    public ID id;
    public Integer total;
    public Boolean has_more;
    public Integer from;
    public PageDirection pd;
    public List<Quote> derive_list;
    public Boolean bmp;

    public Builder() {
    }

    /**
     * A null message leaves every builder field null. Otherwise derive_list is taken through
     * copyOf and the other fields are assigned directly.
     */
    public Builder(DeriveFilterRsp message) {
      super(message);
      if(message != null) {
        this.error = message.error;
        this.sort = message.sort;
        this.scene = message.scene;
        this.sd = message.sd;
        this.id = message.id;
        this.total = message.total;
        this.has_more = message.has_more;
        this.from = message.from;
        this.pd = message.pd;
        this.derive_list = copyOf(message.derive_list);
        this.bmp = message.bmp;
      }

    }

    public DeriveFilterRsp.Builder error(Error error) {
      this.error = error;
      return this;
    }

    public DeriveFilterRsp.Builder sort(DeriveSortType sort) {
      this.sort = sort;
      return this;
    }

    public DeriveFilterRsp.Builder scene(QuoteScene scene) {
      this.scene = scene;
      return this;
    }

    public DeriveFilterRsp.Builder sd(SortDirection sd) {
      this.sd = sd;
      return this;
    }

    public DeriveFilterRsp.Builder id(ID id) {
      this.id = id;
      return this;
    }

    public DeriveFilterRsp.Builder total(Integer total) {
      this.total = total;
      return this;
    }

    public DeriveFilterRsp.Builder has_more(Boolean has_more) {
      this.has_more = has_more;
      return this;
    }

    public DeriveFilterRsp.Builder from(Integer from) {
      this.from = from;
      return this;
    }

    public DeriveFilterRsp.Builder pd(PageDirection pd) {
      this.pd = pd;
      return this;
    }

    public DeriveFilterRsp.Builder derive_list(List<Quote> derive_list) {
      // The caller's list reference is stored as given, so edits made to that list before build()
      // are seen by build().
      checkForNulls(derive_list);
      this.derive_list = derive_list;
      return this;
    }

    public DeriveFilterRsp.Builder bmp(Boolean bmp) {
      this.bmp = bmp;
      return this;
    }

    public DeriveFilterRsp build() {
      return new DeriveFilterRsp(this);
    }
  }
}
