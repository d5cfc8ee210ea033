/*
 * Wire enum of OptFunctionID codes numbered 1 through 4. getValue returns the protobuf number, and
 * no member uses 0.
 */
package gf.quote.api.client;

import com.squareup.wire.ProtoEnum;

public enum OptFunctionID
    implements ProtoEnum
{
    OFID_SORT(1),
    OFID_UID_INFO(2),
    OFID_UID_QUOTE(3),
    OFID_UID_INFO_FULL(4);

    OptFunctionID(int value) {
        this.value = value;
    }

    private final int value;

    public int getValue() 
    {
        return value;
    }
}
