package com.gf.favstock;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.quote.domain.DomainHelper;

import com.gf.app.session.LoginSession;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowSystemClock;

import stubs.quote.QuoteServer;

/**
 * Fresh state for the favourites tests: the quote singletons are dropped and pointed at the stand-in
 * quote server (as the quote tests do), the favourites cache is forgotten, and a user signs in.
 */
public final class FavTestSupport {
    public static final String USER = "u42";
    private static final String LOGIN = "{\"user_info\":{\"id\":\"u42\",\"service_name\":\"gft\",\"cs_id\":\"7\","
            + "\"mobile\":\"85291234567\"},\"cookie\":\"c\",\"scope\":\"all\",\"portal_id\":\"p1\","
            + "\"ttl_date\":\"2030-01-01\",\"user_id\":\"u42\",\"expires_in\":\"7200\",\"client_id\":\"c1\","
            + "\"refresh_token\":\"r\",\"access_token\":\"at-1\",\"login_type\":\"sms\"}";

    /** Points the app at the server (null: no quote server) and signs USER in when login is set. */
    public static void reset(QuoteServer server, boolean login) throws Exception {
        Method reset = Class.forName("app.quote.domain.QuoteTestSupport").getDeclaredMethod("reset", String[].class);
        reset.setAccessible(true);
        reset.invoke(null, (Object) (server == null ? new String[0] : new String[]{server.url()}));
        Field cache = FavStockManager.class.getDeclaredField("stockCache");
        cache.setAccessible(true);
        cache.set(null, null);
        if (login) {
            server.registerUser(USER, "at-1", 0x08);
            LoginSession.saveLoginInfo(LOGIN);
            DomainHelper.getPushManager();
            Field auth = Class.forName("app.quote.domain.QuoteRepository").getDeclaredField("authInfo");
            auth.setAccessible(true);
            Field connected = auth.getDeclaringClass().getDeclaredField("connected");
            connected.setAccessible(true);
            Method repository = reset.getDeclaringClass().getDeclaredMethod("repository");
            repository.setAccessible(true);
            Object quotes = repository.invoke(null);
            // the sign-in's AuthRetryTask clears connected and then resends every registered stream;
            // a request registered before that resend would reach the server twice
            await("quote sign-in", () -> {
                try {
                    Object ticket = auth.get(null);
                    return ticket != null && (Boolean) ticket.getClass().getMethod("isValid").invoke(ticket)
                            && !connected.getBoolean(quotes);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            });
            CountDownLatch resent = new CountDownLatch(1);
            DomainHelper.getHandler().post(resent::countDown);
            resent.await(15, TimeUnit.SECONDS);
        }
    }

    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private FavTestSupport() {
    }
}
