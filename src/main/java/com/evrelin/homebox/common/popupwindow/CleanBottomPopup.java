/*
 * Bottom sheet built from popup_clean_bottom. The constructor's findViewById calls depend on the
 * content view from onCreateContentView already existing once super(context) returns. Showing
 * slides the sheet up and dismissing slides it down, 300 ms each way. The clean button never
 * dismisses the sheet, so closing it after cleaning is up to the listener.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.evrelin.homebox.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom sheet that asks to clear the cache: "clean" tells the listener, "cancel" dismisses.
 */
public class CleanBottomPopup extends BasePopupWindow {

    public interface OnCleanClickListener {
        void cleanClickListener();
    }

    private OnCleanClickListener mListener;

    public CleanBottomPopup(Context context) {
        super(context);
        findViewById(R.id.clean_popup_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping clean does nothing and the sheet stays open.
                if (mListener != null) {
                    mListener.cleanClickListener();
                }
            }
        });
        findViewById(R.id.clean_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_clean_bottom);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Moves from offset 1f to 0f over 300 ms; the dismiss animation below runs the same path
        // in reverse, so the sheet leaves the way it came.
        return getTranslateVerticalAnimation(1f, 0f, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 300);
    }

    public void setOnCleanClickListener(OnCleanClickListener listener) {
        mListener = listener;
    }
}
