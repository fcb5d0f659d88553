/*
 * Builds one moment item by inflating its layout into this frame, caching the child views, then
 * filling them in. Every constructor ends in the three-argument one. It must inflate before
 * initView so findViewById can reach the children, and it must run initView before setData so the
 * fields are set. setData hides the audio and text views and writes a fixed description.
 */
package com.evrelin.homebox.personalcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.R;
import com.evrelin.homebox.moments.widget.ViewAudioInfo;
import com.evrelin.homebox.moments.widget.ViewMomentResource;

/**
 * 个人中心动态item 普通类型
 */
public class ItemPersonalMomentDynNormal extends FrameLayout{

    private Context context;

    private ViewAudioInfo viewAudio;
    private TextView tvDesc;
    private TextView tvText;
    private ViewMomentResource viewResource;
    private ViewPersonalMomentCommentPraise viewComment;

    public ItemPersonalMomentDynNormal(Context context) {
        this(context, null);
    }

    public ItemPersonalMomentDynNormal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemPersonalMomentDynNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Passing this with attach set to true makes the layout a child of this frame, so
        // findViewById on this finds its views.
        LayoutInflater.from(context).inflate(R.layout.item_personal_moment_dyn_normal, this, true);
        initView();
        setData();
    }

    private void initView() {
        viewAudio = findViewById(R.id.item_personal_moment_dyn_normal_view_audio);
        tvDesc = findViewById(R.id.item_personal_moment_dyn_normal_tv_desc);
        tvText = findViewById(R.id.item_personal_moment_dyn_normal_tv_text);
        viewResource = findViewById(R.id.item_personal_moment_dyn_normal_view_resource);
        viewComment = findViewById(R.id.item_personal_moment_dyn_normal_view_comment);
    }

    /**
     * Public, so callers can run it again later; it needs initView to have filled the fields
     * first.
     */
    public void setData() {
        viewAudio.setVisibility(GONE);
        tvDesc.setText("我家的超酷小妮子～");
        tvText.setVisibility(GONE);
    }
}
