/*
 * Bottom share sheet that slides in and out over 400 ms and offers three buttons: talk, circle and
 * cancel. The constructor wires each button to this popup's onClick, which maps the clicked view
 * id to a code and forwards it to the listener. The popup neither shares nor dismisses itself; the
 * listener decides what each code does.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.evrelin.homebox.R;

import razerdp.basepopup.BasePopupWindow;

public class ShareAppPopupwindow extends BasePopupWindow implements View.OnClickListener {
    public OnShareAppClickListener listener;

    public void setListener(OnShareAppClickListener listener) {
        this.listener = listener;
    }

    public ShareAppPopupwindow(Context context) {
        super(context);
        // Runs after super(context) because it looks up buttons inside the popup's content layout.
        initListener();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_share_app);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1f, 0f, 400);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 400);
    }

    private void initListener(){
        findViewById(R.id.popup_share_app_lin_talk).setOnClickListener(this);
        findViewById(R.id.popup_share_app_lin_circle).setOnClickListener(this);
        findViewById(R.id.popup_share_app_tv_cancel).setOnClickListener(this);
    }

    /**
     * Codes given to onItemClick: 1 for talk, 2 for circle, 3 for cancel.
     */
    public final int CLICK_TYPE_TALK = 1;
    public final int CLICK_TYPE_CIRCLE = 2;
    public final int CLICK_TYPE_CANCEL = 3;

    @Override
    public void onClick(View view) {
        // An unknown id or a missing listener means the click is ignored.
        switch (view.getId()){
            case R.id.popup_share_app_lin_circle:
                if (listener!=null){
                    listener.onItemClick(CLICK_TYPE_CIRCLE);
                }
                break;
            case R.id.popup_share_app_lin_talk:
                if (listener!=null){
                    listener.onItemClick(CLICK_TYPE_TALK);
                }
                break;
            case R.id.popup_share_app_tv_cancel:
                if (listener!=null){
                    listener.onItemClick(CLICK_TYPE_CANCEL);
                }
                break;
            default:
                break;
        }
    }

    public interface OnShareAppClickListener {
        void onItemClick(int type);
    }
}
