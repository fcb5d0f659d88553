/*
 * Result code plus the notices in the order sent; the list is null when the server sends none.
 */
package com.evrelin.homebox.network.model.noticelist;

import com.evrelin.homebox.network.base.ApiResponse;

import java.util.List;

public class NoticeListResponse extends ApiResponse {

    private List<NoticeDto> noticeList;

    public List<NoticeDto> getNoticeList() {
        return noticeList;
    }
}
