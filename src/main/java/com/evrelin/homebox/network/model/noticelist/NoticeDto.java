/*
 * Filled by Gson. noticeExIf is kept as a string, so a caller parses it itself. A notice's
 * noticeId is the value a NoticeListRequest takes to fetch the notices after it.
 */
package com.evrelin.homebox.network.model.noticelist;

/**
 * One notice; noticeExIf holds its extra values as a JSON object (homeId, userId, ...).
 */
public class NoticeDto {

    private String noticeId;

    private String noticeExIf;

    /** Who asks to join, and the home asked. */
    private String userName;

    private String homeName;

    public String getNoticeId() {
        return noticeId;
    }

    public String getNoticeExIf() {
        return noticeExIf;
    }

    public String getUserName() {
        return userName;
    }

    public String getHomeName() {
        return homeName;
    }
}
