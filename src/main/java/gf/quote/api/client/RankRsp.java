/*
 * Immutable Wire protobuf response message with eighteen optional fields. It has an error, and the
 * id, sort, sd, scene, from, pd, type, rf and bmp fields with the same names and types as in
 * RankReq but under different tag numbers. It adds total and has_more, an industry ID, two further
 * flags and three repeated lists of RankData, AHData and UHData. The nested Builder collects
 * values and runs a null check in each list setter. build() passes the builder to the private
 * constructor, which wraps each list with immutableCopyOf and assigns the rest directly. equals
 * and hashCode cover all eighteen fields.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.common.PageDirection;
import gf.quote.common.SortDirection;
import gf.quote.object.quote.AHData;
import gf.quote.object.quote.QuoteScene;
import gf.quote.object.quote.RankData;
import gf.quote.object.quote.RankSortType;
import gf.quote.object.quote.UHData;
import gf.quote.object.secu.ID;

import java.util.Collections;
import java.util.List;

public final class RankRsp extends Message {
    /**
     * Defaults for unset fields. The constructor does not apply them, so an unset scalar is null
     * in the built response. Nine of these constants are assigned in the static block rather than
     * here.
     */
    public static final RankSortType DEFAULT_SORT = RankSortType.RST_NONE;
    public static final SortDirection DEFAULT_SD = SortDirection.SD_ASC;
    public static final QuoteScene DEFAULT_SCENE;
    public static final Integer DEFAULT_TOTAL = 0;
    public static final Boolean DEFAULT_HAS_MORE = Boolean.valueOf(false);
    public static final Integer DEFAULT_FROM;
    public static final PageDirection DEFAULT_PD;
    public static final List<RankData> DEFAULT_DATA;
    public static final Integer DEFAULT_TYPE = Integer.valueOf(1);
    public static final Boolean DEFAULT_DELAY;
    public static final List<AHData> DEFAULT_AH_LIST;
    public static final List<UHData> DEFAULT_UH_LIST;
    public static final Boolean DEFAULT_UHDELAY;
    public static final Boolean DEFAULT_BMP;
    /**
     * Fields without a type attribute, such as error and id, are encoded as nested messages.
     */
    @ProtoField(
        tag = 1
    )
    public final Error error;
    @ProtoField(
        tag = 2
    )
    public final ID id;
    @ProtoField(
        tag = 3,
        type = Datatype.ENUM
    )
    public final RankSortType sort;
    @ProtoField(
        tag = 4,
        type = Datatype.ENUM
    )
    public final SortDirection sd;
    @ProtoField(
        tag = 5,
        type = Datatype.ENUM
    )
    public final QuoteScene scene;
    /**
     * total and from are UINT32, so a value above 2147483647 appears here as a negative Integer.
     */
    @ProtoField(
        tag = 6,
        type = Datatype.UINT32
    )
    public final Integer total;
    @ProtoField(
        tag = 7,
        type = Datatype.BOOL
    )
    public final Boolean has_more;
    @ProtoField(
        tag = 8,
        type = Datatype.UINT32
    )
    public final Integer from;
    @ProtoField(
        tag = 9,
        type = Datatype.ENUM
    )
    public final PageDirection pd;
    /**
     * REPEATED fields map to Java lists. Each element is encoded as its own entry under the tag,
     * and element order is kept.
     */
    @ProtoField(
        tag = 10,
        label = Label.REPEATED
    )
    public final List<RankData> data;
    @ProtoField(
        tag = 11,
        type = Datatype.UINT32
    )
    public final Integer type;
    /**
     * A second ID, separate from id under tag 2. The two are compared and hashed independently.
     */
    @ProtoField(
        tag = 12
    )
    public final ID industry_id;
    @ProtoField(
        tag = 13,
        type = Datatype.BOOL
    )
    public final Boolean delay;
    @ProtoField(
        tag = 14,
        label = Label.REPEATED
    )
    public final List<AHData> ah_list;
    /**
     * Same RankFilter type as RankReq.rf. Comparing and hashing this response delegates to
     * RankFilter's equals and hashCode for this field.
     */
    @ProtoField(
        tag = 15
    )
    public final RankFilter rf;
    @ProtoField(
        tag = 16,
        label = Label.REPEATED
    )
    public final List<UHData> uh_list;
    @ProtoField(
        tag = 17,
        type = Datatype.BOOL
    )
    public final Boolean uhdelay;
    @ProtoField(
        tag = 18,
        type = Datatype.BOOL
    )
    public final Boolean bmp;

    public boolean equals(Object obj) {
        if (obj instanceof RankRsp) {
            RankRsp other = (RankRsp) obj;
            // Stops at the first mismatch. List fields are compared with List.equals, so two
            // responses match only when their lists hold equal elements in the same order.
            if (this.equals(this.error, other.error) && this.equals(this.id, other.id) && this.equals(this.sort, other.sort) && this.equals(this.sd, other.sd) && this.equals(this.scene, other.scene) && this.equals(this.total, other.total) && this.equals(this.has_more, other.has_more) && this.equals(this.from, other.from) && this.equals(this.pd, other.pd) && this.equals(this.data, other.data) && this.equals(this.type, other.type) && this.equals(this.industry_id, other.industry_id) && this.equals(this.delay, other.delay) && this.equals(this.ah_list, other.ah_list) && this.equals(this.rf, other.rf) && this.equals(this.uh_list, other.uh_list) && this.equals(this.uhdelay, other.uhdelay) && this.equals(this.bmp, other.bmp)) {
                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Zero means the hash is not yet computed. The same 37-multiplier scheme as RankFilter
        // runs over eighteen fields, with seventeen multiplications before the final addition.
        // With this many steps the int result wraps around, as Java int arithmetic does, and only
        // equality of results matters.
        int result = this.hashCode;
        int fieldHash;
        if (result == 0) {
            fieldHash = this.error != null ? this.error.hashCode() : 0;
            result = fieldHash * 37;
            fieldHash = this.id != null ? this.id.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = this.sort != null ? this.sort.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = this.sd != null ? this.sd.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = this.scene != null ? this.scene.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = this.total != null ? this.total.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = this.has_more != null ? this.has_more.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = this.from != null ? this.from.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = this.pd != null ? this.pd.hashCode() : 0;
            result = (result + fieldHash) * 37;
            // Lists use 1 rather than 0 for null. An empty list's hashCode is also 1, so a null
            // list and an empty one contribute the same value here. A non-empty list's hash
            // depends on its elements' hashes and their order.
            fieldHash = this.data != null ? this.data.hashCode() : 1;
            result = (result + fieldHash) * 37;
            fieldHash = this.type != null ? this.type.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = this.industry_id != null ? this.industry_id.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = this.delay != null ? this.delay.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = this.ah_list != null ? this.ah_list.hashCode() : 1;
            result = (result + fieldHash) * 37;
            fieldHash = this.rf != null ? this.rf.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = this.uh_list != null ? this.uh_list.hashCode() : 1;
            result = (result + fieldHash) * 37;
            fieldHash = this.uhdelay != null ? this.uhdelay.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = this.bmp != null ? this.bmp.hashCode() : 0;
            result += fieldHash;
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Reached only through build(). The three lists pass through Wire's immutableCopyOf, while
     * every other value is assigned as is.
     */
    private RankRsp(Builder builder) {
        super(builder);
        this.error = builder.error;
        this.id = builder.id;
        this.sort = builder.sort;
        this.sd = builder.sd;
        this.scene = builder.scene;
        this.total = builder.total;
        this.has_more = builder.has_more;
        this.from = builder.from;
        this.pd = builder.pd;
        this.data = immutableCopyOf(builder.data);
        this.type = builder.type;
        this.industry_id = builder.industry_id;
        this.delay = builder.delay;
        this.ah_list = immutableCopyOf(builder.ah_list);
        this.rf = builder.rf;
        this.uh_list = immutableCopyOf(builder.uh_list);
        this.uhdelay = builder.uhdelay;
        this.bmp = builder.bmp;
    }

    static {
        // Order matters here. Each line reads a constant set earlier, either in a declaration
        // above, which runs first, or on a previous line here. The chain gives DEFAULT_FROM the
        // value 0 from DEFAULT_TOTAL. It makes DEFAULT_DELAY, DEFAULT_UHDELAY and DEFAULT_BMP all
        // false, starting from DEFAULT_HAS_MORE. Moving a line above its source would leave that
        // constant null.
        DEFAULT_SCENE = QuoteScene.QS_FULL;
        DEFAULT_FROM = DEFAULT_TOTAL;
        DEFAULT_PD = PageDirection.PD_NEXT;
        DEFAULT_DATA = Collections.emptyList();
        DEFAULT_DELAY = DEFAULT_HAS_MORE;
        DEFAULT_AH_LIST = Collections.emptyList();
        DEFAULT_UH_LIST = Collections.emptyList();
        DEFAULT_UHDELAY = DEFAULT_DELAY;
        DEFAULT_BMP = DEFAULT_UHDELAY;
    }

    /**
     * Mutable holder of the eighteen values. Its fields are public, so they can also be set
     * directly, which bypasses the list setters' checks.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<RankRsp> {
        public Error error;
        public ID id;
        public RankSortType sort;
        public SortDirection sd;
        public QuoteScene scene;
        public Integer total;
        public Boolean has_more;
        public Integer from;
        public PageDirection pd;
        public List<RankData> data;
        public Integer type;
        public ID industry_id;
        public Boolean delay;
        public List<AHData> ah_list;
        public RankFilter rf;
        public List<UHData> uh_list;
        public Boolean uhdelay;
        public Boolean bmp;

        public Builder() {
        }

        /**
         * List setters run Wire's checkForNulls on the list before storing the reference. The
         * scalar setters store values with no check.
         */
        public RankRsp.Builder ah_list(List<AHData> ah_list) {
            checkForNulls(ah_list);
            this.ah_list = ah_list;
            return this;
        }

        /**
         * Passing null clears the field, and each setter returns this for chaining.
         */
        public RankRsp.Builder bmp(Boolean bmp) {
            this.bmp = bmp;
            return this;
        }

        public RankRsp.Builder data(List<RankData> data) {
            checkForNulls(data);
            this.data = data;
            return this;
        }

        public RankRsp.Builder delay(Boolean delay) {
            this.delay = delay;
            return this;
        }

        public RankRsp.Builder error(Error error) {
            this.error = error;
            return this;
        }

        public RankRsp.Builder from(Integer from) {
            this.from = from;
            return this;
        }

        public RankRsp.Builder has_more(Boolean has_more) {
            this.has_more = has_more;
            return this;
        }

        public RankRsp.Builder id(ID id) {
            this.id = id;
            return this;
        }

        public RankRsp.Builder industry_id(ID industry_id) {
            this.industry_id = industry_id;
            return this;
        }

        public RankRsp.Builder pd(PageDirection pd) {
            this.pd = pd;
            return this;
        }

        public RankRsp.Builder rf(RankFilter rf) {
            this.rf = rf;
            return this;
        }

        public RankRsp.Builder scene(QuoteScene scene) {
            this.scene = scene;
            return this;
        }

        public RankRsp.Builder sd(SortDirection sd) {
            this.sd = sd;
            return this;
        }

        public RankRsp.Builder sort(RankSortType sort) {
            this.sort = sort;
            return this;
        }

        public RankRsp.Builder total(Integer total) {
            this.total = total;
            return this;
        }

        public RankRsp.Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public RankRsp.Builder uh_list(List<UHData> uh_list) {
            checkForNulls(uh_list);
            this.uh_list = uh_list;
            return this;
        }

        public RankRsp.Builder uhdelay(Boolean uhdelay) {
            this.uhdelay = uhdelay;
            return this;
        }

        /**
         * A null message leaves every field null. Otherwise lists are taken through Wire's copyOf,
         * while scalars and nested messages such as rf and industry_id are assigned directly.
         */
        public Builder(RankRsp message) {
            super(message);
            if (message != null) {
                this.error = message.error;
                this.id = message.id;
                this.sort = message.sort;
                this.sd = message.sd;
                this.scene = message.scene;
                this.total = message.total;
                this.has_more = message.has_more;
                this.from = message.from;
                this.pd = message.pd;
                this.data = copyOf(message.data);
                this.type = message.type;
                this.industry_id = message.industry_id;
                this.delay = message.delay;
                this.ah_list = copyOf(message.ah_list);
                this.rf = message.rf;
                this.uh_list = copyOf(message.uh_list);
                this.uhdelay = message.uhdelay;
                this.bmp = message.bmp;
            }

        }

        /**
         * Each call builds a new response from the current values, and the constructor wraps the
         * lists again each time.
         */
        public RankRsp build() {
            return new RankRsp(this);
        }
    }
}
