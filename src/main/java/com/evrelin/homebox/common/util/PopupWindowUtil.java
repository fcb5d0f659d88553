/*
 * Works out where to place a popup relative to its anchor view. It compares the screen room below
 * the anchor with the popup's measured height. Both methods measure the content view again on each
 * call.
 */
package com.evrelin.homebox.common.util;

import android.util.DisplayMetrics;
import android.view.View;

/**
 * Places a popup next to its anchor: below it when there is room, above it otherwise.
 */
public class PopupWindowUtil {

    /**
     * Screen position {x, y} for showAtLocation: x puts the popup against the right screen edge,
     * y just below the anchor, or just above it when the popup would not fit below.
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView) {
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        DisplayMetrics metrics = anchorView.getResources().getDisplayMetrics();
        // Measuring with no constraints gives the popup's natural size before it is shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();
        int[] windowPos = new int[2];
        // The x value places the popup's right edge on the screen's right edge, whatever the
        // anchor's x. A popup wider than the screen gets a negative x.
        windowPos[0] = metrics.widthPixels - windowWidth;
        if (isShowUpOrDown(anchorView, contentView)) {
            // For example, with a screen height of 2000, an anchor top of 1500, an anchor height
            // of 100 and a popup height of 500, only 400 px remain below. The popup goes above, at
            // y = 1000.
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[1] = anchorLoc[1] + anchorView.getHeight();
        }
        return windowPos;
    }

    /** True when the popup does not fit below the anchor and must show above it. */
    public static boolean isShowUpOrDown(View anchorView, View contentView) {
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int screenHeight = anchorView.getResources().getDisplayMetrics().heightPixels;
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The free space is measured from the anchor's bottom edge to the bottom of the display
        // metrics height.
        return screenHeight - anchorLoc[1] - anchorView.getHeight() < contentView.getMeasuredHeight();
    }
}
