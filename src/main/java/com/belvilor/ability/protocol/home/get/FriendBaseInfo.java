/*
 * One home shared by a friend, as listed under friendHomeList. Besides home details it carries the
 * album owner's ID and name and an isAlbumPower flag, all held as strings, including the four
 * counts that FamilyBaseInfo keeps as ints. parseFrom reads every key through the inherited
 * obtString helper, and toJson writes the same thirteen keys back, so the two directions match.
 */
package com.belvilor.ability.protocol.home.get;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：好友家庭基本信息
 *
 */
public class FriendBaseInfo extends JsonBean {
    /**
     * 家庭id
     */
    private String homeId;
    /**
     * 家庭名称
     */
    private String homeName;
    /**
     * 家庭头像
     */
    private String homeAvatar;
    /**
     * 家庭描述
     */
    private String homeDesc;

    /**
     * 家庭背景
     */
    private String background;

    /**
     * 家庭IM群组ID
     */
    private String imGroupId;

    /**
     * 相册所有者ID
     */
    private String userId;
    /**
     * 相册所有者名称
     */
    private String userName;

    /**
     * 家庭照片数量
     */
    private String photoCount;
    /**
     * 家庭视频数量
     */
    private String videoCount;
    /**
     * 家庭成员数量
     */
    private String memberCount;
    /**
     * 家庭设备数量
     */
    private String devCount;

    /**
     * 是否有查看权限
     */
    private String isAlbumPower;

    @Override
    public JSONObject toJson() {
        JSONObject obj = super.toJson();
        try {
            // Any field left null is omitted by putOpt; if a JSONException occurs it is printed,
            // and the object is returned with the keys added so far.
            obj.putOpt("homeId", getHomeId());
            obj.putOpt("homeName", getHomeName());
            obj.putOpt("homeAvatar", getHomeAvatar());
            obj.putOpt("homeDesc", getHomeDesc());
            obj.putOpt("background", getBackground());
            obj.putOpt("imGroupId", getImGroupId());
            obj.putOpt("userId", getUserId());
            obj.putOpt("userName", getUserName());
            // The counts are written as JSON strings, not numbers, so code reading this output
            // gets "5" where FamilyBaseInfo would give 5.
            obj.putOpt("photoCount", getPhotoCount());
            obj.putOpt("videoCount", getVideoCount());
            obj.putOpt("memberCount", getMemberCount());
            obj.putOpt("devCount", getDevCount());
            // isAlbumPower is passed through as text with no conversion to a boolean; this class
            // gives no meaning to its value.
            obj.putOpt("isAlbumPower", getIsAlbumPower());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public void parseFrom(JSONObject obj) {
        // Base fields are parsed first, then every key in the same order that toJson writes them.
        super.parseFrom(obj);

        setHomeId(obtString(obj, "homeId"));
        setHomeName(obtString(obj, "homeName"));
        setHomeAvatar(obtString(obj, "homeAvatar"));
        setHomeDesc(obtString(obj, "homeDesc"));
        setBackground(obtString(obj, "background"));
        setImGroupId(obtString(obj, "imGroupId"));
        setUserId(obtString(obj, "userId"));
        setUserName(obtString(obj, "userName"));
        // The counts are stored as text without any numeric check, so code that needs a number
        // must parse it and handle empty or non-numeric values itself.
        setPhotoCount(obtString(obj, "photoCount"));
        setVideoCount(obtString(obj, "videoCount"));
        setMemberCount(obtString(obj, "memberCount"));
        setDevCount(obtString(obj, "devCount"));
        setIsAlbumPower(obtString(obj, "isAlbumPower"));
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getHomeAvatar() {
        return homeAvatar;
    }

    public void setHomeAvatar(String homeAvatar) {
        this.homeAvatar = homeAvatar;
    }

    public String getHomeDesc() {
        return homeDesc;
    }

    public void setHomeDesc(String homeDesc) {
        this.homeDesc = homeDesc;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(String photoCount) {
        this.photoCount = photoCount;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public String getDevCount() {
        return devCount;
    }

    public void setDevCount(String devCount) {
        this.devCount = devCount;
    }

    public String getIsAlbumPower() {
        // Returns the flag text as parsed, so callers compare strings rather than test a boolean.
        return isAlbumPower;
    }

    public void setIsAlbumPower(String isAlbumPower) {
        this.isAlbumPower = isAlbumPower;
    }
}
