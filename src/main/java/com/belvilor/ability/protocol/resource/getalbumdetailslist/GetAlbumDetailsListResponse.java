/*
 * Holds the album-detail-list answer as DynInfoBean items under the JSON key "dynamicList", the
 * same key and element type as the dynamic-list response. parseFrom fills the list only when that
 * key carries a non-empty string. toJson always writes an array, empty when nothing was set.
 */
package com.belvilor.ability.protocol.resource.getalbumdetailslist;

import com.belvilor.ability.protocol.resource.dynlist.DynInfoBean;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取相册明细列表
 */
public class GetAlbumDetailsListResponse extends BaseResponse {

    /**
     * 相册列表
     */
    private List<DynInfoBean> backBeanList;

    /**
     * 返回信息
     */
    @Override
    public String getRetMsg() {

        return super.getRetMsg();
    }

    /**
     * 对象转json
     *
     * @return JSONObject
     */
    @Override
    public JSONObject toJson() {
        JSONObject object = super.toJson();

        try {
            // getBackBeanList never returns null, so this always writes an array, possibly empty.
            object.put("dynamicList", JsonBean.getJSONArrayFrom(getBackBeanList()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * json转对象
     *
     * @param object 解析对象
     */
    @Override
    public void parseFrom(JSONObject object) {
        super.parseFrom(object);

        // The list arrives as a JSON string and is parsed into DynInfoBean objects in a second
        // step.
        String backBeanList = obtString(object, "dynamicList");
        // A blank or missing value leaves the earlier list in place instead of clearing it.
        if (!StringUtil.isEmpty(backBeanList)) {
            setBackBeanList(JsonBean.parseJsonList(DynInfoBean.class, backBeanList));
        }

    }

    /**
     * 设置相册明细列表
     *
     * @param backBeanList 相册明细列表
     */
    public void setBackBeanList(List<DynInfoBean> backBeanList) {
        this.backBeanList = backBeanList;
    }

    /**
     * 获取相册明细列表
     *
     * @return list
     */
    public List<DynInfoBean> getBackBeanList() {
        // The empty fallback is not kept, so adding to it does not change this response.
        return backBeanList == null ? new ArrayList<>() : backBeanList;
    }


}
