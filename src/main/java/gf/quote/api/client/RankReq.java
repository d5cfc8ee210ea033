/*
 * Immutable Wire protobuf request message with ten optional fields: an ID, a sort key and
 * direction, a scene enum, the paging fields from, count and pd, a type number, a nested
 * RankFilter and a bmp flag. It follows the same scheme as RankFilter. The nested Builder collects
 * values, build() passes it to the private constructor, and equals and hashCode cover all ten
 * fields, with the hash cached after first use. Because rf ties the two types together, comparing
 * or hashing a request also compares or hashes its filter.
 */
package gf.quote.api.client;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.common.PageDirection;
import gf.quote.common.SortDirection;
import gf.quote.object.quote.QuoteScene;
import gf.quote.object.quote.RankSortType;
import gf.quote.object.secu.ID;

public final class RankReq extends Message {
    /**
     * Defaults for unset fields. The constructor never applies them, so a field left unset on the
     * builder is null in the built request. DEFAULT_TYPE is 1 and DEFAULT_BMP is false, while
     * DEFAULT_SCENE and DEFAULT_PD are assigned in the static block below.
     */
    public static final RankSortType DEFAULT_SORT = RankSortType.RST_NONE;
    public static final SortDirection DEFAULT_SD = SortDirection.SD_ASC;
    public static final QuoteScene DEFAULT_SCENE;
    public static final Integer DEFAULT_FROM = 0;
    public static final Integer DEFAULT_COUNT = 0;
    public static final PageDirection DEFAULT_PD;
    public static final Integer DEFAULT_TYPE = Integer.valueOf(1);
    public static final Boolean DEFAULT_BMP = Boolean.valueOf(false);
    /**
     * A field with no type attribute is encoded as a nested message, here the ID type. Tag numbers
     * 1 to 10 must stay fixed, or requests already encoded decode into the wrong fields.
     */
    @ProtoField(
        tag = 1
    )
    public final ID id;
    @ProtoField(
        tag = 2,
        type = Datatype.ENUM
    )
    public final RankSortType sort;
    @ProtoField(
        tag = 3,
        type = Datatype.ENUM
    )
    public final SortDirection sd;
    @ProtoField(
        tag = 4,
        type = Datatype.ENUM
    )
    public final QuoteScene scene;
    /**
     * from is UINT32 and count is INT32. A from above 2147483647 shows up here as a negative
     * Integer, while a negative count is a genuine signed value.
     */
    @ProtoField(
        tag = 5,
        type = Datatype.UINT32
    )
    public final Integer from;
    @ProtoField(
        tag = 6,
        type = Datatype.INT32
    )
    public final Integer count;
    @ProtoField(
        tag = 7,
        type = Datatype.ENUM
    )
    public final PageDirection pd;
    @ProtoField(
        tag = 8,
        type = Datatype.UINT32
    )
    public final Integer type;
    @ProtoField(
        tag = 9
    )
    public final RankFilter rf;
    @ProtoField(
        tag = 10,
        type = Datatype.BOOL
    )
    public final Boolean bmp;

    public boolean equals(Object obj) {
        if (obj instanceof RankReq) {
            RankReq other = (RankReq) obj;
            // Compares the fields in declaration order and stops at the first mismatch. rf is
            // compared through RankFilter.equals.
            if (this.equals(this.id, other.id) && this.equals(this.sort, other.sort) && this.equals(this.sd, other.sd) && this.equals(this.scene, other.scene) && this.equals(this.from, other.from) && this.equals(this.count, other.count) && this.equals(this.pd, other.pd) && this.equals(this.type, other.type) && this.equals(this.rf, other.rf) && this.equals(this.bmp, other.bmp)) {
                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Uses the same 37-multiplier scheme as RankFilter over ten fields, so nine
        // multiplications come before the final addition. rf adds its own cached hash. A request
        // with every field null hashes to 0 and is recomputed on each call.
        int result = this.hashCode;
        int fieldHash;
        if (result == 0) {
            fieldHash = this.id != null ? this.id.hashCode() : 0;
            result = fieldHash * 37;
            fieldHash = this.sort != null ? this.sort.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = this.sd != null ? this.sd.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = this.scene != null ? this.scene.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = this.from != null ? this.from.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = this.count != null ? this.count.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = this.pd != null ? this.pd.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = this.type != null ? this.type.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = this.rf != null ? this.rf.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = this.bmp != null ? this.bmp.hashCode() : 0;
            result += fieldHash;
            this.hashCode = result;
        }

        return result;
    }

    private RankReq(Builder builder) {
        super(builder);
        this.id = builder.id;
        this.sort = builder.sort;
        this.sd = builder.sd;
        this.scene = builder.scene;
        this.from = builder.from;
        this.count = builder.count;
        this.pd = builder.pd;
        this.type = builder.type;
        this.rf = builder.rf;
        this.bmp = builder.bmp;
    }

    static {
        // Static initializers run in textual order, so these two constants are still null while
        // the field initializers above run. None of those initializers reads them.
        DEFAULT_SCENE = QuoteScene.QS_FULL;
        DEFAULT_PD = PageDirection.PD_NEXT;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RankReq> {
        public ID id;
        public RankSortType sort;
        public SortDirection sd;
        public QuoteScene scene;
        public Integer from;
        public Integer count;
        public PageDirection pd;
        public Integer type;
        public RankFilter rf;
        public Boolean bmp;

        public Builder() {
        }

        /**
         * Setters store the value without checks and return the builder for chaining. Passing null
         * clears the field.
         */
        public RankReq.Builder bmp(Boolean bmp) {
            this.bmp = bmp;
            return this;
        }

        public RankReq.Builder count(Integer count) {
            this.count = count;
            return this;
        }

        public RankReq.Builder from(Integer from) {
            this.from = from;
            return this;
        }

        public RankReq.Builder id(ID id) {
            this.id = id;
            return this;
        }

        public RankReq.Builder pd(PageDirection pd) {
            this.pd = pd;
            return this;
        }

        public RankReq.Builder rf(RankFilter rf) {
            this.rf = rf;
            return this;
        }

        public RankReq.Builder scene(QuoteScene scene) {
            this.scene = scene;
            return this;
        }

        public RankReq.Builder sd(SortDirection sd) {
            this.sd = sd;
            return this;
        }

        public RankReq.Builder sort(RankSortType sort) {
            this.sort = sort;
            return this;
        }

        public RankReq.Builder type(Integer type) {
            this.type = type;
            return this;
        }

        /**
         * A null message leaves every field null. Otherwise all ten values are taken over as they
         * are.
         */
        public Builder(RankReq message) {
            super(message);
            if (message != null) {
                this.id = message.id;
                this.sort = message.sort;
                this.sd = message.sd;
                this.scene = message.scene;
                this.from = message.from;
                this.count = message.count;
                this.pd = message.pd;
                this.type = message.type;
                this.rf = message.rf;
                this.bmp = message.bmp;
            }

        }

        /**
         * Each call builds a new request from the builder's current values.
         */
        public RankReq build() {
            return new RankReq(this);
        }
    }
}
