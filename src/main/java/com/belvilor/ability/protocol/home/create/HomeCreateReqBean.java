/*
 * Carries a create-home request's name and avatar strings and converts them to and from JSON under
 * the keys homeName and homeAvatar, on top of the fields the JsonBean base handles.
 */
package com.belvilor.ability.protocol.home.create;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建家庭所需字段
 */
public class HomeCreateReqBean extends JsonBean {

    /** 家庭名称 */
    private String homeName;

    /** 家庭头像 */
    private String homeAvatar;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // putOpt skips null values, so an unset name or avatar is left out instead of written
            // as null.
            json.putOpt("homeName", getHomeName());
            json.putOpt("homeAvatar", getHomeAvatar());
        } catch (JSONException e) {
            // The error is only logged; the object built so far is still returned.
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setHomeName(obtString(json, "homeName"));
        setHomeAvatar(obtString(json, "homeAvatar"));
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
}
