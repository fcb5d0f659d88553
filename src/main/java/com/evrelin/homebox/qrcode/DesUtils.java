/*
 * Symmetric text encryption for the QR content. encrypt turns UTF-8 text into DES cipher bytes and
 * then Base64 text, and decrypt reverses both steps. Both build a fresh key from the given string
 * on every call.
 */
package com.evrelin.homebox.qrcode;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) over UTF-8 text, Base64 for the cipher text: the format of the app's
 * QR codes ("user?ID", "home?ID", "device?SN" once decrypted).
 */
public final class DesUtils {

    /**
     * The key the app's QR codes are encrypted with (its first 8 bytes are used).
     */
    public static final String KEY = "YOUR_DES_KEY";

    private static final String ALGORITHM = "DES/ECB/PKCS5Padding";

    private DesUtils() {
    }

    public static String encrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key));
        // PKCS5 pads to whole 8-byte blocks, so the 7-byte text "user?42" becomes 8 cipher bytes
        // and then 12 Base64 characters.
        return Base64.encode(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key));
        // If the decoded length is not a multiple of 8, or the text was made with another key,
        // doFinal usually throws rather than returning text.
        return new String(cipher.doFinal(Base64.decode(text)), StandardCharsets.UTF_8);
    }

    private static SecretKey secretKey(String key) throws Exception {
        // DESKeySpec needs at least 8 bytes in the key's UTF-8 form and throws InvalidKeyException
        // for a shorter key.
        return SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8)));
    }
}
