/*
 * Shows a resource's details in a bottom popup that slides in and out over 300 ms, filled through
 * data binding. onCreateContentView binds the inflated layout and keeps the binding.
 * showPopupWindow shows the popup first, then hands the ResourceVo to the binding.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.databinding.DataBindingUtil;

import com.evrelin.homebox.R;
import com.evrelin.homebox.databinding.PopupPictureInfoBinding;
import com.evrelin.homebox.network.model.resource_info.ResourceVo;

import razerdp.basepopup.BasePopupWindow;

public class PictureInfoBottomPopup extends BasePopupWindow {

    private ResourceVo resourceVo;
    private PopupPictureInfoBinding binding;

    public PictureInfoBottomPopup(Context context, ResourceVo resourceVo) {
        super(context);
        this.resourceVo = resourceVo;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1f, 0f, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 300);
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_picture_info);
        binding = (PopupPictureInfoBinding) DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Posting to the root view's queue delays setting the data until work already queued on
        // that thread, including the show, has run.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                binding.setRes(resourceVo);
            }
        });
    }
}
