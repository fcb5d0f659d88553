package com.evrelin.homebox.homepage.view;

import android.view.View;

/**
 * 页面初始化完成、页面选中、页面释放的监听器
 */
public interface OnViewPagerListener {

    //ViewPager 初始化完成后的回调(View 一般是 recyclerView添加的 第一个 itemView)
    void onInitComplete(View itemView);

    //页面选中的回调，isBottom 表示是否为最后一项
    void onPageSelected(int position, boolean isBottom, View itemView);

    /**
     * ViewPagerLayoutManager passes isNext true when its last scroll step was zero or forward.
     */
    void onPageRelease(boolean isNext, int position, View itemView);
}
