/*
 * Reads and writes the reply to an interaction-list query: a request time, a praised flag, and
 * three lists whose items are CommonExlfBean, PraiseExlfBean and ContentSequenceInfoBean.
 * parseFrom runs the BaseResponse parse first, then fills each field from its own key. The three
 * list getters return an empty list instead of null, so callers and toJson can iterate them
 * without null checks.
 */
package com.belvilor.ability.protocol.resource.dyngetinteraclist;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：动态互动列表返回
 */
public class DynGetInteractListResponse extends BaseResponse {

    private String requestTime;//系统时间
    private List<CommonExlfBean> commentList;//评论信息列表
    private List<PraiseExlfBean> praiseList;//点赞信息列表
    private List<ContentSequenceInfoBean> contentSeqList;//内容序列信息
    private String isPraised;//是否点赞 1－是


    @Override
    public JSONObject toJson() {
        JSONObject temp = super.toJson();
        try {
            temp.putOpt("requestTime", getRequestTime());
            // Each list goes through JsonBean.getJSONArrayFrom; since the getters never return
            // null, that helper always gets a list, empty when none was set.
            temp.putOpt("commentList", JsonBean.getJSONArrayFrom(getCommentList()));
            temp.putOpt("praiseList", JsonBean.getJSONArrayFrom(getPraiseList()));
            temp.putOpt("contentSeqList", JsonBean.getJSONArrayFrom(getContentSeqList()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        this.setRequestTime(obtString(json, "requestTime"));

        // Each list is fetched as a string and parsed only when StringUtil.isEmpty says it is not
        // empty; otherwise the setter is skipped, so the field keeps its earlier value, and on a
        // fresh response its getter yields an empty list.
        String commentList = obtString(json, "commentList");
        if (!StringUtil.isEmpty(commentList)) {
            this.setCommentList(JsonBean.parseJsonList(CommonExlfBean.class, commentList));
        }

        String praiseList = obtString(json, "praiseList");
        if (!StringUtil.isEmpty(praiseList)) {
            this.setPraiseList(JsonBean.parseJsonList(PraiseExlfBean.class, praiseList));
        }

        String contentSeqList = obtString(json, "contentSeqList");
        if (!StringUtil.isEmpty(contentSeqList)) {
            this.setContentSeqList(JsonBean.parseJsonList(ContentSequenceInfoBean.class, contentSeqList));
        }
        this.setIsPraised(obtString(json, "isPraised"));
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    /**
     * The empty fallback is a new list on each call and is not stored, so items added to it are
     * lost; the same holds for the praise and sequence getters, and only the setters keep a list.
     */
    public List<CommonExlfBean> getCommentList() {
        return commentList == null ? new ArrayList<>() : commentList;
    }

    public void setCommentList(List<CommonExlfBean> commentList) {
        this.commentList = commentList;
    }

    public List<PraiseExlfBean> getPraiseList() {
        return praiseList == null ? new ArrayList<>() : praiseList;
    }

    public void setPraiseList(List<PraiseExlfBean> praiseList) {
        this.praiseList = praiseList;
    }

    public List<ContentSequenceInfoBean> getContentSeqList() {
        return contentSeqList == null ? new ArrayList<>() : contentSeqList;
    }

    public void setContentSeqList(List<ContentSequenceInfoBean> contentSeqList) {
        this.contentSeqList = contentSeqList;
    }

    public String getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(String isPraised) {
        this.isPraised = isPraised;
    }

    /**
     * Only the exact string "1" counts as praised; null, "0" or any other value gives false.
     */
    public boolean isPraised() {
        return "1".equals(getIsPraised());
    }
}
