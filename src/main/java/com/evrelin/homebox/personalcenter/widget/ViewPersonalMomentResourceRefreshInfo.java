/*
 * Shows a resource-update summary for a personal-center moment, using two text lines filled in by
 * setData. The three-argument constructor inflates the layout into this frame, caches the children
 * in initView, then calls setData. setData writes to tvDesc and tvInfo, which stay null until
 * initView finds them, so it has to come after.
 */
package com.evrelin.homebox.personalcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.R;

/**
 * 个人中心动态更新资源信息
 */
public class ViewPersonalMomentResourceRefreshInfo extends FrameLayout {
    private Context context;

    private TextView tvDesc;
    private TextView tvCount;
    private TextView tvInfo;
    private ImageView ivInfo;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private LinearLayout linRes;
    private LinearLayout linInfo;

    public ViewPersonalMomentResourceRefreshInfo(Context context) {
        this(context, null);
    }

    public ViewPersonalMomentResourceRefreshInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPersonalMomentResourceRefreshInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_personal_moment_resource_refresh_info, this, true);
        initView();
        setData();
    }

    private void initView() {
        tvDesc = findViewById(R.id.view_personal_moment_resource_refresh_info_tv_desc);
        tvCount = findViewById(R.id.view_personal_moment_resource_refresh_info_tv_count);
        tvInfo = findViewById(R.id.view_personal_moment_resource_refresh_info_tv_info);
        ivInfo = findViewById(R.id.view_personal_moment_resource_refresh_info_iv_info);
        iv1 = findViewById(R.id.view_personal_moment_resource_refresh_info_iv1);
        iv2 = findViewById(R.id.view_personal_moment_resource_refresh_info_iv2);
        iv3 = findViewById(R.id.view_personal_moment_resource_refresh_info_iv3);
        linRes = findViewById(R.id.view_personal_moment_resource_refresh_info_lin_res);
        linInfo = findViewById(R.id.view_personal_moment_resource_refresh_info_lin_info);
    }

    /**
     * Only tvDesc and tvInfo are written. tvCount, ivInfo, the three image views and both
     * LinearLayouts keep what the layout set.
     */
    public void setData() {
        tvDesc.setText("更新了" + 128 + "张照片到《我的小家》");
        // Concatenation runs left to right and turns each int into text; two spaces separate the
        // picture count from the video count.
        tvInfo.setText("更新" + 100 + "张图片  " + 28 + "个视频");
    }
}
