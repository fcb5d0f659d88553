/*
 * One home in the user's own home list, mapping five text fields and four counts to and from JSON.
 * HomeGetFamilyResponse builds a list of these from homeBaseInfoList, and toJson writes the same
 * keys that parseFrom reads, so a parsed object can be serialised again. Fields are protected, so
 * a subclass can read or set them directly without the setters.
 */
package com.belvilor.ability.protocol.home.get;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：家庭基本信息
 *
 */
public class FamilyBaseInfo extends JsonBean {
    // 家庭ID
    protected String homeId;
    // 家庭名称
    protected String homeName;
    // 家庭头像
    protected String homeAvatar;
    // 家庭背景图片地址
    protected String background;
    // 家庭群组ID
    protected String imGroupId;
    // 家庭的照片数
    protected int photoCount;
    // 家庭的录像数
    protected int videoCount;
    // 家庭的成员数量
    protected int memberCount;
    // 家庭的设备数量
    protected int devCount;

    @Override
    public JSONObject toJson() {
        JSONObject obj = super.toJson();
        try {
            obj.putOpt("homeId", getHomeId());
            obj.putOpt("homeName", getHomeName());
            obj.putOpt("homeAvatar", getHomeAvatar());
            obj.putOpt("background", getBackground());
            obj.putOpt("imGroupId", getImGroupId());
            // The counts are ints boxed for putOpt, so they are never null and are always written,
            // a zero count included, while the text fields above are left out when null.
            obj.putOpt("photoCount", getPhotoCount());
            obj.putOpt("videoCount", getVideoCount());
            obj.putOpt("memberCount", getMemberCount());
            obj.putOpt("devCount", getDevCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public void parseFrom(JSONObject obj) {
        // Base fields are parsed first by super.parseFrom, then the text fields through the
        // inherited obtString, while the counts use optInt directly.
        super.parseFrom(obj);

        setHomeId(obtString(obj, "homeId"));
        setHomeName(obtString(obj, "homeName"));
        setHomeAvatar(obtString(obj, "homeAvatar"));
        setBackground(obtString(obj, "background"));
        setImGroupId(obtString(obj, "imGroupId"));
        // optInt returns 0 when the key is missing or its value cannot be read as a number, so a
        // count of 0 may mean absent; a string such as "12" becomes 12.
        setPhotoCount(obj.optInt("photoCount"));
        setVideoCount(obj.optInt("videoCount"));
        setMemberCount(obj.optInt("memberCount"));
        setDevCount(obj.optInt("devCount"));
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

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getDevCount() {
        return devCount;
    }

    public void setDevCount(int devCount) {
        this.devCount = devCount;
    }
}
