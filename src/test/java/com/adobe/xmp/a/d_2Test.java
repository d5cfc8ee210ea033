package com.adobe.xmp.a;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class d_2Test {

    private static String convert(byte... input) {
        a_2 in = new a_2(input.length);
        in.a(input);
        a_2 out = d_2.a(in);
        byte[] bytes = new byte[out.c()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) out.a(i);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Test
    public void cp1252BytesBecomeUtf8AndValidUtf8Stays() {
        // 0x80 is the euro sign in cp1252, C3 A9 is a valid UTF-8 e-acute, 0x81 is undefined in cp1252
        assertEquals("\u20ac \u00e9  x", convert((byte) 0x80, (byte) ' ', (byte) 0xC3, (byte) 0xA9, (byte) ' ', (byte) 0x81, (byte) 'x'));
        // a lead byte without its continuation is converted alone and the next byte is read again
        assertEquals("\u00c3A", convert((byte) 0xC3, (byte) 'A'));
    }
}
