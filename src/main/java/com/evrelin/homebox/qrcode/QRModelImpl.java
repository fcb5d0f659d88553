/*
 * Turns a prefixed id into a square black-and-white QR bitmap. The two public methods add the
 * prefix. createBitmap encrypts the text with DesUtils, encodes the Base64 result with ZXing and
 * copies the module matrix pixel by pixel into an ARGB bitmap.
 */
package com.evrelin.homebox.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the QR codes of a user and of a family: "user?ID" / "home?ID", DES-encrypted with
 * DesUtils.KEY, which ScanCodeActivity decrypts again.
 */
public class QRModelImpl {

    /**
     * Side of the QR bitmap in dp.
     */
    private static final int SIZE_DP = 220;

    public Bitmap getUserQRCodeBitmap(Context context, String userId) {
        return createBitmap(context, "user?" + userId);
    }

    public Bitmap getHomeQRCodeBitmap(Context context, String homeId) {
        return createBitmap(context, "home?" + homeId);
    }

    /**
     * Null when the text can't be encrypted or encoded.
     */
    private Bitmap createBitmap(Context context, String content) {
        // Bitmap side in px, computed from 220 dp. At density 2.75 it is 605 px; the cast drops
        // any fraction.
        int size = (int) (SIZE_DP * context.getResources().getDisplayMetrics().density);
        try {
            String text = DesUtils.encrypt(content, DesUtils.KEY);
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            // QRCodeWriter scales the code to fill size by size, with a one-module quiet zone, so
            // the matrix already has the bitmap's dimensions.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // get takes the column first and then the row, while pixels is row-major with
                    // a stride of size.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get null on any encryption or encoding failure and must check for it before
            // showing the bitmap.
            return null;
        }
    }
}
