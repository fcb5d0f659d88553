/*
 * Request to delete a comment: the constructor passes the sid to BaseRequest, and toJson adds
 * commentId to the parent's object.
 */
package com.belvilor.ability.protocol.common.del;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除评论请求
 *
 */
public class CommonDelRequest extends BaseRequest {

    // 评论Id
    private String commentId;

    public CommonDelRequest(String sid) {
        super(sid);
    }

    @Override
    public JSONObject toJson() {
        JSONObject jobj = super.toJson();

        try {
            jobj.putOpt("commentId", getCommentId());
        } catch (JSONException e) {
            // The JSONException is handed to LogN.x and not rethrown; the object is returned as
            // built so far.
            LogN.x(e);
        }

        return jobj;
    }


    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
