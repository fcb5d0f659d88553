/*
 * Holds one visitor entry of the album-info answer. parseFrom reads the name, description, avatar
 * and visit time as strings after the JsonBean part, and toJson writes the same four keys back.
 * The class is package-private, and HomeGetAlbumInfoResponse builds its list of these through
 * JsonBean.parseJsonList.
 */
package com.belvilor.ability.protocol.home.getalbuminfo;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

class VisitorInfoResBean extends JsonBean {

    /**
     * 访客姓名
     */
    private String userName;

    /**
     * 访客描述 如：已批准/未通知
     */
    private String visitorDesc;
    /**
     * 访客头像
     */
    private String avatar;
    /**
     * 访客随访记录的时间
     */
    private String visitTime;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        // Null fields are skipped by putOpt; on JSONException the object built so far is still
        // returned.
        try {
            json.putOpt("userName", this.getUserName());
            json.putOpt("visitorDesc", this.getVisitorDesc());
            json.putOpt("avatar", this.getAvatar());
            json.putOpt("visitTime", this.getVisitTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        // Every key is read unconditionally, so a missing key replaces the field with whatever
        // obtString gives for it.
        setUserName(obtString(json,"userName"));
        setVisitorDesc(obtString(json,"visitorDesc"));
        setAvatar(obtString(json,"avatar"));
        setVisitTime(obtString(json,"visitTime"));
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVisitorDesc() {
        return visitorDesc;
    }

    public void setVisitorDesc(String visitorDesc) {
        this.visitorDesc = visitorDesc;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }
}
