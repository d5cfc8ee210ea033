/*
 * Lists chart-kind flags with distinct single-bit values, so kinds combine by OR in a request
 * type: 1|4 = 5 selects RISE_FALL_STAT and NEW_RECORD_LOW.
 */
package gf.quote.api.client;

import com.squareup.wire.ProtoEnum;

/**
 * 图设置内容（type）
 **/
public enum ChangeChartTypeBit
	implements ProtoEnum {
	RISE_FALL_STAT(0x00000001),// 涨幅分布图
	NEW_RECORD_HIGH(0x00000002),// 新高通道
	NEW_RECORD_LOW(0x00000004),// 新低通道
	;

	private final int value;

	private ChangeChartTypeBit(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
