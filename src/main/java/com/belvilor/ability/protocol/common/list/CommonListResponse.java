/*
 * Response that adds a list of CommonListResBean comments to what BaseResponse handles. parseFrom
 * reads the commentList value as text and parses it with JsonBean.parseJsonList; toJson turns the
 * list back into an array with JsonBean.getJSONArrayFrom.
 */
package com.belvilor.ability.protocol.common.list;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表响应
 *
 */
public class CommonListResponse extends BaseResponse {

    // 评论列表
    private List<CommonListResBean> commentList;

    @Override
    public JSONObject toJson() {
        JSONObject jobj = super.toJson();

        try {
            jobj.putOpt("commentList", JsonBean.getJSONArrayFrom(getCommentList()));
        } catch (JSONException e) {
            LogN.x(e);
        }

        return jobj;
    }

    @Override
    public void parseFrom(JSONObject jobj) {
        super.parseFrom(jobj);

        String comments = obtString(jobj, "commentList");
        // When StringUtil.isEmpty reports the text empty, the list keeps its previous value, which
        // may still be null.
        if (!StringUtil.isEmpty(comments)) {
            setCommentList(JsonBean.parseJsonList(CommonListResBean.class, comments));
        }
    }

    public List<CommonListResBean> getCommentList() {
        // This empty list is new on each call and is not stored, so items added to it are lost;
        // use setCommentList to keep a list.
        if (null == commentList) {
            return new ArrayList<>();
        }

        return commentList;
    }

    public void setCommentList(List<CommonListResBean> commentList) {
        this.commentList = commentList;
    }
}
