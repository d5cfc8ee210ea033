/*
 * Checks how AuthHelper decides quote entitlements. A valid session ticket in
 * QuoteRepository.authInfo sets the bundle flags on its own, and an expired or absent ticket falls
 * back to the mask held in HandShakeInPacket.serverTime. The second test builds a handshake reply
 * by hand and decodes it, showing that the mask entry is found even when another extra entry comes
 * before it.
 */
package app.quote.domain;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.net.packet.factory.PacketFactory;
import app.net.packet2.HandShakeInPacket;
import app.net.tcp.SessionTicket;

import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Quote entitlement from the Level-2 ticket, else from the handshake bit mask. */
@RunWith(RobolectricTestRunner.class)
public class AuthHelperTest {

    @After
    public void tearDown() {
        // Both fields are static and shared by all tests, so each test leaves them cleared.
        QuoteRepository.authInfo = null;
        HandShakeInPacket.serverTime = 0;
    }

    @Test
    public void validTicketEntitlesAndExpiredOrRevokedFallsBackToTheHandshake() {
        long now = System.currentTimeMillis() / 1000;
        // The handshake mask used when no valid ticket applies.
        HandShakeInPacket.serverTime = 0x10 | 0x04;

        // Ticket valid for another hour with bits 0x08 | 0x100; its bits replace the handshake
        // mask, so a_auth is false even though the mask grants it.
        QuoteRepository.authInfo = new SessionTicket(0, "", "u42", now + 3600, 0x08 | 0x100);
        Bundle level2 = AuthHelper.buildAuthBundle();
        assertTrue(AuthHelper.isHkAuthorized());
        assertTrue(level2.getBoolean("us_totalview_auth"));
        assertFalse(level2.getBoolean("a_auth"));
        assertTrue(level2.containsKey("expire_time"));

        // Expiry one second in the past makes the ticket invalid, so the flags come from the 0x10
        // | 0x04 mask: no Hong Kong or TotalView, but A-share and US.
        QuoteRepository.authInfo = new SessionTicket(0, "", "u42", now - 1, 0x08 | 0x100);
        Bundle expired = AuthHelper.buildAuthBundle();
        assertFalse(AuthHelper.isHkAuthorized());
        assertFalse(expired.getBoolean("us_totalview_auth"));
        assertTrue(expired.getBoolean("a_auth") && expired.getBoolean("us_auth"));

        // With no ticket at all the handshake mask still applies, and it grants no Hong Kong
        // access.
        QuoteRepository.authInfo = null;
        assertFalse(AuthHelper.isHkAuthorized());
    }

    @Test
    public void handshakeMaskAfterAnotherExtraEntryStillDecidesEntitlement() {
        // Seeded with 0x10 so the test can show that decode replaces it; a_auth must be false
        // afterwards.
        HandShakeInPacket.serverTime = 0x10;
        // 32-byte handshake header (command 0x00ff, result 0), then two entries: type 3 with a
        // 4-byte value, and the type 1 mask 0x08 (hk_auth).
        ByteBuffer reply = ByteBuffer.allocate(32 + 1 + 7 + 7);
        // Header layout: short command, int protocol version, 16 zero bytes, short result, int 1,
        // 4 zero bytes = 32 bytes.
        reply.putShort((short) 0x00ff).putInt(20171020).put(new byte[16]).putShort((short) 0)
                .putInt(1).put(new byte[4]);
        // Entry count 2: the decoder must step over the type 3 entry by its length to reach the
        // mask.
        reply.put((byte) 2);
        reply.put((byte) 3).putShort((short) 4).putInt(0x7f);
        reply.put((byte) 1).putShort((short) 4).putInt(0x08);
        // flip() sets the limit at the written end and rewinds, so decode reads from the start.
        reply.flip();

        // Decoding the reply updates the static handshake mask as a side effect; the returned
        // packet is not needed.
        new PacketFactory(RuntimeEnvironment.getApplication()).decode(reply);

        Bundle auth = AuthHelper.buildAuthBundle();
        assertTrue(AuthHelper.isHkAuthorized());
        assertTrue(auth.getBoolean("hk_auth"));
        assertFalse(auth.getBoolean("a_auth"));
    }
}
