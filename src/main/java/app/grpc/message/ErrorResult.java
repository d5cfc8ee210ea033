/*
 * Error code and message stored in the inherited Bundle under "errCode" and "errMsg", so both
 * appear in toString.
 */
package app.grpc.message;

public class ErrorResult extends BundleBase {
    public void setErrorMessage(String msg) {
        bundle.putString("errMsg", msg);
    }

    public String getErrorMessage() {
        String msg = bundle.getString("errMsg");
        return msg == null ? "" : msg;
    }

    public int getErrorCode() {
        // An unset code reads as 0, just as an unset message reads as an empty string above.
        return bundle.getInt("errCode");
    }

    public void setErrorCode(int code) {
        bundle.putInt("errCode", code);
    }
}
