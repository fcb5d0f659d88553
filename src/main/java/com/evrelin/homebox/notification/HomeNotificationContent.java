/*
 * Adds homeId to the base notification fields, sitting between the base class and the album and
 * device variants that extend it.
 */
package com.evrelin.homebox.notification;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeNotificationContent extends BaseNotificationContent {

    private String homeId;

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // The "homeId" key is written after the base keys; a null homeId is omitted.
            json.putOpt("homeId", getHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // Parent fields are parsed first so subclasses calling this get every inherited value set.
        super.parseFrom(json);
        setHomeId(obtString(json, "homeId"));
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra("homeId", getHomeId());
        return intent;
    }
}
