/*
 * Checks that a trade login and logout in TradeLoginManager set and remove the trade id push tag
 * and the cookie key. A recording listener installed in AppContext captures the push calls in
 * order.
 */
package com.gf.app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gf.app.base.AppContext;
import com.gf.app.base.AppContextTest.RecordingEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TradeLoginManagerTest {

    @Test
    public void loginSetsPushTagAndCookieKeyAndLogoutRemovesThem() {
        AppContext.init(RuntimeEnvironment.getApplication());
        RecordingEventListener push = new RecordingEventListener();
        AppContext.setEventListener(push);

        // Fields other than client_id play no part in what is asserted.
        TradeLoginManager.login("{\"client_id\":\"10086\",\"name\":\"x\"}");
        assertTrue(TradeLoginManager.isLoggedIn());
        // The cookie key is "hktrade_" followed by the client_id.
        assertEquals("hktrade_10086", TradeLoginManager.getCookieKey());

        TradeLoginManager.logout();
        assertFalse(TradeLoginManager.isLoggedIn());
        assertNull(TradeLoginManager.getLoginInfo());
        // After logout the cookie key is an empty string, not null.
        assertEquals("", TradeLoginManager.getCookieKey());
        // Login set the uTradeId tag to the client id; logout removed it.
        assertEquals("[set uTradeId=10086, remove uTradeId]", push.calls.toString());
    }
}
