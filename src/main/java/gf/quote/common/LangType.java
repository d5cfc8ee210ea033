package gf.quote.common;

import com.squareup.wire.ProtoEnum;

/**
 * 名称语言
 */
public enum LangType
        implements ProtoEnum {
    /**
     * The numbers are the protobuf wire values; they match the language byte of the packet header.
     */
    LANG_NONE(0),
    LANG_CHN(1), // 简体中文
    LANG_CHI(2), // 繁体中文
    LANG_ENG(3); // 英文

    private final int value;

    LangType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
