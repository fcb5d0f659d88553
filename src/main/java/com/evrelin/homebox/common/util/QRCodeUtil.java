/*
 * Renders QR codes with zxing's QRCodeWriter. The text is encoded with UTF-8, the given error
 * correction level and a one-module quiet zone. The resulting bit matrix is turned into a
 * black-and-white ARGB bitmap. A logo can be painted over the centre, scaled to keep its aspect
 * ratio.
 */
package com.evrelin.homebox.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Builds QR code bitmaps with zxing, with an optional logo in the middle.
 */
public class QRCodeUtil {

    /**
     * A width x height black-on-white QR code of content. logo, when given, is drawn centred at
     * logoPercent (0..1) of the code's width. Null for empty content, bad sizes or an encoding
     * failure.
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height,
                                            ErrorCorrectionLevel errorCorrectionLevel,
                                            Bitmap logo, float logoPercent) {
        if (content == null || content.length() == 0 || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // Without the UTF-8 hint, non-ASCII text would be encoded in zxing's default character
        // set.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The pixel array is row-major: pixel (x, y) sits at index y * width + x, which
                // setPixels expects with a stride of width.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // Percentages of 0 or less, or 1 or more, skip the logo rather than hide the code.
        if (logo != null && logoPercent > 0 && logoPercent < 1) {
            addLogo(bitmap, logo, logoPercent);
        }
        return bitmap;
    }

    private static void addLogo(Bitmap code, Bitmap logo, float logoPercent) {
        int logoWidth = (int) (code.getWidth() * logoPercent);
        if (logoWidth <= 0 || logo.getWidth() <= 0) {
            return;
        }
        // Keeps the logo's aspect ratio. For example, with a 400 px code and 0.2, logoWidth is 80;
        // a 100x50 logo gets a height of 40, at left 160 and top 180.
        int logoHeight = logoWidth * logo.getHeight() / logo.getWidth();
        int left = (code.getWidth() - logoWidth) / 2;
        int top = (code.getHeight() - logoHeight) / 2;
        Canvas canvas = new Canvas(code);
        // The logo is painted straight into the code bitmap, scaled into the target rect.
        canvas.drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
    }
}
