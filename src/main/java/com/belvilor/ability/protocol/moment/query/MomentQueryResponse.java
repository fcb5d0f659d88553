/*
 * Holds the moments of a query response: parseFrom reads the momentList field, after the base
 * fields, into MomentQueryResBean objects, and toJson writes the list back under momentList.
 */
package com.belvilor.ability.protocol.moment.query;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** moment query response */
public class MomentQueryResponse extends BaseResponse {

    /** 圈子列表 */
    private List<MomentQueryResBean> momentList;

    /**
     * 转成json
     *
     * @return 返回json
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // 圈子列表
            json.putOpt("momentList", JsonBean.getJSONArrayFrom(getMomentList()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        String momentJsonStr = obtString(json, "momentList");
        // An empty or missing momentList string leaves the list as it was, which is null on a new
        // response.
        if (!StringUtil.isEmpty(momentJsonStr)) {
            setMomentList(JsonBean.parseJsonList(MomentQueryResBean.class, momentJsonStr));
        }
    }

    public List<MomentQueryResBean> getMomentList() {
        // Unlike the list getters of MomentQueryResBean, this returns null when no list is set, so
        // callers must check for null before iterating.
        if (momentList == null) {
            return null;
        }
        return momentList;
    }

    public void setMomentList(List<MomentQueryResBean> momentList) {
        this.momentList = momentList;
    }
}
