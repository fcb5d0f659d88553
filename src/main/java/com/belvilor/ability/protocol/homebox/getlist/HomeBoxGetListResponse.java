/*
 * Maps the response's home box list between JSON and HomeBoxGetListResBean objects. toJson writes
 * the list as an array under "homeboxList" on top of the base fields. parseFrom reads that key
 * back as a string and parses it into beans.
 */
package com.belvilor.ability.protocol.homebox.getlist;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 查询家庭所有已注册的云镜列表响应消息
 */
public class HomeBoxGetListResponse extends BaseResponse {

    /**
     * 云镜列表
     */
    private List<HomeBoxGetListResBean> homeboxList;

    public HomeBoxGetListResponse() {
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        try {
            json.putOpt("homeboxList", JsonBean.getJSONArrayFrom(getHomeboxList()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);

        String homeboxListJson = obtString(json, "homeboxList");
        // An absent or empty "homeboxList" leaves the current list untouched, so a reused response
        // object keeps any list set earlier.
        if (!StringUtil.isEmpty(homeboxListJson)) {
            setHomeboxList(JsonBean.parseJsonList(HomeBoxGetListResBean.class, homeboxListJson));
        }
    }

    public List<HomeBoxGetListResBean> getHomeboxList() {
        // Never returns null, but when nothing was set each call hands out a fresh empty list, so
        // adding to that list stores nothing.
        return homeboxList == null ? new ArrayList<HomeBoxGetListResBean>() : homeboxList;
    }

    public void setHomeboxList(List<HomeBoxGetListResBean> homeboxList) {
        this.homeboxList = homeboxList;
    }
}
