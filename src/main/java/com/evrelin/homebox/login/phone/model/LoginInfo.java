/*
 * Adds an SMS auth code to the fields AppInfo already serializes, and writes and reads it under
 * the same "smsAuthCode" key so toJson and parseFrom round-trip.
 */
package com.evrelin.homebox.login.phone.model;

import com.evrelin.homebox.base.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfo extends AppInfo {


    private String smsAuthCode;

    public String getSmsAuthCode() {
        return smsAuthCode;
    }

    public void setSmsAuthCode(String smsAuthCode) {
        this.smsAuthCode = smsAuthCode;
    }

    @Override
    public JSONObject toJson() {
        JSONObject saveLoginInfo = super.toJson();
        try {
            // putOpt skips a null code, so the key is simply absent rather than stored as null.
            saveLoginInfo.putOpt("smsAuthCode", getSmsAuthCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return saveLoginInfo;
    }

    @Override
    public void parseFrom(JSONObject jsonObj) {
        super.parseFrom(jsonObj);
        setSmsAuthCode(obtString(jsonObj,"smsAuthCode"));
    }
}
