/*
 * Builds the request that pulls a page of the praise list: toJson adds functionId, contentId,
 * loadSize and lastId from the PraiseListReqBean set through setBean to the base request's JSON,
 * so setBean must be called first.
 */
package com.belvilor.ability.protocol.praise.list;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description 拉取点赞列表<br/>
 */
public class PraiseListRequest extends BaseRequest {

    private PraiseListReqBean bean;

    /**
     * 构造函数
     */
    public PraiseListRequest(String service) {
        super(service);
    }

    @Override
    public JSONObject toJson() {
        JSONObject mainObject = super.toJson();
        try {
            // With no bean set, getBean returns null and this line throws NullPointerException,
            // which the JSONException catch does not handle; null values inside the bean are left
            // out by putOpt.
            mainObject.putOpt("functionId", getBean().getFunctionId());
            mainObject.putOpt("contentId", getBean().getContentId());
            mainObject.putOpt("loadSize", getBean().getLoadSize());
            mainObject.putOpt("lastId", getBean().getLastId());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return mainObject;
    }

    public PraiseListReqBean getBean() {
        return bean;
    }

    public void setBean(PraiseListReqBean bean) {
        this.bean = bean;
    }

}
