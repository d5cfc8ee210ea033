/*
 * Protobuf enum for the page-turn direction; getValue returns the wire number, 0 for next and 1
 * for previous.
 */
package gf.quote.common;

import com.squareup.wire.ProtoEnum;

/**
 * 页码翻页方向
 */
public enum PageDirection
        implements ProtoEnum {
    PD_NEXT(0), // 下一页
    PD_PREV(1); // 前一页

    private final int value;

    PageDirection(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
