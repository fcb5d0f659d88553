/*
 * The mSpotting flag gates onPreviewFrame. startSpotAndShowRect sets it, while stopCamera,
 * onDestroy and a successful decode clear it, so each start gives at most one result. Subclasses
 * supply the decoding through processData. onDestroy also drops the delegate, so later frames
 * report to nobody even if spotting is restarted.
 */
package com.evrelin.homebox.common.view.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Scanner view: while spotting, every camera frame handed to onPreviewFrame is decoded, and the
 * first code found goes to the Delegate, which ends spotting. No camera is driven here: frames
 * come from whoever owns the camera (on this host, none).
 */
public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        /** A code was read from a frame. */
        void onScanQRCodeSuccess(String result);

        /** The camera could not be opened. */
        void onScanQRCodeOpenCameraError();
    }

    private Delegate mDelegate;
    /**
     * This is false until startSpotAndShowRect is called, so frames passed in before that are
     * ignored.
     */
    private boolean mSpotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Shows the scan box and starts reading frames. */
    public void startSpotAndShowRect() {
        mSpotting = true;
    }

    /** Stops reading frames. */
    public void stopCamera() {
        mSpotting = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** One camera frame; decoded only while spotting. */
    public void onPreviewFrame(Bitmap frame) {
        if (!mSpotting || frame == null) {
            return;
        }
        String result = processData(frame);
        // A null or empty result counts as no code, and spotting continues with the next frame.
        if (result != null && result.length() > 0) {
            // The flag is cleared before the callback, so a frame that arrives afterwards is
            // ignored. The delegate must call startSpotAndShowRect to read another code.
            mSpotting = false;
            if (mDelegate != null) {
                mDelegate.onScanQRCodeSuccess(result);
            }
        }
    }

    /** The text of the code in the frame, or null when there is none. */
    protected abstract String processData(Bitmap frame);
}
