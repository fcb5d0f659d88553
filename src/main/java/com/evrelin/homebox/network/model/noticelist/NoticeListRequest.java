/*
 * Both values are strings, e.g. loadSize "20". With its default settings, Gson leaves a null
 * noticeId out of the body.
 */
package com.evrelin.homebox.network.model.noticelist;

/**
 * Asks for up to loadSize notices after noticeId (null for the first page).
 */
public class NoticeListRequest {

    private String noticeId;

    private String loadSize;

    public NoticeListRequest(String noticeId, String loadSize) {
        this.noticeId = noticeId;
        this.loadSize = loadSize;
    }
}
