/*
 * Finds recent JPEG pictures on the device that contain a face and hands a random run of them to
 * callers. A background executor queries MediaStore for large JPEGs, drops non-camera pictures
 * below Android Q, decodes each as a small upright bitmap and keeps those where the face detector
 * returns a result. The filtered list is cached in the singleton and never cleared here. Calls
 * made while a scan runs only queue their callback, answered on the main thread when it ends;
 * calls after the scan are answered at once from the cache.
 */
package com.evrelin.homebox.localmedia;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.utils.ExecutorPool;
import com.evrelin.homebox.utils.Utils;
import com.huaweicloud.ei.hw_person_detection.DetectionResult;
import com.huaweicloud.ei.hwpersondetectionlibrary.HWPersonDetectionJni;
import com.huaweicloud.ei.hwpersondetectionlibrary.HW_INIT;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public class LocalFacePictureHelper {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile LocalFacePictureHelper INSTANCE = null;

    private Executor mExecutor = ExecutorPool.getExecutor();
    /**
     * Callbacks waiting for a result, guarded by synchronizing on the list itself; each is removed
     * after it is called once.
     */
    private List<OnGetLocalFacePictureCallback> mCallbacks = new ArrayList<OnGetLocalFacePictureCallback>();
    /**
     * Null until the first scan finishes, then the cached face list; since it is never reset here,
     * later calls never rescan.
     */
    private ArrayList<LocalPicture> mLocalPictures = null;
    /**
     * Set by the worker while scanning so another call does not start a second scan.
     */
    private volatile boolean mLoading = false;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static LocalFacePictureHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (LocalFacePictureHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocalFacePictureHelper();
                }
            }
        }
        return INSTANCE;
    }

    private LocalFacePictureHelper() {
    }

    public void init(Context context) {
        // Preloads the cache with a null callback, so nothing is notified; the 9 only matters if a
        // callback is queued before the scan ends.
        pickLocalFacePicture(context, 9, null);
    }

    private ArrayList<LocalPicture> getLargePictures(Context context) {
        ArrayList<LocalPicture> result = new ArrayList<LocalPicture>();
        // Queries only JPEG entries whose size is at least Utils.getMinUploadPicGetScoreBits(),
        // newest first; the column order here fixes the indexes read below.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.SIZE},
                "(mime_type=? or mime_type=?) AND _size >= ?",
                new String[]{"image/jpeg","image/jpg",""+Utils.getMinUploadPicGetScoreBits()},
                MediaStore.Images.Media.DATE_ADDED + " desc");
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    final int id = cursor.getInt(0);
                    final String path = cursor.getString(1);
                    // DATE_ADDED is stored in seconds, so it is scaled to milliseconds.
                    final long date = cursor.getLong(2) * 1000;
                    final long fileSize = cursor.getLong(3);

                    LocalPicture picture = new LocalPicture();
                    picture.setId(id);
                    picture.setPath(path);
                    // The content URI is built from the row ID, in the same form getUri produces.
                    picture.setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("" + id).build());
                    picture.setBuildTime(date);
                    picture.setFileSize(fileSize);
                    result.add(picture);
                }
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            Utils.closeQuietly(cursor);
        }
        return result;
    }

    private ArrayList<LocalPicture> getFaceLocalPictures(Context context) {
        ArrayList<LocalPicture> result = getLargePictures(context);
        // Below Android Q each path is checked against the camera folder; from Q on every large
        // JPEG stays a candidate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            removeNotFromCameraDir(result);
        }
        // One detector is created per scan and reused for every picture.
        HWPersonDetectionJni hwPersonDetectionJni = initFace();
        Iterator<LocalPicture> it = result.iterator();
        if (it != null) {
            while (it.hasNext()) {
                LocalPicture picture = it.next();
                // Each picture costs a decode and a detection run, which is why the scan runs on
                // the executor rather than the caller's thread.
                if (!hasFace(context, hwPersonDetectionJni, picture.getUri(), picture.getPath())) {
                    it.remove();
                }
            }
        }

        return result;
    }

    private void removeNotFromCameraDir(ArrayList<LocalPicture> pictures) {
        Iterator<LocalPicture> it = pictures.iterator();
        if (it != null) {
            while (it.hasNext()) {
                LocalPicture picture = it.next();
                if (!Utils.isFromCameraDir(picture.getPath())) {
                    it.remove();
                }
            }
        }
    }

    public void pickLocalFacePicture(final Context context, final int num, final OnGetLocalFacePictureCallback callback) {
        // The callback is queued first so that either a scan finishing later or the cached branch
        // below delivers to it.
        addCallback(callback);

        if (mLocalPictures == null) {
            if (!mLoading) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mLoading = true;
                        ArrayList<LocalPicture> list = getFaceLocalPictures(context);
                        mLocalPictures = new ArrayList<LocalPicture>();
                        if (list != null) {
                            mLocalPictures.addAll(list);
                        }

                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The num captured here is applied to every queued callback,
                                // including ones added by later calls with a different num while
                                // this scan ran.
                                dispatchResult(mLocalPictures, num);
                            }
                        });
                        mLoading = false;
                    }
                });
            }
        } else {
            // With a cached list, delivery happens on the caller's thread and no scan starts.
            dispatchResult(mLocalPictures, num);
        }
    }

    private void addCallback(OnGetLocalFacePictureCallback callback) {
        if (callback != null) {
            synchronized (mCallbacks) {
                mCallbacks.add(callback);
            }
        }
    }

    private void dispatchResult(ArrayList<LocalPicture> list, int num) {
        if (list.size() > num) {
            // With more than num pictures, the list is cut to start at a random position from 0 to
            // size - num. For example, 20 pictures and num 9 give a start from 0 to 11.
            int pos = (int) (Math.random() * (list.size() - num + 1));
            // A copy of the sublist is delivered, so callers never get a view backed by the cached
            // list.
            list = new ArrayList<LocalPicture>(list.subList(pos, pos + num));
        }
        if (list != null) {
            synchronized (mCallbacks) {
                Iterator<OnGetLocalFacePictureCallback> it = mCallbacks.iterator();
                if (it != null) {
                    while (it.hasNext()) {
                        OnGetLocalFacePictureCallback callback = it.next();
                        // Each callback is removed right after its call, so one registration
                        // yields one result.
                        callback.onResult(list);
                        it.remove();
                    }
                }
            }
        }
    }

    private boolean hasFace(Context context, HWPersonDetectionJni hwPersonDetectionJni, Uri uri, String path) {
        // Pictures are decoded at about 500 pixels on the shorter side and turned upright before
        // detection; a picture that cannot be opened or decoded counts as having no face.
        Bitmap bitmap = getRotatedBitmapFromMediaUri(context, uri, 500);
        if (bitmap != null) {
            List<DetectionResult> resultList = hwPersonDetectionJni.hw_face_detect(bitmap, 0);
            if (resultList != null && resultList.size() > 0) {
                return true;
            }
        }
        return false;
    }

    public interface OnGetLocalFacePictureCallback {
        void onResult(ArrayList<LocalPicture> pictures);
    }

    private Bitmap getRotatedBitmapFromMediaUri(Context context, Uri uri, int thumbnailSize) {
        Bitmap bitmap = getBitmapFromMediaUri(context, uri, thumbnailSize);
        if (bitmap != null) {
            return getRotatedBitmap(context, bitmap, uri);
        }
        return bitmap;
    }

    private Bitmap getRotatedBitmap(Context context, Bitmap bitmap, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = resolver.openFileDescriptor(uri, "r");
            final int degree = getImageDegree(parcelFileDescriptor.getFileDescriptor());
            // Only quarter turns are applied; other orientation values, such as mirrored ones,
            // leave the bitmap as decoded.
            if (degree == 90 || degree == 180 || degree == 270) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // no rotation needed
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            Utils.closeQuietly(parcelFileDescriptor);
        }

        // Reached only when the file cannot be opened, so hasFace then treats the picture as
        // having no face.
        return null;
    }

    private Bitmap getBitmapFromMediaUri(Context context, Uri uri, int thumbnailSize) {
        ContentResolver resolver = context.getContentResolver();
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = resolver.openFileDescriptor(uri, "r");
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first pass reads only width and height so the sample size can be chosen without
            // decoding pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, opts);

            int width = opts.outWidth;
            int height = opts.outHeight;
            opts.inSampleSize = 1;
            // The shorter side picks the sample size: a 4000 by 3000 picture with size 500 gives
            // 3000 / 500 = 6, which the decoder may round down to a power of two, 4, for a 1000 by
            // 750 bitmap.
            if (width > height) {
                if (height > thumbnailSize) {
                    opts.inSampleSize = (height / thumbnailSize);
                }
            } else {
                if (width > thumbnailSize) {
                    opts.inSampleSize = (width / thumbnailSize);
                }
            }
            // RGB_565 uses half the memory per pixel of ARGB_8888, enough for a bitmap used only
            // for detection.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inJustDecodeBounds = false;
            return BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, opts);
        } catch (FileNotFoundException e) {
            Utils.printError(e);
        } finally {
            Utils.closeQuietly(parcelFileDescriptor);
        }
        return null;
    }

    private int getImageDegree(FileDescriptor descriptor) {
        int orientation = 0;
        FileInputStream is = null;
        try {
            is = new FileInputStream(descriptor);
            // ExifInterface reads from a stream only from Android N; on older versions orientation
            // stays 0 and no rotation is applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ExifInterface exifInterface = new ExifInterface(is);
                orientation = exifInterface.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, android.media.ExifInterface.ORIENTATION_UNDEFINED);
            }
        } catch (IOException e) {
        } finally {
            Utils.closeQuietly(is);
        }
        int degree = 0;
        // Maps the EXIF orientation tag to clockwise degrees for Matrix.postRotate; any other
        // value yields 0.
        if (orientation == android.media.ExifInterface.ORIENTATION_ROTATE_90) {
            degree = 90;
        } else if (orientation == android.media.ExifInterface.ORIENTATION_ROTATE_180) {
            degree = 180;
        } else if (orientation == android.media.ExifInterface.ORIENTATION_ROTATE_270) {
            degree = 270;
        }
        return degree;
    }

    private Uri getUri(LocalPicture picture) {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("" + picture.getId()).build();
    }

    /**
     * Builds a detector and initializes it with the application context; getFaceLocalPictures
     * calls this once per scan.
     */
    private HWPersonDetectionJni initFace() {
        HWPersonDetectionJni hwPersonDetectionJni = new HWPersonDetectionJni();
        HW_INIT initStr = new HW_INIT("YOUR_ACCESS_KEY", "YOUR_SECRET_KEY", "c", "d");
        hwPersonDetectionJni.hw_human_init(initStr, MyApplication.getAppContext());
        return hwPersonDetectionJni;
    }
}
