/*
 * Bottom popup that shows the details of one ResourceVo through data binding. The resource is
 * stored by the constructor, and the binding is created from the inflated layout in
 * onCreateContentView. showPopupWindow then hands the resource to the binding once the popup has
 * been shown.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.databinding.DataBindingUtil;

import com.evrelin.homebox.R;
import com.evrelin.homebox.databinding.PopupVideoInfoBinding;
import com.evrelin.homebox.network.model.resource_info.ResourceVo;

import razerdp.basepopup.BasePopupWindow;

public class VideoInfoBottomPopup extends BasePopupWindow {

    private PopupVideoInfoBinding mBinding;
    private ResourceVo mResourceVo;

    public VideoInfoBottomPopup(Context context, ResourceVo resourceVo) {
        super(context);
        mResourceVo = resourceVo;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 300);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_video_info);
        // The binding is kept so that the resource can be set on it later, from showPopupWindow.
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();

        // Posting to the root view defers setRes to a later turn of the UI thread's queue, after
        // the show call has returned.
        mBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                mBinding.setRes(mResourceVo);
            }
        });
    }


}
