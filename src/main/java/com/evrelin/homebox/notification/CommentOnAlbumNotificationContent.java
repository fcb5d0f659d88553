/*
 * Extends the album notification with a commentId. Because each level calls its parent first, the
 * JSON and Intent hold base, home and album fields plus commentId.
 */
package com.evrelin.homebox.notification;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentOnAlbumNotificationContent extends AlbumNotificationContent {

    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    @Override
    public JSONObject toJson() {
        // Parent chain runs Base, Home, Album, so this JSON already has uid through thumb before
        // commentId is added.
        JSONObject json = super.toJson();
        try {
            json.putOpt("commentId", getCommentId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        // Reads only commentId here; all inherited keys were already parsed by the super call.
        setCommentId(obtString(json, "commentId"));
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra("commentId", getCommentId());
        return intent;
    }
}
