/*
 * Holds the reply listing a home's uploaders and converts between JSON and a list of
 * GetUploaderListResBean items. parseFrom reads the base response fields, then takes the
 * uploaderList value as a string and hands it to JsonBean.parseJsonList. toJson goes the other way
 * through JsonBean.getJSONArrayFrom.
 */
package com.belvilor.ability.protocol.resource.dyngetuploaderlist;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUploaderListResponse extends BaseResponse {

    /**
     * 设备上传者列表
     */
    private List<GetUploaderListResBean> uploaderList;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("uploaderList", JsonBean.getJSONArrayFrom(getUploaderList()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        String uploaderListStr = obtString(json, "uploaderList");
        // When StringUtil.isEmpty reports the value empty, the earlier list is kept unchanged, not
        // cleared.
        if (!StringUtil.isEmpty(uploaderListStr)) {
            setUploaderList(
                    JsonBean.parseJsonList(GetUploaderListResBean.class, uploaderListStr));
        }
    }

    public List<GetUploaderListResBean> getUploaderList() {
        // A null field yields a new empty list that is not stored, so items added to it are lost;
        // toJson also receives this empty list instead of null.
        return null == uploaderList ? new ArrayList<GetUploaderListResBean>() : uploaderList;
    }

    public void setUploaderList(List<GetUploaderListResBean> uploaderList) {
        this.uploaderList = uploaderList;
    }
}
