/*
 * Represents one moment in a query result: its counts, praise flag, author, home avatars, ids,
 * voice, description, time, topic, resources, comments and praises. parseFrom fills the fields
 * from one moment JSON object, and toJson writes them back under the same keys. The author is not
 * nested: toJson puts userId, userName and userAvatar at the moment's top level, and parseFrom
 * hands the whole object to UserInfoBean. The list getters never return null, but user, voiceInfo
 * and topicInfo are created only by parseFrom or the setters, so one of these must run before
 * toJson.
 */
package com.belvilor.ability.protocol.moment.query;

import com.belvilor.ability.protocol.base.CommenBaseInfoBean;
import com.belvilor.ability.protocol.base.HomeAvatarInfoBean;
import com.belvilor.ability.protocol.base.PraiseBaseInfoBean;
import com.belvilor.ability.protocol.base.ResourceInfoBean;
import com.belvilor.ability.protocol.base.TopicBaseInfoBean;
import com.belvilor.ability.protocol.base.UserInfoBean;
import com.belvilor.ability.protocol.base.VoiceBaseInfoBean;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 圈子动态获取实体类 */
public class MomentQueryResBean extends JsonBean {

    /** 圈子id */
    private String momentId;

    /** 评论数 */
    private int commentCount;

    /** 点赞数 */
    private int praiseCount;

    /** 浏览次数 */
    private int browseCount;

    /** 分享次数 */
    private int shareCount;

    /** 图片个数 */
    private int imageCount;

    /** 视频个数 */
    private int videoCount;

    /** 是否已点赞标识 */
    private String isPraised;
    /** 用户信息 */
    private UserInfoBean user;
    /** 圈子头像 */
    private List<HomeAvatarInfoBean> homeList;
    /** 主体id */
    private String functionId;
    /** 内容id */
    private String contentId;
    /** 语音描述 */
    private VoiceBaseInfoBean voiceInfo;
    /** 圈子内容描述 */
    private String momentDesc;
    /** 圈子创建时间 */
    private String createTime;
    /** 圈子话题信息 */
    private TopicBaseInfoBean topicInfo;
    /** 圈子资源列表 */
    private List<ResourceInfoBean> resList;
    /** 评论列表 */
    private List<CommenBaseInfoBean> commentList;
    /** 点赞列表 */
    private List<PraiseBaseInfoBean> praiseList;

