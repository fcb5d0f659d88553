/*
 * Home notification that also carries a devId. Its serialize, parse and Intent methods each defer
 * to the home level first and then add "devId".
 */
package com.evrelin.homebox.notification;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class DevHomeNotificationContent extends HomeNotificationContent {

    private String devId;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }


    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // Left out of the JSON when devId is null, because putOpt ignores null values.
            json.putOpt("devId", getDevId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setDevId(obtString(json, "devId"));
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra("devId", getDevId());
        return intent;
    }
}
