/*
 * Request holder with name, value, address, label and a flag, all plain fields that start as empty
 * strings and false. sendImageRequest passes one to ImageRequestTask, and StreamCallback.onReply
 * takes one back with the payload.
 */
package app.grpc.message;

public class ServiceRequest extends BundleBase {
    private String name = "";
    private String value = "";
    private String address = "";
    private String label = "";
    private boolean flag;

    public String getAddress() {
        return address;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
