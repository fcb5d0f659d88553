package com.evrelin.homebox.albumnew.model;

/**
 * Project: HomeBox
 * <p>
 * 说明: 首页排序类型
 */

public enum SortType {
    //根据拍摄时间降序排序
    ORDER_BY_SHOOT_TIME_DESC,

    //根据上传时间降序排序
    ORDER_BY_UPLOAD_TIME_DESC,

}
