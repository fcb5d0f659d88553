/*
 * Holds the praise list reply. parseFrom reads the praiseList value as text and, when it is not
 * empty, builds PraiseListResBean items with JsonBean.parseJsonList; toJson writes the list back
 * as a JSON array under the same key.
 */
package com.belvilor.ability.protocol.praise.list;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description 点赞列表<br/>
 */
public class PraiseListResponse extends BaseResponse {

    private List<PraiseListResBean> praiseList;

    @Override
    public JSONObject toJson() {
        JSONObject mainObject = super.toJson();
        try {
            mainObject.putOpt("praiseList", JsonBean.getJSONArrayFrom(getPraiseList()));
        } catch (JSONException e) {
            LogN.x(e);
        }
        return mainObject;
    }

    @Override
    public void parseFrom(JSONObject object) {
        super.parseFrom(object);

        String list = obtString(object, "praiseList");
        // If StringUtil.isEmpty reports the text empty, the list already held is kept, not
        // cleared.
        if (!StringUtil.isEmpty(list)) {
            setPraiseList(JsonBean.parseJsonList(PraiseListResBean.class, list));
        }
    }

    public List<PraiseListResBean> getPraiseList() {
        // The empty list returned for an unset field is created on each call and never stored, so
        // items added to it are lost; setPraiseList must be used instead.
        return praiseList == null ? new ArrayList<PraiseListResBean>() : praiseList;
    }

    public void setPraiseList(List<PraiseListResBean> praiseList) {
        this.praiseList = praiseList;
    }

}
