/*
 * Holds a category's id, name and cover as strings and converts them to and from the JSON keys
 * labelId, labelName and labelCover, layered over JsonBean's own fields.
 */
package com.belvilor.ability.protocol.base;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * 分类信息
 * </pre>
 */
public class LabelInfoBean extends JsonBean {

    private String labelId;
    private String labelName;
    private String labelCover;

    @Override
    public JSONObject toJson() {
        // Base keys are written first, then the three label keys; putOpt omits any that are null.
        JSONObject json = super.toJson();
        try {
            json.putOpt("labelId", getLabelId());
            json.putOpt("labelName", getLabelName());
            json.putOpt("labelCover", getLabelCover());
        } catch (JSONException e) {
            // A JSON error is printed, and the partial object is still returned.
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // Base fields are read before the label fields.
        super.parseFrom(json);
        setLabelId(obtString(json, "labelId"));
        setLabelName(obtString(json, "labelName"));
        setLabelCover(obtString(json, "labelCover"));
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelCover() {
        return labelCover;
    }

    public void setLabelCover(String labelCover) {
        this.labelCover = labelCover;
    }
}
