/*
 * Compound view for the moments header. It inflates its layout into itself, finds the back and add
 * icons, the title, description, user name and avatar, and hides the back icon.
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
import com.evrelin.homebox.common.view.RoundImageView;

public class ViewMomentHead extends FrameLayout {
    private Context context;

    public ViewMomentHead(@NonNull Context context) {
        this(context, null);
    }

    public ViewMomentHead(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewMomentHead(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before initView, because findViewById only finds children already
        // attached to this view.
        LayoutInflater.from(context).inflate(R.layout.view_moment_head, this, true);
        initView();
    }

    private void initView(){
        ivBack = findViewById(R.id.view_moment_head_iv_back);
        ivAdd = findViewById(R.id.view_moment_head_iv_add);
        tvTitle = findViewById(R.id.view_moment_head_tv_title);
        tvDesc = findViewById(R.id.view_moment_head_tv_desc);
        tvUser = findViewById(R.id.view_moment_head_tv_user);
        rivAvatar = findViewById(R.id.view_moment_head_riv_avatar);
        // INVISIBLE rather than GONE keeps the icon's space, so the title and other children keep
        // their positions.
        ivBack.setVisibility(INVISIBLE);


    }

    private ImageView ivBack;

    private ImageView ivAdd;

    private TextView tvTitle;

    private TextView tvDesc;

    private TextView tvUser;

    private RoundImageView rivAvatar;
}
