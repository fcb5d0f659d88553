/*
 * Carries a visit type and a list of dynamic ids in both directions. toJson writes them on top of
 * the JsonBean base fields, and parseFrom reads the same keys back, so the key names in the two
 * methods must stay in step.
 */
package com.belvilor.ability.protocol.resource.setphotoauth;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置动态访问权限 请求参数
 */
public class SetPhotoAuthReqBean extends JsonBean {

    /** 访问权限 */
    private String visitType;

    /** 动态id列表 */
    private List<String> dynList;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("visitType", getVisitType());
            // A null list leaves the dynList key out, while an empty list is sent as [].
            if (null != getDynList()) {
                json.put("dynList", new JSONArray(getDynList()));
            }
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setVisitType(obtString(json, "visitType"));
        // optJSONArray gives null when dynList is absent or is not an array, and in that case the
        // list already held is kept rather than cleared.
        JSONArray dynListArray = json.optJSONArray("dynList");
        if (null != dynListArray) {
            List<String> dynListList = new ArrayList<>();
            for (int i = 0; i < dynListArray.length(); i++) {
                // Elements are copied in order as text, and a non-string element becomes its
                // string form.
                dynListList.add(dynListArray.optString(i));
            }
            setDynList(dynListList);
        }
    }

    public String getVisitType() {
        return visitType;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public List<String> getDynList() {
        return dynList;
    }

    public void setDynList(List<String> dynList) {
        this.dynList = dynList;
    }
}
