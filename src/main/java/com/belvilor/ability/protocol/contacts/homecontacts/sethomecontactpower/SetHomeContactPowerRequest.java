/*
 * Builds a request carrying a user ID, a home ID and an operation type from a held
 * SetHomeContactPowerReqBean, layered on the base request JSON. It differs from
 * SetContactPowerRequest only by adding homeId.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.sethomecontactpower;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 设置是否可以查看个人联系方式请求
 *
 */
public class SetHomeContactPowerRequest extends BaseRequest {
    
    private SetHomeContactPowerReqBean bean;
    
    public SetHomeContactPowerRequest(String reqCmd) {
        super(reqCmd);
    }
    
    @Override
    public JSONObject toJson() {
        JSONObject jsnCntBody = super.toJson();
        
        try {
            // A bean must be set before toJson. A null bean throws NullPointerException here,
            // outside the JSONException catch, and then no body is returned.
            jsnCntBody.putOpt("userId", getBean().getUserId());
            jsnCntBody.putOpt("homeId", getBean().getHomeId());
            jsnCntBody.putOpt("operationType", getBean().getOperationType());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        
        return jsnCntBody;
    }
    
    public SetHomeContactPowerReqBean getBean() {
        return bean;
    }
    
    public void setBean(SetHomeContactPowerReqBean bean) {
        this.bean = bean;
    }
    
}
