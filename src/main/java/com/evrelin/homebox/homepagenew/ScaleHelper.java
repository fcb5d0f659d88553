/*
 * Holds one static calculation of PhotoView zoom levels.
 */
package com.evrelin.homebox.homepagenew;

/**
 * Scale helpers for photos shown in the home page's PhotoViews.
 */
public class ScaleHelper {

    /**
     * The PhotoView scale (1 = the whole photo fitted inside the view) at which the photo fills
     * the view in both directions. 1 when a size is unknown.
     */
    public static float matchPhotoShowScale(int photoWidth, int photoHeight, int viewWidth, int viewHeight) {
        if (photoWidth <= 0 || photoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return 1f;
        }
        float scaleX = (float) viewWidth / photoWidth;
        float scaleY = (float) viewHeight / photoHeight;
        // Example: a 1000x500 photo in a 500x500 view gives scaleX 0.5 and scaleY 1, so the result
        // is 1 / 0.5 = 2.
        return Math.max(scaleX, scaleY) / Math.min(scaleX, scaleY);
    }
}
