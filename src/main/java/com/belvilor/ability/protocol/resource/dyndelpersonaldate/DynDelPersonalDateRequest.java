/*
 * Builds a request body from BaseRequest's fields plus a perSpaceList array, wrapping each string
 * of the list as {"PersonalSpaceInfo": value}, in list order.
 */
package com.belvilor.ability.protocol.resource.dyndelpersonaldate;

import com.belvilor.base.json.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynDelPersonalDateRequest extends BaseRequest {

    private List<String> perSpaceList;

    public DynDelPersonalDateRequest(String cmdId) {
        super(cmdId);
    }


    @Override
    public JSONObject toJson() {
        JSONObject temp = super.toJson();
        try {
            JSONArray jsonArray = new JSONArray();


            // getPerSpaceList never returns null, so an unset list yields an empty perSpaceList
            // array rather than a missing key.
            for (String s : getPerSpaceList()) {
                JSONObject temp1 = new JSONObject();
                temp1.putOpt("PersonalSpaceInfo", s);
                jsonArray.put(temp1);
            }
            temp.putOpt("perSpaceList", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    public List<String> getPerSpaceList() {
        // The fallback list is new on each call and is not stored, so changes made to it are lost.
        return perSpaceList == null ? new ArrayList<>() : perSpaceList;
    }

    public void setPerSpaceList(List<String> perSpaceList) {
        this.perSpaceList = perSpaceList;
    }
}
