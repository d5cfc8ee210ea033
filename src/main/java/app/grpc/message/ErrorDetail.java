/*
 * Adds a title and detail text to ErrorResult as plain fields, title starting null and detail
 * empty, while the code and message stay in the Bundle.
 */
package app.grpc.message;

public final class ErrorDetail extends ErrorResult{
    private String title;
    private String detail = "";

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
