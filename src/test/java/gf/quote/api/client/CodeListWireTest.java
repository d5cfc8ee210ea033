/*
 * Checks that the server and client code-list responses are wire-compatible. A Slot is serialized
 * into the server message's bytes field, the server message is parsed as CodeListRsp, and the
 * result must equal a client message built with the Slot embedded directly. Protobuf writes a
 * bytes field and an embedded message the same way, as a length-delimited field, so this holds as
 * long as the field numbers agree. The last assertion runs the conversion back the other way.
 */
package gf.quote.api.client;

import static org.junit.Assert.assertEquals;

import com.squareup.wire.ByteString;
import com.squareup.wire.Wire;

import gf.quote.common.LangType;
import gf.quote.object.market.Exchange;
import gf.quote.object.secu.SecurityName;

import java.util.Collections;

import org.junit.Test;

public class CodeListWireTest {

    private final Wire wire = new Wire();

    private CodeListRsp.Slot slot() {
        CodeListRsp.Secu secu = new CodeListRsp.Secu.Builder()
                .code("00700")
                .name("TENCENT")
                .pinyin("TX")
                .secu_names(Collections.singletonList(new SecurityName.Builder()
                        .lang(LangType.LANG_ENG).name("Tencent").build()))
                .build();
        // The negative hash makes the round trip also cover a negative number.
        return new CodeListRsp.Slot.Builder().id(3).hash(-12345).secus(Collections.singletonList(secu)).build();
    }

    /** The server form carries each slot as bytes; the client decodes the same bytes as Slot messages. */
    @Test
    public void serverCodeListDecodesAsClientCodeList() throws Exception {
        CodeListRsp.Slot slot = slot();
        CodeListRspServer server = new CodeListRspServer.Builder()
                .error(new Error.Builder().code(0).desc("ok").build())
                .markets(Collections.singletonList(new CodeListRspServer.MarketSlot.Builder()
                        .exchange(Exchange.HKEX).override(true)
                        .slots(Collections.singletonList(ByteString.of(slot.toByteArray()))).build()))
                .build();

        CodeListRsp client = wire.parseFrom(server.toByteArray(), CodeListRsp.class);

        CodeListRsp expected = new CodeListRsp.Builder()
                .error(new Error.Builder().code(0).desc("ok").build())
                .markets(Collections.singletonList(new CodeListRsp.MarketSlot.Builder()
                        .exchange(Exchange.HKEX).override(true)
                        .slots(Collections.singletonList(slot)).build()))
                .build();
        assertEquals(expected, client);
        // Reaches into the nested secu_names so the enum inside the decoded Slot is checked
        // directly.
        assertEquals(LangType.LANG_ENG, client.markets.get(0).slots.get(0).secus.get(0).secu_names.get(0).lang);
        assertEquals(server, wire.parseFrom(client.toByteArray(), CodeListRspServer.class));
    }
}
