/*
 * Compound view for a normal moment card. It inflates its own layout into itself, looks up its
 * text, voice, media, praise and comment children, and fills them with fixed sample text. The
 * constructors chain to the three-argument one. That constructor must inflate before calling
 * initView, because findViewById only searches children already added.
 */
package com.evrelin.homebox.moments.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.homebox.R;

public class ItemMomentDynNormal extends FrameLayout {
    private Context context;

    public ItemMomentDynNormal(@NonNull Context context) {
        this(context, null);
    }

    public ItemMomentDynNormal(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemMomentDynNormal(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true makes this FrameLayout the parent of the inflated layout, so the
        // children are found on this view.
        LayoutInflater.from(context).inflate(R.layout.item_moment_dyn_normal, this, true);
        initView();
    }

    private void initView() {
        tvUser = findViewById(R.id.item_moment_normal_tv_user);
        tvAddTime = findViewById(R.id.item_moment_normal_tv_addtime);
        tvDyndesc = findViewById(R.id.item_moment_normal_tv_dyndesc);
        tvDesc = findViewById(R.id.item_moment_normal_tv_desc);
        viewDynvoice = findViewById(R.id.item_moment_normal_view_dynvoice);
        viewMomentres = findViewById(R.id.item_moment_normal_view_momentres);
        ivPraise = findViewById(R.id.item_moment_normal_iv_praise);
        ivComment = findViewById(R.id.item_moment_normal_iv_comment);
        viewCommentpraise = findViewById(R.id.item_moment_normal_view_commentpraise);
        // setData runs last in initView because it writes to the text and voice fields assigned
        // just above.
        setData();
    }

    public void setData() {
        tvUser.setText("赵一凡");
        tvAddTime.setText("1小时前");
        // GONE hides the voice clip and frees its space, so the text below moves up.
        viewDynvoice.setVisibility(GONE);
        tvDyndesc.setText("我家宝宝真是酷～");
        tvDesc.setText("#家庭欢聚#");
    }

    private TextView tvUser;
    private TextView tvAddTime;
    private TextView tvDesc;
    private TextView tvDyndesc;
    private ViewAudioInfo viewDynvoice;
    private ViewMomentResource viewMomentres;
    private ImageView ivPraise, ivComment;

    private ViewMomentCommentPraise viewCommentpraise;
}
