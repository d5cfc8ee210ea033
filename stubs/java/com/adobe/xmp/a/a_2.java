package com.adobe.xmp.a;

/**
 * Stand-in for the XMP library's growable byte buffer that d_2 converts (the library is outside code).
 * Only the members d_2 calls: a(int) reads a byte, a(byte), a(byte[]) and a(byte[], int, int) append,
 * b() names the encoding, c() is the length.
 */
public class a_2 {
    private byte[] bytes;
    private int length;

    public a_2(int capacity) {
        bytes = new byte[Math.max(capacity, 1)];
    }

    public int a(int index) {
        if (index >= length) {
            throw new IndexOutOfBoundsException("index " + index + " of " + length);
        }
        return bytes[index] & 0xFF;
    }

    public void a(byte b) {
        grow(1);
        bytes[length++] = b;
    }

    public void a(byte[] data) {
        a(data, 0, data.length);
    }

    public void a(byte[] data, int offset, int count) {
        grow(count);
        System.arraycopy(data, offset, bytes, length, count);
        length += count;
    }

    public int c() {
        return length;
    }

    /** The encoding told by a byte order mark or the zero bytes of the first characters, else UTF-8. */
    public String b() {
        if (length >= 2 && bytes[0] == 0 && bytes[1] == 0) {
            return "UTF-32BE";
        }
        if (length >= 4 && bytes[2] == 0 && bytes[3] == 0 && bytes[1] == 0) {
            return "UTF-32LE";
        }
        if (length >= 2 && bytes[0] == 0) {
            return "UTF-16BE";
        }
        if (length >= 2 && bytes[1] == 0) {
            return "UTF-16LE";
        }
        if (length >= 2 && (bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF) {
            return "UTF-16BE";
        }
        if (length >= 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xFE) {
            return "UTF-16LE";
        }
        return "UTF-8";
    }

    private void grow(int more) {
        if (length + more > bytes.length) {
            bytes = java.util.Arrays.copyOf(bytes, Math.max(bytes.length * 2, length + more));
        }
    }
}
