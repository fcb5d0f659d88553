/*
 * Serializes a user-profile update request. The caller sets a UserModReqBean, and toJson copies
 * that bean's id, name, avatar, birthday and sex onto the base request JSON built for the action.
 */
package com.belvilor.ability.protocol.user.mod;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 用户信息更新接口
 */
public class UserModRequest extends BaseRequest
{

    private UserModReqBean bean;

    public UserModRequest(String action)
    {
        super(action);
    }

    @Override
    public JSONObject toJson()
    {
        // putOpt leaves out any null bean value. setBean must be called first: a null bean throws
        // NullPointerException, which the JSONException catch does not handle.
        JSONObject json = super.toJson();
        try
        {
            json.putOpt("userId", getBean().getUserId());
            json.putOpt("userName", getBean().getUserName());
            json.putOpt("avatar", getBean().getAvatar());
            json.putOpt("birthday", getBean().getBirthday());
            json.putOpt("sex", getBean().getSex());
        }
        catch (JSONException e)
        {
            LogN.x(e);
        }
        return json;
    }

    public UserModReqBean getBean()
    {
        return bean;
    }

    public void setBean(UserModReqBean bean)
    {
        this.bean = bean;
    }

}
