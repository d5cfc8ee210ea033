/*
 * Holds a code, tag and message; toString prints code and message as "0;N/A;" until setMessage
 * changes the message.
 */
package app.grpc.status;

public class Status2 {

    private int code = 0;
    private String tag = "";
    private String message = "N/A";

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return this.code + ";" + this.message + ";";
    }
}
