/*
 * The constructor connects the three option texts in the content view to this class's single click
 * handler. Family and friend clicks go to the listener, and any other click dismisses the popup.
 * Both showing and dismissing slide vertically over 300 ms.
 */
package com.evrelin.homebox.contact.view.indexbar.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.evrelin.homebox.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom popup asking whether a person is added as family or as friend; cancel just closes it.
 */
public class AddFamilyFriendPopupwindow extends BasePopupWindow implements View.OnClickListener {

    private OnAddFamilyFriendListener listener;

    public AddFamilyFriendPopupwindow(Context context) {
        super(context);
        findViewById(R.id.popup_add_family_friend_tv_family).setOnClickListener(this);
        findViewById(R.id.popup_add_family_friend_tv_friend).setOnClickListener(this);
        findViewById(R.id.popup_add_family_friend_tv_cancel).setOnClickListener(this);
    }

    public void setListener(OnAddFamilyFriendListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_add_family_friend);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The popup moves from one full height below (1) up into place (0) in 300 ms; the dismiss
        // animation runs the reverse.
        return getTranslateVerticalAnimation(1, 0, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 300);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.popup_add_family_friend_tv_family) {
            // Family and friend clicks leave the popup open, and with no listener set they do
            // nothing. Only the cancel branch dismisses it here.
            if (listener != null) listener.onAddFamily();
        } else if (id == R.id.popup_add_family_friend_tv_friend) {
            if (listener != null) listener.onAddFriend();
        } else {
            dismiss();
        }
    }

    public interface OnAddFamilyFriendListener {
        void onAddFamily();

        void onAddFriend();
    }
}
