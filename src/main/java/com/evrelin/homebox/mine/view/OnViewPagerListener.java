/*
 * Callbacks a paging view fires when setup ends, a page is released, or selected.
 */
package com.evrelin.homebox.mine.view;

import android.view.View;

public interface OnViewPagerListener {
    void onInitComplete(View view);//初始化完成

    void onPageRelease(boolean isNext, int position,View view);//完全释放

    void onPageSelected(int position, boolean isBottom,View view);//选中
}
