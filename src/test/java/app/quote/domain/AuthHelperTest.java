package app.quote.domain;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.net.packet2.HandShakeInPacket;
import app.net.tcp.SessionTicket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: quote entitlement from the Level-2 ticket, else from the handshake bit mask. */
@RunWith(RobolectricTestRunner.class)
public class AuthHelperTest {

    @After
    public void tearDown() {
        QuoteRepository.authInfo = null;
        HandShakeInPacket.serverTime = 0;
    }

    @Test
    public void validTicketEntitlesAndExpiredOrRevokedFallsBackToTheHandshake() {
        long now = System.currentTimeMillis() / 1000;
        HandShakeInPacket.serverTime = 0x10 | 0x04;

        QuoteRepository.authInfo = new SessionTicket(0, "", "u42", now + 3600, 0x08 | 0x100);
        Bundle level2 = AuthHelper.buildAuthBundle();
        assertTrue(AuthHelper.isHkAuthorized());
        assertTrue(level2.getBoolean("us_totalview_auth"));
        assertFalse(level2.getBoolean("a_auth"));
        assertTrue(level2.containsKey("expire_time"));

        QuoteRepository.authInfo = new SessionTicket(0, "", "u42", now - 1, 0x08 | 0x100);
        Bundle expired = AuthHelper.buildAuthBundle();
        assertFalse(AuthHelper.isHkAuthorized());
        assertFalse(expired.getBoolean("us_totalview_auth"));
        assertTrue(expired.getBoolean("a_auth") && expired.getBoolean("us_auth"));

        QuoteRepository.authInfo = null;
        assertFalse(AuthHelper.isHkAuthorized());
    }
}
