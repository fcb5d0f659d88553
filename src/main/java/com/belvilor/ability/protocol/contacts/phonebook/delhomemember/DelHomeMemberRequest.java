/*
 * Builds the request that removes members from a home. The base request JSON gets homeId plus a
 * userIds array, filled from the list one string at a time.
 */
package com.belvilor.ability.protocol.contacts.phonebook.delhomemember;

import com.belvilor.base.json.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DelHomeMemberRequest extends BaseRequest {

    private String homeId;

    private List<String> userIds;

    public DelHomeMemberRequest(String uri) {
        super(uri);
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.putOpt("homeId", getHomeId());
            // The array is built even when the list is empty or unset, so "userIds" is sent as []
            // when there are no ids.
            JSONArray jsonArray = new JSONArray();
            for (String userId : getUserIds()) {
                jsonArray.put(userId);
            }
            jsonObject.putOpt("userIds", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public List<String> getUserIds() {
        // Returning an empty list for null lets toJson loop without a null check.
        return null == userIds ? new ArrayList<>() : userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}
