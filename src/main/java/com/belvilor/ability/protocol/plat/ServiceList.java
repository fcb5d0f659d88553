/*
 * Carries the platform page addresses found inside the platform reply, plus a description text.
 * parseFrom and toJson use the same eleven keys, each equal to its field name, so an object
 * written by toJson and read back by parseFrom restores every field. Both methods call the
 * JsonBean base first, so whatever the base reads or writes comes before these keys.
 */
package com.belvilor.ability.protocol.plat;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description 平台获取初始化地址信息<br/>
 */
public class ServiceList extends JsonBean {
    /**
     * 邀请分享H5地址
     */
    private String inviteUrl;
    /**
     * 邀请下载H5页面地址
     */
    private String inviteDownloadUrl;
    /**
     * APP下载地址
     */
    private String downLoadUrl;
    /**
     * 隐私协议
     */
    private String privacyProtocolUrl;
    /**
     * 服务协议
     */
    private String serviceProtocolUrl;
    /**
     * 客服与反馈
     */
    private String helpResponseUrl;
    /**
     * 许愿求助
     */
    private String expectUrl;
    /**
     * 图片视频分享
     */
    private String imageVideoShareUrl;
    /**
     * 购买设备
     */
    private String devBuyUrl;
    /**
     * 活动地址
     */
    private String activityUrl;

    /**
     * Free text read and written under the key description; unlike the ten URL fields,
     * PlatGetResponse.toJson does not copy it.
     */
    private String description;

    @Override
    public JSONObject toJson() {
        // Keys are added in field order, and putOpt skips null fields, so an instance with nothing
        // set yields only what super.toJson produced.
        JSONObject mainObject = super.toJson();
        try {
            mainObject.putOpt("inviteUrl", getInviteUrl());
            mainObject.putOpt("inviteDownloadUrl", getInviteDownloadUrl());
            mainObject.putOpt("downLoadUrl", getDownLoadUrl());
            mainObject.putOpt("privacyProtocolUrl", getPrivacyProtocolUrl());
            mainObject.putOpt("serviceProtocolUrl", getServiceProtocolUrl());
            mainObject.putOpt("helpResponseUrl", getHelpResponseUrl());
            mainObject.putOpt("expectUrl", getExpectUrl());
            mainObject.putOpt("imageVideoShareUrl", getImageVideoShareUrl());
            mainObject.putOpt("devBuyUrl", getDevBuyUrl());
            mainObject.putOpt("activityUrl", getActivityUrl());
            mainObject.putOpt("description", getDescription());
        } catch (JSONException e) {
            // A JSONException stops the remaining puts; the object is still returned with the keys
            // added up to that point.
            LogN.x(e);
        }
        return mainObject;
    }

    @Override
    public void parseFrom(JSONObject object) {
        // After the base class parses, every setter below is called unconditionally, so each parse
        // replaces all eleven values, even for keys absent from the object, with whatever
        // obtString gives for them.
        super.parseFrom(object);
        setInviteUrl(obtString(object,"inviteUrl"));
        setInviteDownloadUrl(obtString(object,"inviteDownloadUrl"));
        setDownLoadUrl(obtString(object,"downLoadUrl"));
        setPrivacyProtocolUrl(obtString(object,"privacyProtocolUrl"));
        setServiceProtocolUrl(obtString(object,"serviceProtocolUrl"));
        setHelpResponseUrl(obtString(object,"helpResponseUrl"));
        setExpectUrl(obtString(object,"expectUrl"));
        setImageVideoShareUrl(obtString(object,"imageVideoShareUrl"));
        setDevBuyUrl(obtString(object,"devBuyUrl"));
        setActivityUrl(obtString(object,"activityUrl"));
        setDescription(obtString(object,"description"));
    }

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

    public String getImageVideoShareUrl() {
        return imageVideoShareUrl;
    }

    public void setImageVideoShareUrl(String imageVideoShareUrl) {
        this.imageVideoShareUrl = imageVideoShareUrl;
    }

    public String getExpectUrl() {
        return expectUrl;
    }

    public void setExpectUrl(String expectUrl) {
        this.expectUrl = expectUrl;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
