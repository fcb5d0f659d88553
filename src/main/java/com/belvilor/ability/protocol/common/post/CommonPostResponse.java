/*
 * Holds the reply to a community post: the new comment id and a score, both kept as strings.
 * parseFrom lets BaseResponse read its shared fields first and then reads these two keys. toJson
 * writes them back under the same keys.
 */
package com.belvilor.ability.protocol.common.post;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName CommonPostResponse
 * @Description 通用社区发布返回bean
 */
public class CommonPostResponse extends BaseResponse {

    private String commentId;
    private String score;

    @Override
    public JSONObject toJson() {
        JSONObject body = super.toJson();
        // putOpt skips null fields, so a response whose score was never set produces no "score"
        // key.
        try {
            body.putOpt("commentId", getCommentId());
            body.putOpt("score", getScore());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return body;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        // Both values are read through obtString, so callers receive strings and must convert the
        // score themselves if they need a number.
        setCommentId(obtString(json, "commentId"));
        setScore(obtString(json, "score"));
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
