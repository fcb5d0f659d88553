/*
 * Hashes strings with MD5 and formats byte arrays as lower-case hex. StringUtil also uses toHex
 * for random blocks.
 */
package com.belvilor.base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5 {

    private MD5() {
    }

    /**
     * The MD5 of the UTF-8 bytes of str, as 32 lower-case hex digits.
     */
    public static String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(str.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform ships MD5, so this branch should not be reached in practice.
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking gives 0..255 and %02x pads to two digits, so byte -1 becomes "ff" and byte 5
            // becomes "05".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
