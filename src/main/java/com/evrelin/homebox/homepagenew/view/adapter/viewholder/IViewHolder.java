/*
 * Lifecycle hooks a view holder implements for resetting and for being recycled.
 */
package com.evrelin.homebox.homepagenew.view.adapter.viewholder;

public interface IViewHolder {
    
    /**
     * 重置
     */
    void onReset();
    
    /**
     * viewHolder 被回收时调用
     */
    void onRecycled();
}
