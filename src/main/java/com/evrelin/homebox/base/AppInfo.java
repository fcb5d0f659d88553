/*
 * Extends the login user record with a password that goes through the same JSON round trip as the
 * inherited fields. It also adds BirthDay accessors that delegate to the inherited birthday
 * property.
 */
package com.evrelin.homebox.base;

import com.belvilor.ability.protocol.user.login.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User info
 */
public class AppInfo extends UserInfo {
    private String password;


    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBirthDay() { return super.getBirthday(); }

    public void setBirthDay(String birthDay) { super.setBirthday(birthDay); }


    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // putOpt skips the key when the password is null, so the JSON output carries it only
            // once it has been set.
            json.putOpt("password", getPassword());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        // Runs after super.parseFrom so the inherited fields are filled first. The password is
        // read from the same "password" key that toJson writes.
        setPassword(obtString(json, "password"));
    }

    @Override
    public String toString() {
        // Lists the inherited fields plus the password and the home list, which is dereferenced
        // directly.
        return "AppInfo{" +
                "userId='" + getUserId() + '\'' +
                ", userName='" + getUserName() + '\'' +
                ", password='" + getPassword() + '\'' +
                ", avatar='" + getAvatar() + '\'' +
                ", userType='" + getUserType() + '\'' +
                ", status='" + getStatus() + '\'' +
                ", mobile='" + getMobile() + '\'' +
                ", userLongitude='" + getUserLongitude() + '\'' +
                ", userLatitude='" + getUserLatitude() + '\'' +
                ", right='" + getRight() + '\'' +
                ", sessionId='" + getSessionId() + '\'' +
                ", birthDay= " + getBirthDay() +
                ", homeList=" + getHomeList().toString() +
                '}';
    }
}
