/*
 * Immutable protobuf message giving two index attributes, the neeq index type and the global index
 * region. It is filled through the Builder and compared on both fields.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class IndexInfo extends Message {

    /**
     * NIT_STATIC and GIA_NONE are the values a reader assumes when a field is absent. build()
     * leaves unset fields null.
     */
    public static final NeeqIndexType DEFAULT_NEEQ_INDEX_TYPE = NeeqIndexType.NIT_STATIC;
    public static final GIDXArea DEFAULT_AREA = GIDXArea.GIA_NONE;

    /**
     * 三板指数类型
     */
    @ProtoField(tag = 1, type = Datatype.ENUM)
    public final NeeqIndexType neeq_index_type;

    /**
     * 全球指数区域
     */
    @ProtoField(tag = 2, type = Datatype.ENUM)
    public final GIDXArea area;

    private IndexInfo(IndexInfo.Builder builder) {
        super(builder);
        this.neeq_index_type = builder.neeq_index_type;
        this.area = builder.area;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IndexInfo)) return false;
        IndexInfo o = (IndexInfo) other;
        return equals(neeq_index_type, o.neeq_index_type)
                && equals(area, o.area);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = neeq_index_type != null ? neeq_index_type.hashCode() : 0;
            // With both fields null the result is 0, which equals the cache's unset marker, so
            // such a message recomputes its hash on every call.
            result = result * 37 + (area != null ? area.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<IndexInfo> {

        public NeeqIndexType neeq_index_type;
        public GIDXArea area;

        public Builder() {
        }

        /**
         * Copies both enum references from an existing message. A null argument leaves the builder
         * empty.
         */
        public Builder(IndexInfo message) {
            super(message);
            if (message == null) return;
            this.neeq_index_type = message.neeq_index_type;
            this.area = message.area;
        }

        public Builder neeq_index_type(NeeqIndexType neeq_index_type) {
            this.neeq_index_type = neeq_index_type;
            return this;
        }

        public Builder area(GIDXArea area) {
            this.area = area;
            return this;
        }

        /**
         * Builds even when both fields are null.
         */
        @Override
        public IndexInfo build() {
            return new IndexInfo(this);
        }
    }
}
