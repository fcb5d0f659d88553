/*
 * Inflates the praise and comment block of a personal-center moment into this frame and caches its
 * child views. Construction runs in a fixed order: inflate, then initView, then initListener.
 * initView looks the children up in the inflated layout. initListener attaches to llShow, which
 * stays null until initView has run. No method here sets the counts or any text, so they keep
 * whatever the layout gives them.
 */
package com.evrelin.homebox.personalcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.R;
import com.evrelin.homebox.moments.widget.ViewMomentCommentPraise;

/**
 * 个人中心动态点赞评论信息
 */
public class ViewPersonalMomentCommentPraise extends FrameLayout {
    private Context context;

    private LinearLayout llPraise;  //赞布局
    private LinearLayout llComment; //评论布局
    private LinearLayout llShow;    //点赞评论展示布局
    private TextView tvPraisecount; //赞数量
    private TextView tvCommentcount;    //评论数量
    private TextView tvShow;
    private ImageView ivShow;
    private ViewMomentCommentPraise viewCommentPraise;  //评论点赞详情

    public ViewPersonalMomentCommentPraise(Context context) {
        this(context, null);
    }

    public ViewPersonalMomentCommentPraise(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPersonalMomentCommentPraise(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attaching to this frame lets findViewById on this reach the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_personal_moment_comment_praise, this, true);
        initView();
        initListener();
    }

    private void initView() {
        llPraise = findViewById(R.id.view_personal_moment_comment_praise_ll_praise);
        llComment = findViewById(R.id.view_personal_moment_comment_praise_ll_comment);
        llShow = findViewById(R.id.view_personal_moment_comment_praise_ll_show);
        tvPraisecount = findViewById(R.id.view_personal_moment_comment_praise_tv_praisecount);
        tvCommentcount = findViewById(R.id.view_personal_moment_comment_praise_tv_commentcount);
        tvShow = findViewById(R.id.view_personal_moment_comment_praise_tv_show);
        ivShow = findViewById(R.id.view_personal_moment_comment_praise_iv_show);
        viewCommentPraise = findViewById(R.id.view_personal_moment_comment_praise_view_commentpraise);
    }

    private void initListener() {
        // Setting a listener makes llShow clickable, so taps on it are taken here and don't pass
        // to a parent.
        llShow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
