/*
 * Defines an immutable ranking request as a protobuf message with ten tagged fields: function ID,
 * sort type and direction, scene, paging direction, underlying ID, expiry, start position, count
 * and version. Callers fill a Builder through its chained setters, or through its public fields,
 * and then call build(). build() passes the builder to the private constructor, which copies every
 * field as it is. Equality and hashing cover all ten fields. The hash is kept in the inherited
 * hashCode field after it is first computed.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.common.PageDirection;
import gf.quote.common.SortDirection;
import gf.quote.object.quote.QuoteScene;
import gf.quote.object.quote.RankSortType;
import gf.quote.object.secu.ID;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;

public final class OptRankReq extends Message {

  /**
   * Neither the constructor nor the builder applies these DEFAULT_ constants, so a field left
   * unset stays null in the built message and readers must fall back to these values themselves.
   */
  public static final String DEFAULT_VERSION = "";
  public static final OptFunctionID DEFAULT_FID = OptFunctionID.OFID_SORT;
  public static final RankSortType DEFAULT_SORT = RankSortType.RST_NONE;
  public static final SortDirection DEFAULT_SD = SortDirection.SD_ASC;
  public static final QuoteScene DEFAULT_SCENE = QuoteScene.QS_FULL;
  public static final PageDirection DEFAULT_PD = PageDirection.PD_NEXT;
  public static final Long DEFAULT_EXPIRE_DATE = 0L;
  public static final Integer DEFAULT_FROM = 0;
  /**
   * This reuses the boxed zero of DEFAULT_FROM, so both defaults are 0.
   */
  public static final Integer DEFAULT_COUNT = DEFAULT_FROM;

  @ProtoField(tag = 1, type = ENUM)
  public final OptFunctionID fid;

  @ProtoField(tag = 2, type = ENUM)
  public final RankSortType sort;

  @ProtoField(tag = 3, type = ENUM)
  public final SortDirection sd;

  @ProtoField(tag = 4, type = ENUM)
  public final QuoteScene scene;

  @ProtoField(tag = 5, type = ENUM)
  public final PageDirection pd;

  @ProtoField(tag = 6)
  public final ID underlying_id;

  @ProtoField(tag = 7, type = UINT64)
  public final Long expire_date;

  /**
   * The field is sent as UINT32 but held in a Java Integer, so a wire value above
   * Integer.MAX_VALUE reads back as a negative number.
   */
  @ProtoField(tag = 8, type = UINT32)
  public final Integer from;

  /**
   * Unlike from, count is a signed INT32, so a negative value is legal on the wire and, under
   * protobuf varint rules, takes ten bytes.
   */
  @ProtoField(tag = 9, type = INT32)
  public final Integer count;

  @ProtoField(tag = 10, type = STRING)
  public final String version;

  /**
   * Every field is assigned straight from the builder with no validation, so null, negative or
   * mismatched values pass through unchanged.
   */
  private OptRankReq(Builder builder) {
    super(builder);
    this.fid = builder.fid;
    this.sort = builder.sort;
    this.sd = builder.sd;
    this.scene = builder.scene;
    this.pd = builder.pd;
    this.underlying_id = builder.underlying_id;
    this.expire_date = builder.expire_date;
    this.from = builder.from;
    this.count = builder.count;
    this.version = builder.version;
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OptRankReq)) return false;
    OptRankReq o = (OptRankReq) other;
    // The inherited equals helper compares each pair and treats two nulls as a match, so a
    // difference in any one of the ten fields, including null against a set value, makes the
    // messages unequal.
    return equals(fid, o.fid)
        && equals(sort, o.sort)
        && equals(sd, o.sd)
        && equals(scene, o.scene)
        && equals(pd, o.pd)
        && equals(underlying_id, o.underlying_id)
        && equals(expire_date, o.expire_date)
        && equals(from, o.from)
        && equals(count, o.count)
        && equals(version, o.version);
  }

  @Override public int hashCode() {
    // Zero means the hash is not yet computed, so a message whose fields are all null hashes to 0
    // and is recomputed on every call. Fields are folded in declaration order with a multiplier of
    // 37, and a null field counts as 0. For example, if only sd is set and its value hashes to h,
    // the result is h times 37 to the seventh power, wrapping on overflow.
    int result = hashCode;
    if (result == 0) {
      result = fid != null ? fid.hashCode() : 0;
      result = result * 37 + (sort != null ? sort.hashCode() : 0);
      result = result * 37 + (sd != null ? sd.hashCode() : 0);
      result = result * 37 + (scene != null ? scene.hashCode() : 0);
      result = result * 37 + (pd != null ? pd.hashCode() : 0);
      result = result * 37 + (underlying_id != null ? underlying_id.hashCode() : 0);
      result = result * 37 + (expire_date != null ? expire_date.hashCode() : 0);
      result = result * 37 + (from != null ? from.hashCode() : 0);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each setter assigns one field and returns this, so calls can be chained. The same builder can
   * be reused to build several messages.
   */
  public static final class Builder extends Message.Builder<OptRankReq> {

    public OptFunctionID fid;
    public RankSortType sort;
    public SortDirection sd;
    public QuoteScene scene;
    public PageDirection pd;
    public ID underlying_id;
    public Long expire_date;
    public Integer from;
    public Integer count;
    public String version;

    public Builder() {
    }

    /**
     * This seeds the builder from an existing message, so a copy with a few fields changed can be
     * built. A null message leaves every field null.
     */
    public Builder(OptRankReq message) {
      super(message);
      if (message == null) return;
      this.fid = message.fid;
      this.sort = message.sort;
      this.sd = message.sd;
      this.scene = message.scene;
      this.pd = message.pd;
      this.underlying_id = message.underlying_id;
      this.expire_date = message.expire_date;
      this.from = message.from;
      this.count = message.count;
      this.version = message.version;
    }

    /** 功能ID */
    public Builder fid(OptFunctionID fid) {
      this.fid = fid;
      return this;
    }

    /** 排序类型 */
    public Builder sort(RankSortType sort) {
      this.sort = sort;
      return this;
    }

    /** 排序方法 */
    public Builder sd(SortDirection sd) {
      this.sd = sd;
      return this;
    }

    /** 场景 */
    public Builder scene(QuoteScene scene) {
      this.scene = scene;
      return this;
    }

    /** 翻页方式 */
    public Builder pd(PageDirection pd) {
      this.pd = pd;
      return this;
    }

    public Builder underlying_id(ID underlying_id) {
      this.underlying_id = underlying_id;
      return this;
    }

    /** 商品到期日 */
    public Builder expire_date(Long expire_date) {
      this.expire_date = expire_date;
      return this;
    }

    /** 请求的开始位置 */
    public Builder from(Integer from) {
      this.from = from;
      return this;
    }

    /** 请求数量 */
    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    /** 榜单版本 */
    public Builder version(String version) {
      this.version = version;
      return this;
    }

    /**
     * Each call makes a new message from the builder's current values, so later setter calls do
     * not change messages already built.
     */
    @Override public OptRankReq build() {
      return new OptRankReq(this);
    }
  }
}
