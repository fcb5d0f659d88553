/*
 * Builds the JSON body of a delete request: BaseRequest's fields plus a dynList array holding one
 * {"dynId": id} object per string in the list, in list order.
 */
package com.belvilor.ability.protocol.resource.dyndel;

import com.belvilor.base.json.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：
 *  动态删除请求
 */
public class DynDelRequest extends BaseRequest {

    private List<String> dynList;//动态id列表

    public DynDelRequest(String cmdId) {
        super(cmdId);
    }


    @Override
    public JSONObject toJson() {
        JSONObject temp = super.toJson();
        try {
            JSONArray jsonArray = new JSONArray();

            // A null or empty list adds no elements, but dynList is still written below, as an
            // empty array.
            if (!getDynList().isEmpty()) {
                for (String s : getDynList()) {
                    JSONObject temp1 = new JSONObject();
                    temp1.putOpt("dynId", s);
                    jsonArray.put(temp1);
                }
            }
            temp.putOpt("dynList", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    public List<String> getDynList() {
        // When the field is null, a new empty list comes back on each call and is not stored, so
        // items added to it are lost; use setDynList to keep a list.
        return dynList == null ? new ArrayList<>() : dynList;
    }

    public void setDynList(List<String> dynList) {
        this.dynList = dynList;
    }
}
