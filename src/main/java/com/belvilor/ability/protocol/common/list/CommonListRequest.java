/*
 * Request for a page of comments: BaseRequest gets the sid from the constructor, and toJson copies
 * functionId, contentId, loadSize and lastId from the held CommonListReqBean into the parent's
 * object.
 */
package com.belvilor.ability.protocol.common.list;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表请求
 *
 */
public class CommonListRequest extends BaseRequest {

    // 评论参数
    private CommonListReqBean bean;

    public CommonListRequest(String sid) {
        super(sid);
    }

    @Override
    public JSONObject toJson() {
        // setBean must be called before toJson, since getBean() is dereferenced for each key
        // without a null check.
        JSONObject jobj = super.toJson();
        try {
            jobj.putOpt("functionId", getBean().getFunctionId());
            jobj.putOpt("contentId", getBean().getContentId());
            jobj.putOpt("loadSize", getBean().getLoadSize());
            jobj.putOpt("lastId", getBean().getLastId());
        } catch (JSONException e) {
            LogN.x(e);
        }

        return jobj;
    }


    public CommonListReqBean getBean() {
        return bean;
    }

    public void setBean(CommonListReqBean bean) {
        this.bean = bean;
    }
}
