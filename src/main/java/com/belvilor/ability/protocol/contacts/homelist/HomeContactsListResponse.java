/*
 * Carries a list of home contact entries. parseFrom reads the homeContactList array into
 * HomeContactsListResBean items after the base fields, and toJson writes the list back under that
 * key. The Java field is named backBeanList, but the JSON key is homeContactList.
 */
package com.belvilor.ability.protocol.contacts.homelist;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeContactsListResponse extends BaseResponse {
    
    private List<HomeContactsListResBean> backBeanList;
    
    @Override
    public JSONObject toJson() {
        JSONObject jsnBody = super.toJson();
        
        try {
            jsnBody.putOpt("homeContactList", JsonBean.getJSONArrayFrom(getBackBeanList()));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        
        return jsnBody;
    }
    
    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        
        String strJsonArray = obtString(json, "homeContactList");
        // When the array text is empty, the setter is not called, so a list set earlier on this
        // object is kept rather than cleared.
        if (!StringUtil.isEmpty(strJsonArray)) {
            List<HomeContactsListResBean> lstBean = JsonBean.parseJsonList(
                    HomeContactsListResBean.class, strJsonArray);
            setBackBeanList(lstBean);
        }
    }
    
    public List<HomeContactsListResBean> getBackBeanList() {
        return null == backBeanList ? new ArrayList<HomeContactsListResBean>() : backBeanList;
    }
    
    public void setBackBeanList(List<HomeContactsListResBean> backBeanList) {
        this.backBeanList = backBeanList;
    }
}