    @Override
    public JSONObject toJson() {
        // The moment's keys are added to the object returned by the base toJson.
        JSONObject json = super.toJson();

        // Counts are written even when 0, since putOpt skips only nulls and a boxed int is never
        // null; null strings are left out. getUser, getVoiceInfo and getTopicInfo are
        // dereferenced, so a bean not yet filled throws NullPointerException, which escapes the
        // JSONException handler.
        try {
            // 圈子id
            json.putOpt("momentId", getMomentId());

            // 评论数
            json.putOpt("commentCount", getCommentCount());

            // 点赞数
            json.putOpt("praiseCount", getPraiseCount());

            // 浏览次数
            json.putOpt("browseCount", getBrowseCount());

            // 分享次数
            json.putOpt("shareCount", getShareCount());

            // 图片个数
            json.putOpt("imageCount", getImageCount());

            // 视频个数
            json.putOpt("videoCount", getVideoCount());

            // 是否点赞
            json.putOpt("isPraised", getIsPraised());

           // 用户id
            json.putOpt("userId", getUser().getUserId());

            // 用户昵称
            json.putOpt("userName", getUser().getUserName());

            // 用户头像
            json.putOpt("userAvatar", getUser().getUserAvatar());

            // 圈子头像
            json.putOpt("homeList", getJSONArrayFrom(getHomeList()));

            // 圈子主体id
            json.putOpt("functionId", getFunctionId());

            // contentId
            json.putOpt("contentId", getContentId());

            // 语音信息
            json.putOpt("voiceInfo", getVoiceInfo().toJson());

            // 圈子描述
            json.putOpt("momentDesc", getMomentDesc());

            // 时间
            json.putOpt("createTime", getCreateTime());

            // topic信息
            json.putOpt("topicInfo", getTopicInfo().toJson());

            // 圈子资源列表
            json.putOpt("resList", getJSONArrayFrom(getResList()));

            // 评论列表
            json.putOpt("commentList", getJSONArrayFrom(getCommentList()));

            // 点赞列表
            json.putOpt("praiseList", getJSONArrayFrom(getPraiseList()));
        } catch (JSONException e) {
            // A JSONException skips every key after the one that failed; the trace is printed and
            // the keys written before it are still returned.
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // Base fields are read first, and the moment's own fields then follow from the same
        // object.
        super.parseFrom(json);

        setMomentId(obtString(json, "momentId"));
        // optInt yields 0 when a count is missing or not numeric and converts numeric strings. For
        // example, "commentCount":"12" gives 12, and no commentCount key gives 0.
        setCommentCount(json.optInt("commentCount"));
        setPraiseCount(json.optInt("praiseCount"));
        setBrowseCount(json.optInt("browseCount"));
        setShareCount(json.optInt("shareCount"));
        setImageCount(json.optInt("imageCount"));
        setVideoCount(json.optInt("videoCount"));
        setIsPraised(obtString(json, "isPraised"));
        // A fresh UserInfoBean is parsed from the whole moment object, which matches toJson
        // flattening the user keys into it. After this step getUser is no longer null.
        setUser(new UserInfoBean());
        getUser().parseFrom(json);

        String strHomeList = obtString(json, "homeList");
        // homeList is replaced only when its string is non-empty. Otherwise the previous list
        // stays, and getHomeList answers an empty list if none was ever set.
        if (!StringUtil.isEmpty(strHomeList)) {
            setHomeList(JsonBean.parseJsonList(HomeAvatarInfoBean.class, strHomeList));
        }

        setFunctionId(obtString(json, "functionId"));
        setContentId(obtString(json, "contentId"));
        String strVoiceInfo = obtString(json, "voiceInfo");
        // voiceInfo is replaced with a new bean before the emptiness check and is parsed only from
        // a non-empty string. An absent voice therefore leaves an unfilled bean rather than null,
        // and toJson can call toJson on it.
        setVoiceInfo(new VoiceBaseInfoBean());
        if (!StringUtil.isEmpty(strVoiceInfo)) {
            getVoiceInfo().parseFrom(strVoiceInfo);
        }
        setMomentDesc(obtString(json, "momentDesc"));
        setCreateTime(obtString(json, "createTime"));
        //获取TopicBaseInfoBean的JSONString
        String strTopicInfo = obtString(json, "topicInfo");
        // topicInfo follows the same pattern as voiceInfo: it is set on every parse, so
        // getTopicInfo().toJson() in toJson does not fail after parseFrom.
        setTopicInfo(new TopicBaseInfoBean());
        if (!StringUtil.isEmpty(strTopicInfo)) {
            getTopicInfo().parseFrom(strTopicInfo);
        }

        String strResList = obtString(json, "resList");
        // resList, commentList and praiseList follow the homeList rule: each is parsed into beans
        // only from a non-empty string and is otherwise left as it was.
        if (!StringUtil.isEmpty(strResList)) {
            setResList(JsonBean.parseJsonList(ResourceInfoBean.class, strResList));
        }

        String strCommentList = obtString(json, "commentList");
        if (!StringUtil.isEmpty(strCommentList)) {
            setCommentList(
                    JsonBean.parseJsonList(CommenBaseInfoBean.class, strCommentList));
        }

        String strPraiseList = obtString(json, "praiseList");
        if (!StringUtil.isEmpty(strPraiseList)) {
            setPraiseList(
                    JsonBean.parseJsonList(PraiseBaseInfoBean.class, strPraiseList));
        }
    }

    public String getMomentId() {
        return momentId;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    /**
     * Counts are primitives and are 0 on a new bean until parseFrom or a setter changes them.
     */
    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public String getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(String isPraised) {
        this.isPraised = isPraised;
    }

    /**
     * Null until parseFrom or setUser runs; toJson dereferences it for the three user keys.
     */
    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    /**
     * Returns a new, unstored empty list when none is set, so callers can iterate freely but
     * additions to it are lost; getResList, getCommentList and getPraiseList behave the same way.
     */
    public List<HomeAvatarInfoBean> getHomeList() {
        if(homeList == null) {
            return new ArrayList<>();
        }
        return homeList;
    }

    public void setHomeList(List<HomeAvatarInfoBean> homeList) {
        this.homeList = homeList;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * Null until parseFrom or setVoiceInfo runs, yet toJson calls toJson on it, as it does on
     * getTopicInfo.
     */
    public VoiceBaseInfoBean getVoiceInfo() {
        return voiceInfo;
    }

    public void setVoiceInfo(VoiceBaseInfoBean voiceInfo) {
        this.voiceInfo = voiceInfo;
    }

    public String getMomentDesc() {
        return momentDesc;
    }

    public void setMomentDesc(String momentDesc) {
        this.momentDesc = momentDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public TopicBaseInfoBean getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(TopicBaseInfoBean topicInfo) {
        this.topicInfo = topicInfo;
    }

    public List<ResourceInfoBean> getResList() {
        if (resList == null) {
            return new ArrayList<>();
        }
        return resList;
    }

    public void setResList(List<ResourceInfoBean> resList) {
        this.resList = resList;
    }

    public List<CommenBaseInfoBean> getCommentList() {
        if(commentList == null) {
            return new ArrayList<>();
        }
        return commentList;
    }

    public void setCommentList(List<CommenBaseInfoBean> commentList) {
        this.commentList = commentList;
    }

    public List<PraiseBaseInfoBean> getPraiseList() {
        if(praiseList == null) {
            return new ArrayList<>();
        }
        return praiseList;
    }

    public void setPraiseList(List<PraiseBaseInfoBean> praiseList) {
        this.praiseList = praiseList;
    }
}
