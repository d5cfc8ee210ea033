/*
 * Protobuf enum whose getValue returns the encoded number of each constant: Split 1, Sum 2.
 */
package gf.quote.object.quote;

import com.squareup.wire.ProtoEnum;

public enum OrderScene implements ProtoEnum
{
	Split(1),
	Sum(2);

	private final int value;

	OrderScene(final int value)
	{
		this.value = value;
	}

	@Override
	public int getValue()
	{
		return value;
	}
}
