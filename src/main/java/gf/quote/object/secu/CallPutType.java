/*
 * Lists call and put kinds; each constant's encoded number is its constructor argument, which
 * getValue returns.
 */
package gf.quote.object.secu;

import com.squareup.wire.ProtoEnum;

public enum CallPutType implements ProtoEnum
{
	UNKNOWN(0),

	Call(1),

	Put(2),

	Other(3);

	private final int value;

	private CallPutType(final int value)
	{
		this.value = value;
	}

	@Override
	public int getValue()
	{
		return this.value;
	}
}
