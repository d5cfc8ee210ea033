/*
 * Holds an error's domain reason, numeric code and description; the reason has no getter and shows
 * only in toString.
 */
package app.cache.error;

import com.gf.mobile.model.domain.callback.DomainError;

public class ErrorInfo {
    private DomainError reason;
    private int code;
    private String description;

    public ErrorInfo(DomainError reason, int code, String description) {
        this.reason = reason;
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // String concatenation prints any null field as "null" instead of failing.
        return "reason = " + reason + "  code = " + code + " desc = " + description;
    }
}
