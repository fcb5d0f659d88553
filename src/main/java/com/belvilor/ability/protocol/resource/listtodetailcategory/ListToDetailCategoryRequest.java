/*
 * Builds the JSON body for the label detail see-more call, adding loadSize, lastId, homeId and
 * labelId from the attached bean to the base request JSON.
 */
package com.belvilor.ability.protocol.resource.listtodetailcategory;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看更多
 */
public class ListToDetailCategoryRequest extends BaseRequest {

    private ListToDetailCategoryReqBean bean;

    public ListToDetailCategoryRequest(String cmd) {
        super(cmd);
    }

    /**
     * setBean must be called first because every field is read through getBean(); a JSONException
     * is printed and the partly filled object is still returned.
     */
    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();

        try {
            // 条目
            jsonObject.putOpt("loadSize", getBean().getLoadSize());
            jsonObject.putOpt("lastId", getBean().getLastId());
            jsonObject.putOpt("homeId", getBean().getHomeId());
            jsonObject.putOpt("labelId", getBean().getLabelId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public ListToDetailCategoryReqBean getBean() {
        return bean;
    }

    public void setBean(ListToDetailCategoryReqBean bean) {
        this.bean = bean;
    }
}
