/*
 * Checks LoginManager's login and logout against the static LoginSession, the WebView cookie
 * store, the saved login history and the EventBus events. Login parses the server's JSON, fills
 * the session, writes the cookies, records the mobile number and posts an event. Logout empties
 * the session and posts a clean event. The test instance subscribes to the default bus for the
 * length of each test.
 */
package com.gf.app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import com.gf.app.base.AppContext;
import com.gf.app.util.CookieUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    /**
     * Event types in the order they were posted, compared in full at the end of the first test.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onLogin(LoginSession.LoginEvent event) {
        events.add(event.type);
    }

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // The default bus is shared by the whole process, so registration is undone after each
        // test; otherwise a finished test instance would go on receiving events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the mobile number and refresh token vary; every other field is fixed so the assertions
     * can match them.
     */
    static String loginJson(String mobile, String refreshToken) {
        return "{\"user_info\":{\"id\":\"u42\",\"service_name\":\"gft\",\"cs_id\":\"7\",\"mobile\":\"" + mobile + "\"},"
                + "\"cookie\":\"sso-cookie\",\"scope\":\"all\",\"portal_id\":\"p1\",\"ttl_date\":\"2030-01-01\","
                + "\"user_id\":\"u42\",\"expires_in\":\"7200\",\"client_id\":\"c1\",\"refresh_token\":\"" + refreshToken + "\","
                + "\"access_token\":\"at-1\",\"login_type\":\"sms\"}";
    }

    @Test
    public void loginSavesSessionCookiesAndHistoryAndLogoutClears() {
        LoginManager manager = new LoginManager();
        manager.login(loginJson("85291234567", "rt-1"));

        assertTrue(LoginSession.isLoggedIn());
        assertEquals("at-1", LoginSession.getAccessToken());
        assertEquals("u42", LoginSession.getUserId());
        assertEquals("85291234567", LoginSession.getMobile());
        // The user key joins the service name "gft" and the user id "u42" with an underscore.
        assertEquals("gft_u42", manager.getUserKey());
        // The SSO cookie takes its value from the JSON's "cookie" field.
        assertTrue(CookieManager.getInstance().getCookie(".gf.com.cn").contains("GF_OAUTH2_SSO=sso-cookie"));
        // Cookies cleared at start are written again from the saved session.
        CookieUtils.clearCookies();
        LoginManager.syncCookies();
        // The login type "sms" from the JSON is written as a cookie too, which shows syncCookies
        // restores more than the SSO value.
        assertTrue(CookieManager.getInstance().getCookie(".gf.com.cn").contains("GF_OAUTH2_LOGINTYPE=sms"));
        // A second login with the same number keeps one history entry; a new manager reads it back.
        manager.login(loginJson("85291234567", "rt-2"));
        assertEquals("[85291234567]", new LoginManager().getHistory().toString());

        LoginManager.logout();
        assertFalse(LoginSession.isLoggedIn());
        assertEquals("", LoginSession.getAccessToken());
        assertNull(LoginSession.getCommInfo());
        // Each of the two logins posted "new" and the logout posted "clean".
        assertEquals("[new, new, clean]", events.toString());
    }

    @Test
    public void syncCookiesAfterLogoutWritesNoNullCookies() {
        new LoginManager().login(loginJson("85291234567", "rt-1"));
        LoginManager.logout();

        LoginManager.syncCookies();
        String cookies = CookieManager.getInstance().getCookie(".gf.com.cn");
        assertFalse(cookies, cookies.contains("null"));
    }

    @Test
    public void loginMissingATokenIsRefused() {
        LoginManager manager = new LoginManager();
        // An empty refresh token, an error reply and text that is not JSON are each refused.
        manager.login(loginJson("85291234567", ""));
        manager.login("{\"error_no\":-400,\"error_description\":\"bad password\"}");
        manager.login("not json");

        assertFalse(LoginSession.isLoggedIn());
        // The user id reads as an empty string, not null, when no login succeeded.
        assertEquals("", LoginSession.getUserId());
        assertTrue(manager.getHistory().isEmpty());
        // A refused login posts no event.
        assertTrue(events.isEmpty());
    }
}
