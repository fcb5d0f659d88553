package com.belvilor.ability.protocol.praise.set;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞 / 取消点赞 请求
 */
public class PraiseSetRequest extends BaseRequest {

    private PraiseSetReqBean bean;

    public PraiseSetRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("functionId", getBean().getFunctionId());
            json.putOpt("contentId", getBean().getContentId());
            json.putOpt("pUserId", getBean().getpUserId());
            json.putOpt("type", getBean().getType());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    public PraiseSetReqBean getBean() {
        return bean;
    }

    public void setBean(PraiseSetReqBean bean) {
        this.bean = bean;
    }
}
