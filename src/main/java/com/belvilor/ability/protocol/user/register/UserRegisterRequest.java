/*
 * Serializes a registration request by copying the mobile, user name, birthday and avatar from a
 * UserRegisterReqBean onto the base request JSON.
 */
package com.belvilor.ability.protocol.user.register;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterRequest extends BaseRequest
{

    private UserRegisterReqBean bean;

    public UserRegisterRequest(String action)
    {
        super(action);
    }

    @Override
    public JSONObject toJson()
    {
        // putOpt leaves out null bean values. setBean must have been called first, because a null
        // bean raises NullPointerException, which the JSONException catch does not handle.
        JSONObject json = super.toJson();
        try
        {
            json.putOpt("mobile", getBean().getMobile());
            json.putOpt("userName", getBean().getUserName());
            json.putOpt("birthday", getBean().getBirthday());
            json.putOpt("avatar", getBean().getAvatar());
        }
        catch (JSONException e)
        {
            LogN.x(e);
        }
        return json;
    }

    public UserRegisterReqBean getBean() {
        return bean;
    }

    public void setBean(UserRegisterReqBean bean) {
        this.bean = bean;
    }
}
