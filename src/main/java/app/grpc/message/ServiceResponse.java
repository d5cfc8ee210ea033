/*
 * Response holder with name, value, address, label and a flag, kept in plain fields rather than
 * the Bundle, so toString leaves them out. sendRequest takes one of these as its request and
 * ResponseCallback.onResponse receives one.
 */
package app.grpc.message;

public class ServiceResponse extends BundleBase {
    /**
     * Fields start as empty strings and false, so getters return null only if a setter stored
     * null.
     */
    private String name = "";
    private String value = "";
    private String address = "";
    private String label = "";
    private boolean flag;

    public String getLabel() {
        return label;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
