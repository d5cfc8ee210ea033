/*
 * Protobuf enum of fifteen constants. getValue returns the wire number: NONE is 0, the NEW_HIGH
 * series is 1 to 7 and the NEW_LOW series is 8 to 14.
 */
package gf.quote.object.quote;

import com.squareup.wire.ProtoEnum;

public enum NewRecordType implements ProtoEnum {
	NONE(0),
	NEW_HIGH200(1),
	NEW_HIGH120(2),
	NEW_HIGH60(3),
	NEW_HIGH30(4),
	NEW_HIGH20(5),
	NEW_HIGH10(6),
	NEW_HIGH5(7),
	NEW_LOW200(8),
	NEW_LOW120(9),
	NEW_LOW60(10),
	NEW_LOW30(11),
	NEW_LOW20(12),
	NEW_LOW10(13),
	NEW_LOW5(14);

	private final int value;

	private NewRecordType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

}
