package com.adobe.xmp.a;

import java.io.UnsupportedEncodingException;

public class d_2 {

	/**
	 * Creates a buffer where all byte values that are neither ASCII nor part of a valid UTF-8
	 * sequence are replaced by their cp1252 character encoded as UTF-8.
	 * 
	 * If the encoding is not UTF-8 the buffer is returned unmodified.
	 * 
	 * @param bstr
	 *            The input buffer.
	 * @return The converted buffer
	 */
	public static a_2 a(a_2 bstr) {
		if ("UTF-8".equals(bstr.b())) {
			final int NONE = 0;
			final int BAD_UTF8 = 11;
			final int MAX_BU8_BUF = 8;

			int state = NONE; // State flags utf8 processing.
			int utf8nnn = 0; // Expected count of UTF-8 continuation bytes.
			byte[] buffer = new byte[MAX_BU8_BUF]; // Buffer for build UTF-8 sequences.
			int bufferLen = 0;

			// This is only the starting capacity: a 300-byte input begins with 400.
			a_2 newBuffer = new a_2(bstr.c() * 4 / 3);
			for (int i = 0; i < bstr.c(); i++) {
				int ch = bstr.a(i);

				if (state == BAD_UTF8) {
					if ((utf8nnn > 0) && ((ch & 0xC0) == 0x80)) {
						buffer[bufferLen++] = (byte) ch;
						if (--utf8nnn != 0) {
							continue;
						}
						// A complete sequence is copied through unchanged once utf8nnn reaches 0.
						newBuffer.a(buffer, 0, bufferLen);
					} else {
						newBuffer.a(a(buffer[0]));
						// Only the lead byte is converted. Stepping i back by bufferLen makes the
						// loop rescan the following bytes in NONE state, so C3 41 yields the
						// converted C3 followed by the plain 41.
						i -= bufferLen;
					}
					state = NONE;
					bufferLen = 0;
				}
				// NONE
				else {
					if (ch < 0x7F) {
						// Simple US-ASCII.
						newBuffer.a((byte) ch);
					} else if (ch < 0xC0) {
						// Isolated continuation byte.
						newBuffer.a(a((byte) ch));
					} else {
						// Possible UTF-8 start byte; count the leading one bits.
						utf8nnn = -1;
						// Counts the leading one bits and then subtracts one. For example, 0xE2
						// has three leading ones, so it expects 2 continuation bytes.
						for (int cc = ch; (utf8nnn < 8) && ((cc & 0x80) == 0x80); utf8nnn++, cc <<= 1) {
						}
						buffer[bufferLen++] = (byte) ch;
						state = BAD_UTF8;
					}
				}
			}
			// When the input ends mid-sequence, each buffered byte is converted on its own.
			if (state == BAD_UTF8) {
				for (int i = 0; i < bufferLen; i++) {
					newBuffer.a(a(buffer[i]));
				}
			}
			return newBuffer;
		}
		return bstr;
	}

	private static byte[] a(byte c) {
		int uc = c & 0xFF;
		if (uc < 0x80) {
			return new byte[] { c };
		}
		try {
			if ((uc == 0x81) || (uc == 0x8D) || (uc == 0x8F) || (uc == 0x90) || (uc == 0x9D)) {
				// These five code positions are undefined in CP1252.
				return new byte[] { 0x20 };
			}
			return new String(new byte[] { c }, "cp1252").getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If cp1252 is unavailable, the raw byte is kept as it is.
			return new byte[] { c };
		}
	}

}
