/*
 * Event carrying the dyn id of an item whose deletion succeeded; the id is final and set only by
 * the constructor.
 */
package com.evrelin.homebox.eventbus;

/**
 * @Description: 删除动态成功
 */

public class MyDeleteDynSuccessEvent {

    private final String mDynId;

    public MyDeleteDynSuccessEvent(String dynId) {
        this.mDynId = dynId;
    }

    /**
     * 获取删除动态时携带的动态的唯一标志
     *
     * @return 动态AppDynId
     */
    public String getDynId() {
        return mDynId;
    }
}
