/*
 * Carries the label list returned by the category-list call and converts it both ways. parseFrom
 * reads the labelList entry as a string and hands it to JsonBean.parseJsonList, while toJson
 * writes the list back as a JSON array after the base response fields.
 */
package com.belvilor.ability.protocol.resource.listtomorecategory;

import com.belvilor.ability.protocol.base.LabelInfoBean;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @packageName com.belvilor.ability.protocol.resource.listtomorecategory
 */
public class ListToMoreCategoryResponse extends BaseResponse {
    private List<LabelInfoBean> labelList;

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {

            jsonObject.putOpt("labelList", JsonBean.getJSONArrayFrom(getLabelList()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    @Override
    public void parseFrom(JSONObject jsonObject) {
        super.parseFrom(jsonObject);

        String strLabelList = obtString(jsonObject, "labelList");
        // When the entry is missing or empty the list is left untouched, so on a fresh instance it
        // stays null; getLabelList does not substitute an empty list.
        if (!StringUtil.isEmpty(strLabelList)) {
            setLabelList(JsonBean.parseJsonList(LabelInfoBean.class,strLabelList));
        }

    }

    public List<LabelInfoBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelInfoBean> labelList) {
        this.labelList = labelList;
    }
}
