/*
 * A FrameLayout that inflates a summary layout for an update entry. It looks up an avatar, several
 * text views, a resource row, three image slots and an icon. After binding them it writes fixed
 * text into the name, add-time and refresh-info views through setData. Callers can run setData
 * again later, but it always writes the same text.
 */
package com.evrelin.homebox.moments.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.view.RoundImageView;

/**
 * 文件描述：控件——更新详细信息
 */
public class ViewMomentResourceRefreshInfo extends FrameLayout{

    private Context context;

    private RoundImageView rivAvatar; //头像
    private TextView tvName; //名字
    private TextView tvAddtime; //更新时间
    private TextView tvCount; //数目
    private TextView tvRefreshinfo; //更新通知
    private LinearLayout linRes; //多张资源
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private ImageView ivIcon; //Play 和 图集图标


    public ViewMomentResourceRefreshInfo(Context context) {
        this(context, null);
    }

    public ViewMomentResourceRefreshInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors route through here. Inflation must come before initView because
     * every lookup searches the views that were just attached to this layout.
     */
    public ViewMomentResourceRefreshInfo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_moment_resource_refresh_info, this, true);

        initView();
    }

    /**
     * setData is called last because it dereferences tvName, tvAddtime and tvRefreshinfo, which
     * are null until the lookups above have run.
     */
    private void initView(){
        rivAvatar = (RoundImageView) findViewById(R.id.view_moment_resource_refresh_info_riv_avatar);
        tvName = (TextView) findViewById(R.id.view_moment_resource_refresh_info_tv_name);
        tvAddtime = (TextView) findViewById(R.id.view_moment_resource_refresh_info_tv_addtime);
        tvCount = (TextView) findViewById(R.id.view_moment_resource_refresh_info_tv_count);
        tvRefreshinfo = (TextView) findViewById(R.id.view_moment_resource_refresh_info_tv_refreshinfo);
        linRes = (LinearLayout) findViewById(R.id.view_moment_resource_refresh_info_lin_res);
        iv1 = (ImageView) findViewById(R.id.view_moment_resource_refresh_info_iv1);
        iv2 = (ImageView) findViewById(R.id.view_moment_resource_refresh_info_iv2);
        iv3 = (ImageView) findViewById(R.id.view_moment_resource_refresh_info_iv3);
        ivIcon = (ImageView) findViewById(R.id.view_moment_resource_refresh_info_iv_icon);

        //业务逻辑处理
        setData();
    }

    /**
     * 函数名字：setData()
     * 函数功能：设置显示的数据
     */
    public void setData(){
        // No parameters are taken. Each call overwrites the same three text views with constant
        // Chinese strings, and the other bound views are left as the layout defines them.
        tvName.setText("我的小家");
        tvAddtime.setText("3分钟前");
        tvRefreshinfo.setText("更新100张图片  28个视频");
    }


}
