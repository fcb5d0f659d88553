/*
 * Null-tolerant string helpers, plus the two pieces HTTP digest handling uses: reading a value out
 * of a challenge header, and making a random hex block.
 */
package com.belvilor.base.utils;

import java.security.SecureRandom;

public final class StringUtil {

    /**
     * One shared generator, reused across calls rather than seeded per call.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String toString(Object obj) {
        // Null becomes "" rather than the text "null".
        return obj == null ? "" : obj.toString();
    }

    public static String appendStr(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * 32 random hex digits, the opaque of a digest when the challenge gave none.
     */
    public static String randomDigestBlock() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return MD5.toHex(bytes);
    }

    /**
     * The value after key in a header such as {@code Digest realm="x", nonce="y"}, up to the next
     * comma, without quotes; null when the header or the key is missing.
     */
    public static String getValueFromHeader(String header, String key) {
        if (header == null) {
            return null;
        }
        // Finds the first occurrence of key. For Digest realm="r", nonce="n1", opaque="o1" and key
        // "nonce=", the text after the key up to the comma is "n1" with quotes, which the last
        // line strips.
        int start = header.indexOf(key);
        if (start < 0) {
            return null;
        }
        start += key.length();
        int end = header.indexOf(',', start);
        String value = end < 0 ? header.substring(start) : header.substring(start, end);
        return value.replace("\"", "").trim();
    }
}
