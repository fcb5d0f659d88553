/*
 * Turns a DynGetInteractListReqBean into a request body: BaseRequest's fields first, then the
 * bean's five values copied as flat top-level keys.
 */
package com.belvilor.ability.protocol.resource.dyngetinteraclist;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：动态互动列表请求
 */
public class DynGetInteractListRequest extends BaseRequest {

    private DynGetInteractListReqBean bean;


    public DynGetInteractListRequest(String cmdId) {
        super(cmdId);
    }


    @Override
    public JSONObject toJson() {
        JSONObject temp = super.toJson();
        try {
            // setBean must be called before toJson; with no bean, getBean() returns null and this
            // line throws a NullPointerException, which the JSONException handler does not catch.
            temp.putOpt("dynId", getBean().getDynId());
            temp.putOpt("type", getBean().getType());
            temp.putOpt("loadSize", getBean().getLoadSize());
            temp.putOpt("commentLastId", getBean().getCommentLastId());
            temp.putOpt("praiseLastId", getBean().getPraiseLastId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    public DynGetInteractListReqBean getBean() {
        return bean;
    }

    public void setBean(DynGetInteractListReqBean bean) {
        this.bean = bean;
    }
}
