/*
 * Bottom popup built on BasePopupWindow that inflates the avatar layout, slides in from the bottom
 * and back out, each over 300 ms, and turns on background blur just before it is shown. The
 * constructor runs init and then initView, which is empty, so the popup is fully set up once it is
 * constructed.
 */
package com.evrelin.homebox.personalcenter.ui.personalinfo.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.evrelin.homebox.R;

import razerdp.basepopup.BasePopupWindow;

public class GetAvatarBottomPopup extends BasePopupWindow {

    public GetAvatarBottomPopup(Context context) {
        super(context);
        init();
        initView();
    }

    private void init() {
        setAllowDismissWhenTouchOutside(true);
        setOnBeforeShowCallback(new OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View popupContentView, View anchorView, boolean alignMent) {
                setBlurBackgroundEnable(true);
                // Returning true lets the show go ahead; blur is enabled again before every show,
                // not only the first.
                return true;
            }
        });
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
        View view = createPopupById(R.layout.popup_get_avatar_bottom);
        return view;
    }

    private void initView() {
    }


}
