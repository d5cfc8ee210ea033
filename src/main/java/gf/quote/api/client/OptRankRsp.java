/*
 * Defines an immutable ranking response. It echoes the ranking parameters of OptRankReq and adds
 * an error, a total, a has-more flag, two repeated lists of rank rows and uid records, and a
 * version. It is built the same way as the request: setters fill a Builder, and build() passes it
 * to the private constructor. That constructor assigns scalar fields directly and wraps the two
 * lists with immutableCopyOf. Equality covers all fourteen fields, and the hash is cached after it
 * is first used. Fields shared with the request carry different tag numbers here; for example, fid
 * is tag 2 here and tag 1 there.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.common.PageDirection;
import gf.quote.common.SortDirection;
import gf.quote.object.quote.OptUidInfo;
import gf.quote.object.quote.QuoteScene;
import gf.quote.object.quote.RankData;
import gf.quote.object.quote.RankSortType;
import gf.quote.object.secu.ID;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;

public final class OptRankRsp extends Message {

  public static final String DEFAULT_VERSION = "";
  public static final OptFunctionID DEFAULT_FID = OptFunctionID.OFID_SORT;
  public static final RankSortType DEFAULT_SORT = RankSortType.RST_NONE;
  public static final SortDirection DEFAULT_SD = SortDirection.SD_ASC;
  public static final QuoteScene DEFAULT_SCENE = QuoteScene.QS_FULL;
  public static final PageDirection DEFAULT_PD = PageDirection.PD_NEXT;
  public static final Long DEFAULT_EXPIRE_DATE = 0L;
  public static final Integer DEFAULT_FROM = 0;
  /**
   * This reuses the boxed zero of DEFAULT_FROM. As in the request, build does not apply these
   * constants, so unset fields stay null.
   */
  public static final Integer DEFAULT_TOTAL = DEFAULT_FROM;
  public static final Boolean DEFAULT_HAS_MORE = false;
  /**
   * The list defaults are shared empty lists from Collections.emptyList, which throw on any
   * attempt to modify them.
   */
  public static final List<RankData> DEFAULT_DATA = Collections.emptyList();
  public static final List<OptUidInfo> DEFAULT_UID_INFO = Collections.emptyList();

  @ProtoField(tag = 1)
  public final Error error;

  @ProtoField(tag = 2, type = ENUM)
  public final OptFunctionID fid;

  @ProtoField(tag = 3, type = ENUM)
  public final RankSortType sort;

  @ProtoField(tag = 4, type = ENUM)
  public final SortDirection sd;

  @ProtoField(tag = 5, type = ENUM)
  public final QuoteScene scene;

  @ProtoField(tag = 6, type = ENUM)
  public final PageDirection pd;

  @ProtoField(tag = 7)
  public final ID underlying_id;

  @ProtoField(tag = 8, type = UINT64)
  public final Long expire_date;

  @ProtoField(tag = 9, type = UINT32)
  public final Integer from;

  @ProtoField(tag = 10, type = UINT32)
  public final Integer total;

  @ProtoField(tag = 11, type = BOOL)
  public final Boolean has_more;

  /**
   * Tags 12 to 14 are not used by this class. Tags, not names, identify fields on the wire, so
   * renumbering any field breaks compatibility with peers that already exchange this message.
   */
  @ProtoField(tag = 15, label = REPEATED)
  public final List<RankData> data;

  @ProtoField(tag = 16, label = REPEATED)
  public final List<OptUidInfo> uid_info;

  @ProtoField(tag = 17, type = STRING)
  public final String version;

  private OptRankRsp(Builder builder) {
    super(builder);
    this.error = builder.error;
    this.fid = builder.fid;
    this.sort = builder.sort;
    this.sd = builder.sd;
    this.scene = builder.scene;
    this.pd = builder.pd;
    this.underlying_id = builder.underlying_id;
    this.expire_date = builder.expire_date;
    this.from = builder.from;
    this.total = builder.total;
    this.has_more = builder.has_more;
    // Only the two lists pass through immutableCopyOf, so the message holds an unmodifiable list
    // rather than the builder's own one. Every other field is assigned directly.
    this.data = immutableCopyOf(builder.data);
    this.uid_info = immutableCopyOf(builder.uid_info);
    this.version = builder.version;
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OptRankRsp)) return false;
    OptRankRsp o = (OptRankRsp) other;
    // Lists compare by List.equals, which needs the same elements in the same order. A null
    // has_more and Boolean.FALSE count as different.
    return equals(error, o.error)
        && equals(fid, o.fid)
        && equals(sort, o.sort)
        && equals(sd, o.sd)
        && equals(scene, o.scene)
        && equals(pd, o.pd)
        && equals(underlying_id, o.underlying_id)
        && equals(expire_date, o.expire_date)
        && equals(from, o.from)
        && equals(total, o.total)
        && equals(has_more, o.has_more)
        && equals(data, o.data)
        && equals(uid_info, o.uid_info)
        && equals(version, o.version);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = error != null ? error.hashCode() : 0;
      result = result * 37 + (fid != null ? fid.hashCode() : 0);
      result = result * 37 + (sort != null ? sort.hashCode() : 0);
      result = result * 37 + (sd != null ? sd.hashCode() : 0);
      result = result * 37 + (scene != null ? scene.hashCode() : 0);
      result = result * 37 + (pd != null ? pd.hashCode() : 0);
      result = result * 37 + (underlying_id != null ? underlying_id.hashCode() : 0);
      result = result * 37 + (expire_date != null ? expire_date.hashCode() : 0);
      result = result * 37 + (from != null ? from.hashCode() : 0);
      result = result * 37 + (total != null ? total.hashCode() : 0);
      result = result * 37 + (has_more != null ? has_more.hashCode() : 0);
      // Here a null list adds 1 instead of 0, and an empty list also hashes to 1, so null and
      // empty contribute the same value even though equals tells them apart. As a result, a
      // response with every field null hashes to 1406 rather than 0: data gives 1, uid_info gives
      // 1*37+1=38, and version gives 38*37=1406. That hash is cached like any other.
      result = result * 37 + (data != null ? data.hashCode() : 1);
      result = result * 37 + (uid_info != null ? uid_info.hashCode() : 1);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<OptRankRsp> {

    public Error error;
    public OptFunctionID fid;
    public RankSortType sort;
    public SortDirection sd;
    public QuoteScene scene;
    public PageDirection pd;
    public ID underlying_id;
    public Long expire_date;
    public Integer from;
    public Integer total;
    public Boolean has_more;
    public List<RankData> data;
    public List<OptUidInfo> uid_info;
    public String version;

    public Builder() {
    }

    /**
     * This seeds the builder from a message and null leaves it empty. The two lists go through
     * copyOf instead of being assigned directly.
     */
    public Builder(OptRankRsp message) {
      super(message);
      if (message == null) return;
      this.error = message.error;
      this.fid = message.fid;
      this.sort = message.sort;
      this.sd = message.sd;
      this.scene = message.scene;
      this.pd = message.pd;
      this.underlying_id = message.underlying_id;
      this.expire_date = message.expire_date;
      this.from = message.from;
      this.total = message.total;
      this.has_more = message.has_more;
      this.data = copyOf(message.data);
      this.uid_info = copyOf(message.uid_info);
      this.version = message.version;
    }

    public Builder error(Error error) {
      this.error = error;
      return this;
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

    /** 到期日 */
    public Builder expire_date(Long expire_date) {
      this.expire_date = expire_date;
      return this;
    }

    /** 请求的开始位置 */
    public Builder from(Integer from) {
      this.from = from;
      return this;
    }

    /** 商品总数量 */
    public Builder total(Integer total) {
      this.total = total;
      return this;
    }

    /** 榜单是否还有后续数据 */
    public Builder has_more(Boolean has_more) {
      this.has_more = has_more;
      return this;
    }

    /**
     * checkForNulls is run on the list to reject null elements before the list is stored. The list
     * is then kept by reference until build(), so any change the caller makes to it before build()
     * shows up in the message.
     */
    public Builder data(List<RankData> data) {
      checkForNulls(data);
      this.data = data;
      return this;
    }

    /** 额外uid信息 */
    public Builder uid_info(List<OptUidInfo> uid_info) {
      // This uses the same null-element check and by-reference storage as data().
      checkForNulls(uid_info);
      this.uid_info = uid_info;
      return this;
    }

    /** 榜单版本 */
    public Builder version(String version) {
      this.version = version;
      return this;
    }

    /**
     * Each call creates a new response from the builder's current state.
     */
    @Override public OptRankRsp build() {
      return new OptRankRsp(this);
    }
  }
}
