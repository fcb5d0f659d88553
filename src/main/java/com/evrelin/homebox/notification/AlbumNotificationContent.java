/*
 * Adds dynId and thumb to the home notification content. Each override calls the parent first and
 * then adds its own two keys, so JSON output, parsing and Intent extras carry the full chain of
 * fields.
 */
package com.evrelin.homebox.notification;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumNotificationContent extends HomeNotificationContent {
    private String dynId;
    private String thumb;

    public String getDynId() {
        return dynId;
    }

    public void setDynId(String dynId) {
        this.dynId = dynId;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // putOpt skips null values, so a missing dynId or thumb leaves the key out instead of
            // writing a JSON null.
            json.putOpt("dynId", getDynId());
            json.putOpt("thumb", getThumb());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        // These keys must match those written in toJson, or a serialize and parse round trip loses
        // the value.
        setDynId(obtString(json, "dynId"));
        setThumb(obtString(json, "thumb"));
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        // Added after the parent extras, under the same names as the JSON keys.
        intent.putExtra("dynId", getDynId());
        intent.putExtra("thumb", getThumb());
        return intent;
    }
}
