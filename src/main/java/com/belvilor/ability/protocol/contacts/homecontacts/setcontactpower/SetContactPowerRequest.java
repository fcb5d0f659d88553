/*
 * Builds a request whose JSON adds a user ID and an operation type, both taken from the held
 * SetContactPowerReqBean, to the base request JSON.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.setcontactpower;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置是否可以查看个人联系方式请求
 *
 */
public class SetContactPowerRequest extends BaseRequest {
    
    private SetContactPowerReqBean bean;
    
    public SetContactPowerRequest(String reqCmd) {
        super(reqCmd);
    }
    
    @Override
    public JSONObject toJson() {
        JSONObject jsnCntBody = super.toJson();
        
        try {
            // setBean must be called first. With no bean, getBean() returns null and this line
            // throws NullPointerException, which the JSONException catch does not handle.
            jsnCntBody.putOpt("userId", getBean().getUserId());
            jsnCntBody.putOpt("operationType", getBean().getOperationType());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        
        return jsnCntBody;
    }
    
    public SetContactPowerReqBean getBean() {
        return bean;
    }
    
    public void setBean(SetContactPowerReqBean bean) {
        this.bean = bean;
    }
    
}
