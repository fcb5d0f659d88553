/*
 * Checks whether an image contains a face using the HWPersonDetectionJni detector. The constructor
 * initialises the detector once per instance with credentials and the application context.
 */
package com.evrelin.homebox.utils;

import android.graphics.Bitmap;
import android.net.Uri;

import com.evrelin.homebox.base.MyApplication;
import com.huaweicloud.ei.hw_person_detection.DetectionResult;
import com.huaweicloud.ei.hwpersondetectionlibrary.HWPersonDetectionJni;
import com.huaweicloud.ei.hwpersondetectionlibrary.HW_INIT;

import java.util.List;

public class FaceRecognitionUtils {
    private final int mStatus;

    /**
     * Field initialisers run before the constructor body, so the detector already exists when
     * hw_human_init is called on it.
     */
    private final HWPersonDetectionJni mDetection = new HWPersonDetectionJni();


    /**
     * 人脸识别
     *
     * @return 有脸 or 无脸
     */
    public boolean hasFace(Uri uri) {
        return hasFace(getBitmapByUri(uri));
    }

    private boolean hasFace(Bitmap bitmap) {

        List<DetectionResult> results = null;
        try {
            // Checked exceptions from the detector are rethrown unchecked, so callers get a
            // RuntimeException instead of a false result.
            results = mDetection.hw_face_detect(bitmap, 0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Returns true only for a non-null, non-empty result list.
        return results != null && results.size() > 0;
    }

    private Bitmap getBitmapByUri(Uri uri) {
        return null;
    }

    public FaceRecognitionUtils() {
        mStatus = mDetection.hw_human_init(new HW_INIT("YOUR_ACCESS_KEY",
                "YOUR_SECRET_KEY", "c", "d"), MyApplication.getAppContext());
    }
}
