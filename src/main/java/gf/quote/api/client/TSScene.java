/*
 * Names the three intraday chart scenes, each with the number getValue reports for encoding.
 */
package gf.quote.api.client;

import com.squareup.wire.ProtoEnum;

//分时场景
public enum TSScene implements ProtoEnum {
	// 日线
	ONE_DAY(0),

	// 5日
	FIVE_DAY(1),

	// 两日
	TWO_DAY(2);

	private final int value;

	private TSScene(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
