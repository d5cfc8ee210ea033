/*
 * Declares a single stop operation that network wrappers implement to halt their activity.
 */
package com.gf.mobile.common.site_visit.network;

public interface NetworkWrap {
    void stop();
}
