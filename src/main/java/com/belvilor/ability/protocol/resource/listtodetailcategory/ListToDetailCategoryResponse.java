/*
 * Carries the label detail result: start and end time strings, one label with its creation time,
 * and a list of resource entries. parseFrom always installs a new LabelCreateTimeInfoBean before
 * reading, so after parsing getLabelInfo is non-null even when the JSON has no label. toJson calls
 * getLabelInfo().toJson() directly, so parseFrom or setLabelInfo must have run before it.
 */
package com.belvilor.ability.protocol.resource.listtodetailcategory;

import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListToDetailCategoryResponse extends BaseResponse {

    private String startTime;

    private String endTime;

    private LabelCreateTimeInfoBean labelInfo;

    private List<ResourceListaxisResBean> dynDtoList;

    @Override
    public JSONObject toJson() {
        JSONObject root = super.toJson();
        try {
            root.putOpt("startTime", getStartTime());
            root.putOpt("endTime", getEndTime());

            root.putOpt("labelInfo", getLabelInfo().toJson());
            
            root.putOpt("dynDtoList", JsonBean.getJSONArrayFrom(getDynDtoList()));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root;
    }

    @Override
    public void parseFrom(JSONObject root) {
        super.parseFrom(root);
        setStartTime(obtString(root, "startTime"));
        setEndTime(obtString(root, "endTime"));
        
        String labelJsonStr = obtString(root, "labelInfo");
        // Set before the presence check so a response with no labelInfo key still holds an empty
        // label bean rather than null.
        setLabelInfo(new LabelCreateTimeInfoBean());
        if (!StringUtil.isEmpty(labelJsonStr)) {
            // 标签信息取自嵌套的labelInfo对象
            JSONObject labelJson = root.optJSONObject("labelInfo");
            if (labelJson != null) {
                getLabelInfo().parseFrom(labelJson);
            }
        }
        String dynJsonStr = obtString(root, "dynDtoList");
        // dynDtoList is only replaced when present and non-empty; otherwise the getter yields an
        // empty list.
        if (!StringUtil.isEmpty(dynJsonStr)) {
            setDynDtoList(JsonBean.parseJsonList(ResourceListaxisResBean.class, dynJsonStr));
        }

    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public LabelCreateTimeInfoBean getLabelInfo() {
        return labelInfo;
    }

    public void setLabelInfo(LabelCreateTimeInfoBean labelInfo) {
        this.labelInfo = labelInfo;
    }

    public List<ResourceListaxisResBean> getDynDtoList() {
        return dynDtoList == null ? new ArrayList<>() : dynDtoList;
    }

    public void setDynDtoList(List<ResourceListaxisResBean> dynDtoList) {
        this.dynDtoList = dynDtoList;
    }
}
