/*
 * Holds ten URL strings, one per field, each with a plain getter and setter and no validation or
 * defaults. A caller reads whichever link it needs after the object has been filled, and any URL
 * the source did not supply remains null. The field names matter beyond Java: a reflection-based
 * JSON mapper matches keys to these names, so renaming one silently stops it being filled.
 */
package com.evrelin.homebox.network.model.platget;

public class ServiceUrlList {

    /**
     * Every field starts null, so callers must null-check before opening or parsing a URL.
     */
    private String inviteUrl;
    private String devBuyUrl;
    private String inviteDownloadUrl;
    /**
     * Spelled with a capital L in downLoadUrl and getDownLoadUrl, unlike inviteDownloadUrl; the
     * key or accessor must keep this exact casing to match.
     */
    private String downLoadUrl;
    private String privacyProtocolUrl;
    private String serviceProtocolUrl;
    private String helpResponseUrl;
    private String expectUrl;
    private String imageVideoShareUrl;
    private String activityUrl;

    /**
     * Getters return the stored reference as is; an absent value comes back as null, not an empty
     * string.
     */
    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public String getInviteDownloadUrl() {
        return inviteDownloadUrl;
    }

    public void setInviteDownloadUrl(String inviteDownloadUrl) {
        this.inviteDownloadUrl = inviteDownloadUrl;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getPrivacyProtocolUrl() {
        return privacyProtocolUrl;
    }

    public void setPrivacyProtocolUrl(String privacyProtocolUrl) {
        this.privacyProtocolUrl = privacyProtocolUrl;
    }

    public String getServiceProtocolUrl() {
        return serviceProtocolUrl;
    }

    public void setServiceProtocolUrl(String serviceProtocolUrl) {
        this.serviceProtocolUrl = serviceProtocolUrl;
    }

    public String getHelpResponseUrl() {
        return helpResponseUrl;
    }

    public void setHelpResponseUrl(String helpResponseUrl) {
        this.helpResponseUrl = helpResponseUrl;
    }

    public String getExpectUrl() {
        return expectUrl;
    }

    public void setExpectUrl(String expectUrl) {
        this.expectUrl = expectUrl;
    }

    public String getImageVideoShareUrl() {
        return imageVideoShareUrl;
    }

    public void setImageVideoShareUrl(String imageVideoShareUrl) {
        this.imageVideoShareUrl = imageVideoShareUrl;
    }

    public String getDevBuyUrl() {
        return devBuyUrl;
    }

    public void setDevBuyUrl(String devBuyUrl) {
        this.devBuyUrl = devBuyUrl;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }
}
