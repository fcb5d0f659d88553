package com.evrelin.homebox.network.model.noticelist;

/**
 * One notice; noticeExIf holds its extra values as a JSON object (homeId, userId, ...).
 */
public class NoticeDto {

    private String noticeId;

    private String noticeExIf;

    public String getNoticeId() {
        return noticeId;
    }

    public String getNoticeExIf() {
        return noticeExIf;
    }
}
