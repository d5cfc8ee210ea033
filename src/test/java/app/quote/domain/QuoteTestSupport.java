/*
 * Resets static app state between quote tests and offers small helpers for them. reset() must run
 * before a test touches DomainHelper or the site managers: it reinitialises AppContext, stops and
 * unregisters any earlier DomainHelper, nulls the listed static fields by reflection, installs a
 * recording AnalyticsApi proxy and writes the given URLs as the quote3 list. await() polls a
 * condition, repository() reads the current DomainHelper's repository, and get()/set() read and
 * write static fields by class and field name.
 */
package app.quote.domain;

import android.os.Bundle;

import app.net.packet2.HandShakeInPacket;
import app.settings.SettingsPrefs;

import com.gf.app.analytics.AnalyticsApi;
import com.gf.app.base.AppContext;
import com.gf.app.config2.AppSettings;
import com.gf.mobile.common.config.TcpServerUrl;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

/**
 * Fresh app state for the quote tests: the singletons of the quote area are dropped, the app's
 * quote server list (the cached quote3 list that TcpServerUrl reads from SettingsPrefs) names the
 * stand-in servers, and auth events reported through the analytics API are recorded.
 */
public final class QuoteTestSupport {
    /**
     * A copy-on-write list, so bundles added from other threads can be read by the test thread
     * while it iterates; reset() clears it.
     */
    static final List<Bundle> authEvents = new CopyOnWriteArrayList<>();

    public static void reset(String... quoteUrls) throws Exception {
        // Build type and env are cleared before init so values set by an earlier test do not carry
        // over.
        AppContext.buildType = null;
        AppSettings.env = 0;
        AppContext.init(RuntimeEnvironment.getApplication());
        // The old helper is stopped and unregistered from the default EventBus before its static
        // reference is dropped; otherwise it would stay subscribed and keep receiving events.
        Object old = get("app.quote.domain.DomainHelper", "sInstance");
        if (old != null) {
            DomainHelper.stopQuoteServer();
            EventBus.getDefault().unregister(old);
        }
        // Each pair names a class and one of its static fields, which is set to null;
        // Class.forName or getDeclaredField throw if a name does not resolve, and reset() passes
        // that on.
        for (String[] f : new String[][]{{"app.quote.domain.DomainHelper", "sInstance"},
                {"com.gf.mobile.common.config.TcpServerUrl", "mLaststUrl"},
                {"com.gf.mobile.common.config.SystemUrl", "mInstance"},
                {"com.gf.mobile.common.networktools.ClientSiteManager", "mInstance"},
                {"app.broker.StockSqliteOpenHelper", "instance"},
                {"com.gf.mobile.data.sqlite.provider.GfClientSqliteOpenHelper", "instance"},
                {"app.settings.SettingsPrefs", "prefs"}}) {
            set(f[0], f[1], null);
        }
        QuoteRepository.authInfo = null;
        HandShakeInPacket.serverTime = 0;
        authEvents.clear();
        AppContext.setAnalyticsApi((AnalyticsApi) Proxy.newProxyInstance(AnalyticsApi.class.getClassLoader(),
                new Class<?>[]{AnalyticsApi.class}, (proxy, method, args) -> {
                    // The method name is checked first, so args is only indexed for setProperty;
                    // every proxied call returns null.
                    if (method.getName().equals("setProperty") && args[1] instanceof Bundle) {
                        authEvents.add((Bundle) args[1]);
                    }
                    return null;
                }));
        // Example: reset("u1", "u2") writes {"quote3":[{"url":"u1"},{"url":"u2"}]}, and reset()
        // with no URLs writes {"quote3":[]}. The URLs are inserted without escaping.
        StringBuilder json = new StringBuilder("{\"quote3\":[");
        for (int i = 0; i < quoteUrls.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"url\":\"").append(quoteUrls[i]).append("\"}");
        }
        SettingsPrefs.setTcpServerIpArray(json.append("]}").toString());
        // The app must reach the stand-ins through this setting, never the addresses of the build.
        if (quoteUrls.length > 0 && !quoteUrls[0].equals(TcpServerUrl.getLaststUrl().getQuote3().get(0).getUrl())) {
            throw new AssertionError("quote server list does not name the stand-in");
        }
    }

    /**
     * The condition is tested before each 50 ms sleep, so a true result returns at once; 600
     * rounds give about 30 seconds before the AssertionError.
     */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The repository of the current DomainHelper, or null before it exists. */
    static QuoteRepository repository() {
        try {
            Object helper = get("app.quote.domain.DomainHelper", "sInstance");
            // The field lookup runs even when no helper exists, so a missing field fails the test
            // either way; reflection errors become an AssertionError.
            Field f = DomainHelper.class.getDeclaredField("quoteRepository");
            f.setAccessible(true);
            return helper == null ? null : (QuoteRepository) f.get(helper);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads a static field only, since the receiver passed to Field.get is null.
     */
    static Object get(String cls, String field) throws Exception {
        Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void set(String cls, String field, Object value) throws Exception {
        Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    private QuoteTestSupport() {
    }
}
