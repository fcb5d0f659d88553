/*
 * Request that carries a user id and a home id for fetching a contact's alias. The action string
 * goes to the BaseRequest constructor, and toJson adds the two ids to whatever the base request
 * writes.
 */
package com.belvilor.ability.protocol.contacts.phonebook.phonebookgetalias;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取联系人备注 请求
 */
public class PhoneBookGetAliasRequest extends BaseRequest {

    /** 用户id */
    private String userId;

    /** 家庭id */
    private String homeId;

    public PhoneBookGetAliasRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {
        // Null ids are skipped by putOpt, so an unset homeId simply leaves that key out of the
        // request.
        JSONObject json = super.toJson();
        try {
            json.putOpt("userId", getUserId());
            json.putOpt("homeId", getHomeId());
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
}
