/*
 * Lists the group operation flags, each tied to its wire number through getValue.
 */
package gf.quote.api.client.portfolio;

import com.squareup.wire.ProtoEnum;

/**
 * 枚举定义：多标签业务
 */
public enum GroupOpType implements ProtoEnum {
    /**
     * 向某个标签中添加元素
     */
    MASK_ADD(1),
    /**
     * 标签重命名
     */
    MASK_RENAME(2),
    /**
     * 合并多个标签的元素
     */
    MASK_MERGE(4),
    /**
     * 从某个标签中删除元素
     */
    MASK_UPDATE(8),
    /**
     * 删除某个标签
     */
    MASK_DEL(16),
    /**
     * 获取某个标签的元素
     */
    MASK_GET(32);

    /**
     * Each value is a distinct power of two, so several fit in one number without overlap; for
     * example MASK_ADD|MASK_DEL is 1|16 = 17.
     */
    private final int value;

    private GroupOpType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
