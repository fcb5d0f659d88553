/*
 * Builds the request body for loading a personal home page. It identifies the target by user id,
 * home id and mobile number, added on top of the BaseRequest fields for the given action. Each
 * identifier is added with putOpt, so callers may set any subset and only non-null values are
 * sent. The class defines no parseFrom of its own.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.getPersonalHomePage;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取个人主页 请求
 */
public class GetPersonalHomepageRequest extends BaseRequest {

    /** 用户id */
    private String userId;

    /** 家庭id */
    private String homeId;

    /** 手机号 */
    private String mobile;

    /**
     * The action is fixed at construction and passed to BaseRequest.
     */
    public GetPersonalHomepageRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("userId", getUserId());
            json.putOpt("homeId", getHomeId());
            json.putOpt("mobile", getMobile());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
