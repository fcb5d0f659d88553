/*
 * Carries the list of home records in a response. parseFrom reads the homeBaseInfoList array into
 * HomeInfoBean items after the base fields, and toJson writes that list back under the same key on
 * top of the base class's JSON. The getter never returns null, so both directions can treat the
 * list as present.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.getmyhomeinfolist;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拉取自己所在家庭群及家庭成员信息应答
 *
 */
public class GetMyHomeInfoListResponse extends BaseResponse {
    
    /** 家庭基础信息数据 */
    private List<HomeInfoBean> homeBaseInfoList;
    
    @Override
    public JSONObject toJson() {
        JSONObject jsnCntBody = super.toJson();
        
        try {
            // getHomeBaseInfoList never yields null, so an unset list reaches getJSONArrayFrom as
            // a fresh empty list.
            jsnCntBody.putOpt("homeBaseInfoList", JsonBean.getJSONArrayFrom(getHomeBaseInfoList()));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        
        return jsnCntBody;
    }
    
    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        
        String strJsonArray = obtString(json, "homeBaseInfoList");
        if (!StringUtil.isEmpty(strJsonArray)) {
            List<HomeInfoBean> lstBean = JsonBean.parseJsonList(HomeInfoBean.class, strJsonArray);
            setHomeBaseInfoList(lstBean);
        }
    }
    
    public List<HomeInfoBean> getHomeBaseInfoList() {
        // When the field is null, a new empty list is made on each call and not stored, so adding
        // to it changes nothing.
        return null == homeBaseInfoList ? new ArrayList<HomeInfoBean>() : homeBaseInfoList;
    }
    
    public void setHomeBaseInfoList(List<HomeInfoBean> homeBaseInfoList) {
        this.homeBaseInfoList = homeBaseInfoList;
    }
    
}
