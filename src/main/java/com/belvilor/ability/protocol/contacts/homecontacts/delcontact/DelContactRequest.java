/*
 * Builds a contact deletion request that appends the user ids, as a JSON array under "userIds", to
 * the base request JSON for the given method.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.delcontact;

import com.belvilor.base.json.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName DelContactRequest
 */
public class DelContactRequest extends BaseRequest {

    private List<String> userIds;

    public DelContactRequest(String method) {
        super(method);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // The array is built from getUserIds, which substitutes an empty list for null. An
            // unset request therefore sends "userIds": [] instead of dropping the key. Ids keep
            // their list order, and duplicates are sent as given.
            JSONArray ids = new JSONArray();
            for (String id : getUserIds()) {
                ids.put(id);
            }
            json.putOpt("userIds", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public List<String> getUserIds() {
        return userIds == null ? new ArrayList<>() : userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}
