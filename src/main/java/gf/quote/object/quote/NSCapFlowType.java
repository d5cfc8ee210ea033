/*
 * Protobuf enum where getValue returns each constant's wire number, 0 through 2.
 */
package gf.quote.object.quote;

import com.squareup.wire.ProtoEnum;

public enum NSCapFlowType implements ProtoEnum {
	NSCF_TYPE_NONE(0),
	NSCF_TYPE_MIN(1),
	NSCF_TYPE_DAY(2),
	;
	
	private final int value;

	private NSCapFlowType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

}
