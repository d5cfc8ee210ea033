/*
 * Holds a protobuf ByteString payload and a name in plain fields outside the Bundle, so toString
 * shows neither.
 */
package app.grpc.message;

import com.google.protobuf.ByteString;

public final class ByteMessage extends BundleBase{
    private ByteString data;
    private String name;

    public void setData(ByteString data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ByteString getData() {
        return data;
    }
}
