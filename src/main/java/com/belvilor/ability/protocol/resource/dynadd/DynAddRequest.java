package com.belvilor.ability.protocol.resource.dynadd;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseRequest;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布动态 请求
 */
public class DynAddRequest extends BaseRequest {

    private DynAddBean bean;

    public DynAddRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("dynDesc", getBean().getDynDesc());
            json.putOpt("voiceResId", getBean().getVoiceResId());
            json.putOpt("personalSpace", getBean().getPersonalSpace());
            json.putOpt("list", JsonBean.getJSONArrayFrom(getBean().getList()));
            if (null != getBean().getListHomeId()) {
                json.put("listHomeId", new JSONArray(getBean().getListHomeId()));
            }
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    public DynAddBean getBean() {
        return bean;
    }

    public void setBean(DynAddBean bean) {
        this.bean = bean;
    }
}
