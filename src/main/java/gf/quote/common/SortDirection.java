/*
 * Protobuf enum for sort order; getValue returns the wire number, 0 for ascending and 1 for
 * descending.
 */
package gf.quote.common;

import com.squareup.wire.ProtoEnum;

/**
 * 排序方向
 */
public enum SortDirection
        implements ProtoEnum {
    SD_ASC(0),
    SD_DESC(1);

    private final int value;

    SortDirection(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
