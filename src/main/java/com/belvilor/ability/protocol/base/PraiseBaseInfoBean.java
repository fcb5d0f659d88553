/*
 * Holds one like record: the like id, the liking user's id, name and avatar, and the like time,
 * all as strings. toJson extends the JsonBean base output with these five keys. parseFrom reads
 * the same keys back through obtString after the base has parsed, so the spelling of each key must
 * match in both methods.
 */
package com.belvilor.ability.protocol.base;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞基本信息
 */
public class PraiseBaseInfoBean extends JsonBean {

    /** 点赞id */
    private String praiseId;

    /** 点赞用户id */
    private String userId;

    /** 点赞用户名称 */
    private String userName;

    /** 点赞用户头像 */
    private String userAvatar;

    /** 点赞时间 */
    private String praiseTime;

    /**
     * putOpt skips null values, so a record with only praiseId set serializes to the base output
     * plus that single key.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("praiseId", getPraiseId());
            json.putOpt("userId", getUserId());
            json.putOpt("userName", getUserName());
            json.putOpt("userAvatar", getUserAvatar());
            json.putOpt("praiseTime", getPraiseTime());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // Every setter is called, so each field is replaced with whatever obtString yields for its
        // key, even when the key is absent.
        super.parseFrom(json);
        setPraiseId(obtString(json, "praiseId"));
        setUserId(obtString(json, "userId"));
        setUserName(obtString(json, "userName"));
        setUserAvatar(obtString(json, "userAvatar"));
        setPraiseTime(obtString(json, "praiseTime"));
    }

    public String getPraiseId() {
        return praiseId;
    }

    public void setPraiseId(String praiseId) {
        this.praiseId = praiseId;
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

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getPraiseTime() {
        return praiseTime;
    }

    public void setPraiseTime(String praiseTime) {
        this.praiseTime = praiseTime;
    }
}
