/*
 * Read-only holder filled by Gson by field name, since there are no setters. Every field is a
 * string, counters and flags included, so the values reach callers exactly as the server wrote
 * them.
 */
package com.evrelin.homebox.network.model.resource_detail;

/**
 * One dynamic with its resource, counters and publisher, as the detail call returns it.
 */
public class DynamicDto {

    private String browseCount;

    private String buildTime;

    private String createTime;

    private String commentCount;

    private String dynDesc;

    private String dynId;

    private String homeId;

    private String isPraised;

    private String praiseCount;

    private String releaseTime;

    private String resBPreviewUrl;

    private String resPreviewUrl;

    private String resExIf;

    private String resId;

    private String resType;

    private String resName;

    private String resUrl;

    private String shareCount;

    private String userAvatar;

    private String userId;

    private String userName;

    private String visitType;

    /**
     * A caller that needs the count as a number parses it, and must handle null when the field is
     * absent.
     */
    public String getBrowseCount() {
        return browseCount;
    }

    public String getBuildTime() {
        return buildTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getDynDesc() {
        return dynDesc;
    }

    public String getDynId() {
        return dynId;
    }

    public String getHomeId() {
        return homeId;
    }

    /**
     * The flag as sent; this class gives its values no meaning.
     */
    public String getIsPraised() {
        return isPraised;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getResBPreviewUrl() {
        return resBPreviewUrl;
    }

    public String getResPreviewUrl() {
        return resPreviewUrl;
    }

    /**
     * Extra values of the resource, as one unparsed string.
     */
    public String getResExIf() {
        return resExIf;
    }

    public String getResId() {
        return resId;
    }

    /**
     * Compared with nothing here; ResourceVo is the class that reads "2" as a video.
     */
    public String getResType() {
        return resType;
    }

    public String getResName() {
        return resName;
    }

    public String getResUrl() {
        return resUrl;
    }

    public String getShareCount() {
        return shareCount;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returned as sent, with no check against known values.
     */
    public String getVisitType() {
        return visitType;
    }
}
