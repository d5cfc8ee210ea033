/*
 * Single-method callback that receives a result as a string.
 */
package com.gf.app.analytics;

public interface ResultCallback {
    void onResult(String result);
}
