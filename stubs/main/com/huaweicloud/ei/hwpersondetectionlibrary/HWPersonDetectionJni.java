// Stand-in for Huawei Cloud EI person detection's native model (HWPersonDetectionJni): faces are
// found with the platform's android.media.FaceDetector instead. Where that detector cannot run
// (no native support, as on a JVM host), a picture is reported as having no face.
package com.huaweicloud.ei.hwpersondetectionlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.FaceDetector;

import com.huaweicloud.ei.hw_person_detection.DetectionResult;

import java.util.ArrayList;
import java.util.List;

public class HWPersonDetectionJni {
    private static final int MAX_FACES = 10;

    private boolean initialized;

    /** Returns 0 when the detector is ready, -1 when settings or context are missing. */
    public int hw_human_init(HW_INIT init, Context context) {
        initialized = init != null && context != null
                && init.ak != null && !init.ak.isEmpty() && init.sk != null && !init.sk.isEmpty();
        return initialized ? 0 : -1;
    }

    /** Faces found in the bitmap; detType 0 asks for faces. */
    public List<DetectionResult> hw_face_detect(Bitmap bitmap, int detType) {
        List<DetectionResult> results = new ArrayList<>();
        if (!initialized || bitmap == null || detType != 0) {
            return results;
        }
        try {
            // FaceDetector takes RGB_565 bitmaps of even width.
            int width = bitmap.getWidth() & ~1;
            if (width < 2 || bitmap.getHeight() < 2) {
                return results;
            }
            Bitmap rgb565 = Bitmap.createBitmap(width, bitmap.getHeight(), Bitmap.Config.RGB_565);
            new Canvas(rgb565).drawBitmap(bitmap, 0, 0, null);
            FaceDetector.Face[] faces = new FaceDetector.Face[MAX_FACES];
            int found = new FaceDetector(width, rgb565.getHeight(), MAX_FACES).findFaces(rgb565, faces);
            for (int i = 0; i < found; i++) {
                PointF mid = new PointF();
                faces[i].getMidPoint(mid);
                float half = faces[i].eyesDistance();
                results.add(new DetectionResult(
                        new RectF(mid.x - half, mid.y - half, mid.x + half, mid.y + 1.5f * half),
                        faces[i].confidence()));
            }
        } catch (RuntimeException | LinkageError e) {
            results.clear();
        }
        return results;
    }
}
