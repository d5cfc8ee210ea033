/*
 * Builds argument Bundles from the current settings; the full variant adds close=true to the same
 * keys. theme is always "light" whatever the stored skin theme, and isDebug comes from the
 * app_build_mode meta-data. Both methods need AppContext.setAnalyticsApi to have been called
 * first, because calling isEnabled on a null AnalyticsApi throws a NullPointerException.
 */
package com.gf.app.base;

import android.os.Bundle;

import com.gf.app.config2.AppSettings;

public class BundleFactory {
    public static Bundle buildFullBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("lang", AppSettings.getLanguage());
        bundle.putString("theme", "light");
        bundle.putString("updown", AppSettings.getUpdownType());
        bundle.putBoolean("supportGrpc", AppContext.getAnalyticsApi().isEnabled());
        bundle.putString("fontSetting", AppSettings.getFont());
        bundle.putBoolean("isDebug", AppContext.isNotRelease());
        // Passes the raw stored value, "0" when unset, not the resolved URL from getQuoteSiteUrl.
        bundle.putString("debug_quote_site_ip", AppSettings.getDebugQuoteSiteIp());
        bundle.putBoolean("close", true);
        return bundle;
    }

    public static Bundle buildBasicBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("lang", AppSettings.getLanguage());
        bundle.putString("theme", "light");
        bundle.putString("updown", AppSettings.getUpdownType());
        bundle.putString("fontSetting", AppSettings.getFont());
        bundle.putBoolean("isDebug", AppContext.isNotRelease());
        bundle.putBoolean("supportGrpc", AppContext.getAnalyticsApi().isEnabled());
        bundle.putString("debug_quote_site_ip", AppSettings.getDebugQuoteSiteIp());
        return bundle;
    }
}
