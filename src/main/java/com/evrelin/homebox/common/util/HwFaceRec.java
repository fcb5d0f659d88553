/*
 * Wraps a person-detection SDK in one process-wide object that answers whether an image contains a
 * face. getInstance creates that object under double-checked locking, and its constructor runs
 * init once, storing the SDK's init code in mStatus, where 0 means ready. hasFace(String) loads
 * the image through BitmapUtil, halves it when its pixel memory exceeds 2 MB, and treats any
 * detection result as a face; hasFaceOnExecutor runs the same check on a caller-given executor and
 * hands the boolean to a callback. Only the Context of the first getInstance call is used; later
 * arguments are ignored.
 */
package com.evrelin.homebox.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.belvilor.app.utils.LogN;
import com.evrelin.homebox.base.Result;
import com.huaweicloud.ei.hw_person_detection.DetectionResult;
import com.huaweicloud.ei.hwpersondetectionlibrary.HWPersonDetectionJni;
import com.huaweicloud.ei.hwpersondetectionlibrary.HW_INIT;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * 获得此类 {@link HwFaceRec#getInstance(Context context)}
 * 然后调用{@link HwFaceRec#hasFace(String path)}{@link HwFaceRec#hasFace(Bitmap bitmap)}
 */
public class HwFaceRec {
	private static String TAG = HwFaceRec.class.getSimpleName();

    /**
     * volatile makes a thread that sees a non-null instance also see its fully built fields, which
     * the double-checked locking in getInstance depends on.
     */
    private volatile static HwFaceRec instance = null;

	private HWPersonDetectionJni mDetection;
    /**
     * Stays -1 until init gets a code back from the SDK, and stays -1 if init throws; only 0 lets
     * hasFace(String) run.
     */
    private int mStatus = -1;
    private Context mAppContext;

    private HwFaceRec(Context context) {
        init(context);
    }

    public static HwFaceRec getInstance(Context context) {
        if(instance == null) {
            synchronized (HwFaceRec.class) {
                if(instance == null) {
                    instance = new HwFaceRec(context);
                }
            }
        }
        return instance;
    }

    private void init(Context context) {
        // The constructor runs once, so this guard only matters if init is reached again.
        if(mStatus == 0) {
            LogN.d("hw sdk already init.");
            return;
        }

        try {
            // Only the application context is kept, so an Activity passed in is not held for the
            // life of the singleton.
            mAppContext = context.getApplicationContext();
            mDetection = new HWPersonDetectionJni();

            String ak = "YOUR_ACCESS_KEY";
            String sk = "YOUR_SECRET_KEY";
            String projectId  = "c";
            String region = "d";
            HW_INIT hw_init= new HW_INIT(ak, sk, projectId, region);

            mStatus = mDetection.hw_human_init(hw_init, mAppContext);
            if(mStatus != 0) {
                LogN.e(TAG, "初始化失败，不能进行人脸检测, status is: " + mStatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasFace(Bitmap bitmap) {
        int detType = 0;
        try {
            List<DetectionResult> result = mDetection.hw_face_detect(bitmap, detType);
            // A null or empty result list means no face; SDK exceptions are rethrown unchecked,
            // whereas hasFace(String) turns them into false.
            return null != result && result.size() > 0;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The callback runs on the executor's thread; if hasFace(String) throws, onResult is never
     * called and the exception goes to the executor.
     */
    public void hasFaceOnExecutor(Executor executor, String path, Result<Boolean> result){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean hasFace = hasFace(path);
                result.onResult(hasFace);
            }
        });
    }

    public boolean hasFace(String path) {
        if(mStatus != 0) {
            LogN.e(TAG, "初始化失败，不能进行人脸检测...");
            // An SDK that failed to start is reported by throwing, while detection errors later
            // give false.
            throw new IllegalStateException("init hw sdk fail.");
        }
        LogN.d(TAG, "hasFace start...");
        //加载图片
        Bitmap originBitmap = BitmapUtil.loadBitmap(path, 200);
        //超过2MB的图片先缩小一半
	    Bitmap newBitmap;
	    boolean hasFace = false;
        // For a freshly decoded bitmap the allocation is width times height times bytes per pixel,
        // so a 1000×600 ARGB_8888 image takes 2,400,000 bytes, above the 2,097,152-byte limit, and
        // is scaled to 500×300, a quarter of the memory.
        if(getBitmapSize(originBitmap) > 2 * 1024 * 1024) {
            newBitmap = compress(originBitmap);
        } else {
            newBitmap = originBitmap;
        }
        try {
	        List<DetectionResult> result = mDetection.hw_face_detect(newBitmap, 0);
	        hasFace = null != result && result.size() > 0;
	        LogN.d(TAG, "image:-->" + path + "<---hasFace is:-->" + Boolean.toString(hasFace));
        } catch (Exception e) {
            // Any exception from detection is swallowed and reported as no face.
            return false;
        }
        return hasFace;
    }

    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }

    private Bitmap compress(Bitmap image) {
        Matrix matrix = new Matrix();
        matrix.setScale(0.5f, 0.5f);
        // The half-scale matrix with filtering yields a new bitmap of half the width and height,
        // and the source bitmap is left as it was.
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
    }
}
