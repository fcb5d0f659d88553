/*
 * Carries the personal-space list returned by the server. parseFrom reads perSpaceList as a string
 * and, when it is non-empty, parses it into ListToPersonalSpaceResBean objects that each read
 * their own fields; toJson writes the list back as a JSON array after the base response fields.
 */
package com.belvilor.ability.protocol.resource.listtopersonalspace;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @packageName com.belvilor.ability.protocol.resource.listtopersonalspace
 */
public class ListToPersonalSpaceResponse extends BaseResponse{

    private List<ListToPersonalSpaceResBean> perSpaceList;

    @Override
    public JSONObject toJson() {

        JSONObject jsonObject = super.toJson();
        try {

            jsonObject.putOpt("perSpaceList", JsonBean.getJSONArrayFrom(getPerSpaceList()));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;

    }

    @Override
    public void parseFrom(JSONObject jsonObject) {

        super.parseFrom(jsonObject);

        String strPerSpaceList = obtString(jsonObject, "perSpaceList");
        // An absent or empty entry leaves the field as it was, null on a fresh instance.
        if (!StringUtil.isEmpty(strPerSpaceList)) {
            setPerSpaceList(JsonBean.parseJsonList(ListToPersonalSpaceResBean.class, strPerSpaceList));
        }

    }

    public List<ListToPersonalSpaceResBean> getPerSpaceList() {

        // Callers always get a list: with nothing parsed this returns a new empty list, which is
        // not stored, so changes made to it are dropped.
        if (perSpaceList == null) {
            return new ArrayList<>();
        }
        return perSpaceList;
    }

    public void setPerSpaceList(List<ListToPersonalSpaceResBean> perSpaceList) {

        this.perSpaceList = perSpaceList;
    }
}
