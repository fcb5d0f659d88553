/*
 * Builds a paged request for friend recommendations by adding loadSize and lastId, both strings,
 * to the base request JSON. putOpt drops either key when its value is null.
 */
package com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class NewfriendRecommendFriendsRequest extends BaseRequest {

    private String loadSize;

    private String lastId;

    public NewfriendRecommendFriendsRequest(String uri) {
        super(uri);
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.putOpt("loadSize", getLoadSize());
            // If either put throws, the error is only printed and the partly built object is still
            // returned, so the caller gets no signal of the failure.
            jsonObject.putOpt("lastId", getLastId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getLoadSize() {
        return loadSize;
    }

    public void setLoadSize(String loadSize) {
        this.loadSize = loadSize;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }
}
