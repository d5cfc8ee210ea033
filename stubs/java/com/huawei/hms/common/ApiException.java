package com.huawei.hms.common;

/**
 * Stand-in for Huawei HMS's API failure (not served).
 */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
