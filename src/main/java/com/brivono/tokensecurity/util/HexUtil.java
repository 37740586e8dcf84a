/*
 * Turns a byte array into lowercase hex, two characters per byte with the high nibble first, so
 * {0x0a, 0xff} gives 0aff.
 */
package com.brivono.tokensecurity.util;

public final class HexUtil {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder(buffer.length * 2);
        for (byte b : buffer) sb.append(DIGITS[(b >> 4) & 0xf]).append(DIGITS[b & 0xf]);
        return sb.toString();
    }
}
