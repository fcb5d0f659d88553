/*
 * Root notification payload holding uid, time, title and content. toJson and parseFrom extend
 * JsonBean's versions, and subclasses build on these the same way, calling super first. getIntent
 * builds a fresh Intent that each subclass then adds its own extras to.
 */
package com.evrelin.homebox.notification;

import android.content.Intent;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseNotificationContent extends JsonBean {
    private String uid;

    private String time;

    private String title;

    private String content;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public JSONObject toJson() {
        // A JSONException from putOpt is only printed, and the partly filled object is still
        // returned to the caller.
        JSONObject json = super.toJson();
        try {
            json.putOpt("uid", getUid());
            json.putOpt("time", getTime());
            json.putOpt("title", getTitle());
            json.putOpt("content", getContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        // Each value is read by the same key toJson writes, so a round trip restores all four
        // fields.
        setUid(obtString(json, "uid"));
        setTime(obtString(json, "time"));
        setTitle(obtString(json, "title"));
        setContent(obtString(json, "content"));
    }

    public Intent getIntent() {
        // The Intent has no action or component; callers must set a target before using it.
        Intent intent = new Intent();
        intent.putExtra("uid", getUid());
        intent.putExtra("time", getTime());
        intent.putExtra("title", getTitle());
        // Content goes out under the "text" extra, not "content" as in JSON; readers of the Intent
        // must ask for "text".
        intent.putExtra("text", getContent());
        return intent;
    }
}
