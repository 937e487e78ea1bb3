package com.zaltavia.tvncpro.net;

import java.util.Arrays;

/**
 * The Base64 steps of {@link Base64OutputStream}: options 16 take the URL-safe alphabet.
 */
final class Base64 {

    private static final String STANDARD = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static final String URL_SAFE = STANDARD.substring(0, 62) + "-_";
    private static final byte[] STANDARD_DECODABET = decodabet(STANDARD);
    private static final byte[] URL_SAFE_DECODABET = decodabet(URL_SAFE);

    private Base64() {
    }

    /** -5 for white space, -1 for the pad '=', -9 for any other character outside the alphabet. */
    private static byte[] decodabet(String alphabet) {
        byte[] table = new byte[128];
        Arrays.fill(table, (byte) -9);
        for (char c : " \t\n\r".toCharArray()) {
            table[c] = -5;
        }
        for (int i = 0; i < alphabet.length(); i++) {
            table[alphabet.charAt(i)] = (byte) i;
        }
        table['='] = -1;
        return table;
    }

    private static boolean urlSafe(int options) {
        return (options & 16) != 0;
    }

    static byte[] getDecodabet(int options) {
        return urlSafe(options) ? URL_SAFE_DECODABET : STANDARD_DECODABET;
    }

    static byte[] encode3to4(byte[] b4, byte[] threeBytes, int numSigBytes, int options) {
        java.util.Base64.Encoder encoder = urlSafe(options) ? java.util.Base64.getUrlEncoder() : java.util.Base64.getEncoder();
        System.arraycopy(encoder.encode(Arrays.copyOf(threeBytes, numSigBytes)), 0, b4, 0, 4);
        return b4;
    }

    static int decode4to3(byte[] source, int srcOffset, byte[] destination, int destOffset, int options) {
        java.util.Base64.Decoder decoder = urlSafe(options) ? java.util.Base64.getUrlDecoder() : java.util.Base64.getDecoder();
        byte[] decoded = decoder.decode(Arrays.copyOfRange(source, srcOffset, srcOffset + 4));
        System.arraycopy(decoded, 0, destination, destOffset, decoded.length);
        return decoded.length;
    }
}
