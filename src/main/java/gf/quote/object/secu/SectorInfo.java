/*
 * Defines a Wire message with no fields of its own, so it carries no data.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;

/**
 * 板块信息
 */
public final class SectorInfo extends Message {

    private SectorInfo(Builder builder) {
        super(builder);
    }

    /**
     * With no fields to compare, every SectorInfo equals every other, and the constant hash of 0
     * below stays consistent with that equality.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SectorInfo)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<SectorInfo> {

        public Builder() {
        }

        public Builder(SectorInfo message) {
            super(message);
        }

        @Override
        public SectorInfo build() {
            return new SectorInfo(this);
        }
    }

}
