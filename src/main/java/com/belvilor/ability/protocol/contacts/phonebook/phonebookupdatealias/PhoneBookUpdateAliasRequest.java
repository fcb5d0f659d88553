/*
 * Request to change a contact's alias: the action string goes to BaseRequest, and toJson adds
 * userId and alias to the base object. Either key is left out when its field is null.
 */
package com.belvilor.ability.protocol.contacts.phonebook.phonebookupdatealias;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改联系人备注 请求
 */
public class PhoneBookUpdateAliasRequest extends BaseRequest {

    /** 用户id */
    private String userId;

    /** 备注 */
    private String alias;

    public PhoneBookUpdateAliasRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("userId", getUserId());
            json.putOpt("alias", getAlias());
        } catch (JSONException e) {
            // Errors from put are only logged; the caller still gets the object returned.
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

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
