/*
 * Carries the server's answer to a dynamic-list request: parseFrom lets BaseResponse read the
 * shared fields, then turns the "dynamicList" string into DynInfoBean objects. toJson does the
 * reverse and always writes an array under that key.
 */
package com.belvilor.ability.protocol.resource.dynlist;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取动态列表响应应答
 */
public class DynListResponse extends BaseResponse {

    /**
     * 动态列表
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
            // Goes through getBackBeanList rather than the field, so an unset list is written as
            // an empty array instead of being dropped.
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

        String backBeanList = obtString(object, "dynamicList");
        // Only a non-empty value replaces the list, so a missing or blank "dynamicList" keeps
        // whatever list was set before.
        if (!StringUtil.isEmpty(backBeanList)) {
            setBackBeanList(JsonBean.parseJsonList(DynInfoBean.class, backBeanList));
        }

    }

    /**
     * 设置动态列表
     *
     * @param backBeanList 动态列表
     */
    public void setBackBeanList(List<DynInfoBean> backBeanList) {
        this.backBeanList = backBeanList;
    }

    /**
     * 获取动态列表
     *
     * @return list
     */
    public List<DynInfoBean> getBackBeanList() {
        // The fallback list is new on each call and is not stored, so items added to it are lost.
        return backBeanList == null ? new ArrayList<>() : backBeanList;
    }

    /**
     * Held apart from backBeanList: neither toJson nor parseFrom reads or writes this field.
     */
    private List<DynInfoBean> dynamicList;

    public List<DynInfoBean> getDynamicList() {
        return dynamicList;
    }

    public void setDynamicList(List<DynInfoBean> dynamicList) {
        this.dynamicList = dynamicList;
    }

}
