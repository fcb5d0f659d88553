// Stand-in for TakePhoto's TakePhotoImpl: starts the camera or gallery, then crops the returned picture to the
// CropOptions into the output file and compresses it to the CompressConfig.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_GALLERY = 1002;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private File captureFile;

    TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        captureFile = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir()
                : activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        captureFile = null;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored in this stub, while TakePhoto shows a progress dialog
        // during compression when it is true.
        compressConfig = config;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri source = requestCode == REQUEST_CAPTURE ? Uri.fromFile(captureFile) : data == null ? null : data.getData();
        if (source == null) {
            listener.takeFail(null, "no picture returned");
            return;
        }
        try {
            // The crop is chosen automatically around the centre and the user never sees a screen
            // to move or resize it, unlike TakePhoto, which lets the user set the crop area.
            Bitmap picture = crop(read(source));
            File original = new File(outPutUri.getPath());
            write(picture, original, 100);
            String compressPath = original.getPath();
            if (compressConfig != null) {
                File compressed = new File(original.getParentFile(), "compress_" + original.getName());
                compress(picture, compressed);
                compressPath = compressed.getPath();
                if (!compressConfig.isReserveRaw() && captureFile != null) {
                    captureFile.delete();
                }
            }
            listener.takeSuccess(new TResult(new TImage(original.getPath(), compressPath)));
        } catch (IOException e) {
            listener.takeFail(null, e.getMessage());
        }
    }

    private Bitmap read(Uri source) throws IOException {
        try (InputStream in = activity.getContentResolver().openInputStream(source)) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not a picture: " + source);
            }
            return bitmap;
        }
    }

    /** Cuts the centre to the aspect ratio (or output size), then scales to the output size when given. */
    private Bitmap crop(Bitmap bitmap) {
        int ax = cropOptions.getOutputX() > 0 ? cropOptions.getOutputX() : cropOptions.getAspectX();
        int ay = cropOptions.getOutputY() > 0 ? cropOptions.getOutputY() : cropOptions.getAspectY();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (ax > 0 && ay > 0) {
            if ((long) w * ay > (long) h * ax) {
                w = h * ax / ay;
            } else {
                h = w * ay / ax;
            }
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2,
                    Math.max(1, w), Math.max(1, h));
        }
        if (cropOptions.getOutputX() > 0 && cropOptions.getOutputY() > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, cropOptions.getOutputX(), cropOptions.getOutputY(), true);
        }
        return bitmap;
    }

    /** Shrinks to maxPixel on the longer side, then lowers the JPEG quality until the file fits maxSize. */
    private void compress(Bitmap bitmap, File target) throws IOException {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (compressConfig.getMaxPixel() > 0 && longer > compressConfig.getMaxPixel()) {
            float s = compressConfig.getMaxPixel() / (float) longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * s)),
                    Math.max(1, Math.round(bitmap.getHeight() * s)), true);
        }
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        try (OutputStream out = new FileOutputStream(target)) {
            bytes.writeTo(out);
        }
    }

    private static void write(Bitmap bitmap, File target, int quality) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}
