/*
 * Holds the phone-book query parameters: a home id, a search type and the mobile entries from the
 * local address book. Its toJson writes only the mobileList array on top of the JsonBean base, so
 * homeId and searchType are not serialised here. PhoneBookListRequest reads those two values
 * through the getters instead.
 */
package com.belvilor.ability.protocol.contacts.phonebook.phonebooklist;

import com.belvilor.ability.protocol.base.MobileBaseInfoBean;
import com.belvilor.base.bean.json.JsonBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneBookListReqBean extends JsonBean {

    // 家庭标识
    private String homeId;

    // 查询方式
    private String searchType;

    private List<MobileBaseInfoBean> mobileList;

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            JSONArray jsonArray = new JSONArray();
            // Every element must be non-null, because each entry is serialised by calling its own
            // toJson.
            for (MobileBaseInfoBean mobileBaseInfoBean : getMobileList()) {
                jsonArray.put(mobileBaseInfoBean.toJson());
            }
            jsonObject.putOpt("mobileList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public List<MobileBaseInfoBean> getMobileList() {
        // An unset list reads as empty, so toJson then writes an empty mobileList array.
        return null == mobileList ? new ArrayList<>() : mobileList;
    }

    public void setMobileList(List<MobileBaseInfoBean> mobileList) {
        this.mobileList = mobileList;
    }
}
