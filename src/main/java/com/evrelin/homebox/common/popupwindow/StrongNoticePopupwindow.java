/*
 * Shows a notice popup with a title, content text and an avatar, and reports user touches to one
 * listener as an int code. The constructor finds the views and registers the click and touch
 * handlers. setData may be called afterwards; each call overwrites the stored strings and applies
 * them again. Tapping the agree image reports CLICK_TYPE_SURE, tapping the body reports
 * CLICK_TYPE_OTHER, and a press on the outer container reports CLICK_TYPE_CANCEL.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.common.view.RoundImageView;

import razerdp.basepopup.BasePopupWindow;

public class StrongNoticePopupwindow extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private LinearLayout body;
    private RoundImageView rivAvatar;
    private ImageView agree;
    private RelativeLayout all;
    private String titles;
    private String contents;
    private String avatar;
    private TextView tvTitle;
    private TextView tvContent;

    /**
     * These codes are instance fields rather than static ones, so callers read them through a
     * popup instance; values 1 to 3 are what onItemClick receives as style.
     */
    public final int CLICK_TYPE_SURE = 1;
    public final int CLICK_TYPE_OTHER = 2;
    public final int CLICK_TYPE_CANCEL = 3;

    public StrongNoticePopupwindow(Context context) {
        super(context);
        mContext = context;

        initView();
        initListener();
    }

    public void setData(String title, String content, String avatar) {
        this.titles = title;
        this.contents = content;
        this.avatar = avatar;
        initData();
    }

    /**
     * A null or empty value skips its update, so that view keeps whatever it already shows, either
     * the layout default or the value from an earlier setData call.
     */
    private void initData() {
        if (titles != null && !titles.isEmpty())
            tvTitle.setText(titles);
        if (contents != null && !contents.isEmpty())
            tvContent.setText(contents);
        if (avatar != null && !avatar.isEmpty())
            LoadResourceHelper.getIntence().loadAvatar(mContext, avatar, rivAvatar);
    }

    private void initView() {
        body = (LinearLayout) this.findViewById(R.id.strong_notice_lin_body);
        agree = (ImageView) this.findViewById(R.id.strong_notice_iv_agree);
        rivAvatar = (RoundImageView) this.findViewById(R.id.strong_notice_riv_avatar);

        tvTitle = (TextView) this.findViewById(R.id.strong_notice_tv_title);
        tvContent = (TextView) this.findViewById(R.id.strong_notice_tv_content);
    }

    @Override
    public View onCreateContentView() {
        return this.createPopupById(R.layout.fragment_notice_dialog);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 400);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 400);
    }

    private void initListener() {
        body.setOnClickListener(this);
        agree.setOnClickListener(this);
        // The outer container uses a touch listener instead of a click listener, so CANCEL is sent
        // on the initial press rather than when the finger lifts.
        this.findViewById(R.id.strong_notice_rl_all).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (listener != null) {
                            listener.onItemClick(CLICK_TYPE_CANCEL);
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's normal touch handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every branch checks for a null listener because setListener is optional and may be
        // called after the popup is built.
        switch (v.getId()) {
            case R.id.strong_notice_iv_agree:
                if (listener != null) {
                    listener.onItemClick(CLICK_TYPE_SURE);
                }
                break;
            case R.id.strong_notice_lin_body:
                if (listener != null) {
                    listener.onItemClick(CLICK_TYPE_OTHER);
                }
                break;
            case R.id.strong_notice_rl_all:
                break;
            default:
                break;
        }
    }

    /**
     * Public and settable directly as well as through setListener; it is read at the moment of
     * each tap.
     */
    public OnStrongNoticeClickListener listener;

    public void setListener(OnStrongNoticeClickListener listener) {
        this.listener = listener;
    }

    public interface OnStrongNoticeClickListener {
        void onItemClick(int style);
    }
}
