/*
 * Turns a bitmap into PNG bytes for a share message's thumbnail, optionally recycling the source.
 */
package com.evrelin.homebox.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for WeChat share messages.
 */
public class WXShareUtil {

    /**
     * Encodes the bitmap as PNG bytes, for a message's thumbData. With needRecycle the bitmap is
     * recycled afterwards, so the caller must not use it again.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
