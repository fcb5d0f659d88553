/*
 * Builds the phone-book lookup request by copying homeId, searchType and the mobile entries out of
 * a PhoneBookListReqBean into the base request JSON.
 */
package com.belvilor.ability.protocol.contacts.phonebook.phonebooklist;

import com.belvilor.ability.protocol.base.MobileBaseInfoBean;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneBookListRequest extends BaseRequest {

    private PhoneBookListReqBean bean;

    public PhoneBookListRequest(String uri) {
        super(uri);
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            // setBean must be called before toJson, because the bean is read here without a null
            // check.
            jsonObject.putOpt("homeId", getBean().getHomeId());
            jsonObject.putOpt("searchType", getBean().getSearchType());
            // This repeats the bean's mobileList serialisation instead of calling the bean's
            // toJson, whose output would lack homeId and searchType.
            JSONArray jsonArray = new JSONArray();
            for (MobileBaseInfoBean mobileBaseInfoBean : getBean()
                    .getMobileList()) {
                jsonArray.put(mobileBaseInfoBean.toJson());
            }
            jsonObject.putOpt("mobileList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public PhoneBookListReqBean getBean() {
        return bean;
    }

    public void setBean(PhoneBookListReqBean bean) {
        this.bean = bean;
    }
}
