// Stand-in for Huawei Cloud EI person detection's DetectionResult: one face found in a picture, as
// its box and the detector's confidence.
package com.huaweicloud.ei.hw_person_detection;

import android.graphics.RectF;

public class DetectionResult {
    final RectF box;
    final float confidence;

    public DetectionResult(RectF box, float confidence) {
        this.box = box;
        this.confidence = confidence;
    }
}
