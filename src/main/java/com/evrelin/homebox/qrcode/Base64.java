/*
 * Thin wrapper over java.util.Base64 that turns bytes into ASCII text and back for DesUtils.
 */
package com.evrelin.homebox.qrcode;

import java.nio.charset.StandardCharsets;

/**
 * Standard Base64 (RFC 4648 alphabet, '=' padding, no line breaks), for the DES-encrypted QR
 * texts and the push payloads.
 */
public final class Base64 {

    private Base64() {
    }

    public static String encode(byte[] data) {
        return new String(java.util.Base64.getEncoder().encode(data), StandardCharsets.US_ASCII);
    }

    /**
     * Line breaks and other whitespace in the text are skipped.
     */
    public static byte[] decode(String text) {
        // The MIME decoder also passes over any other character outside the Base64 alphabet. Bad
        // padding still throws IllegalArgumentException.
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
