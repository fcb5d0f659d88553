/*
 * Adds a createTime string to the shared label info bean, written and read after the parent's
 * fields; ListToDetailCategoryResponse uses it as the type of its labelInfo object.
 */
package com.belvilor.ability.protocol.resource.listtodetailcategory;

import com.belvilor.ability.protocol.base.LabelInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelCreateTimeInfoBean extends LabelInfoBean {

    private String createTime;

    @Override
    public JSONObject toJson() {
        JSONObject root = super.toJson();
        try {
            root.putOpt("createTime", getCreateTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root;
    }

    @Override
    public void parseFrom(JSONObject root) {
        super.parseFrom(root);
        // createTime is kept as the raw string taken from JSON; no date parsing happens in this
        // class.
        setCreateTime(obtString(root, "createTime"));
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
