/*
 * Describes one resource entry in a resource-list response, covering the resource itself, its
 * author and its counts. Each field is a String and maps to the JSON key of the same name. toJson
 * and parseFrom each handle the same 24 keys after the base JsonBean fields, so a bean written by
 * one can be read back by the other.
 */
package com.belvilor.ability.protocol.resource.list;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json转对象，对象转json
 */
public class ResourceListResBean extends JsonBean {

    /**
     * 外部id
     */
    private String sortId;

    /**
     * 内容id
     */
    private String contentId;

    /**
     * 类型id
     */
    private String functionId;

    /**
     * Goes to and from the JSON key "visitType" like the other fields.
     */
    private String visitType;

    /**
     * 评论数量
     */
    private String commentCount;

    /**
     * 点赞数量
     */
    private String praiseCount;

    /**
     * 浏览数量
     */
    private String browseCount;

    /**
     * 分享数量
     */
    private String shareCount;

    /**
     * 是否点赞
     */
    private String isPraised;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 用户头像地址
     */
    private String userAvatar;

    /**
     * 语音描述
     */
    private String voiceDesc;

    /**
     * 动态描述
     */
    private String dynDesc;

    /**
     * 发布时间
     */
    private String releaseTime;

    /**
     * 排序
     */
    private String resSeq;

    /**
     * 资源id
     */
    private String resId;

    /**
     * 资源名称
     */
    private String resName;

    /**
     * 资源描述
     */
    private String resDesc;

    /**
     * 资源类型
     */
    private String resType;

    /**
     * 资源路径
     */
    private String resUrl;

    /**
     * 标清图路径
     */
    private String resPreviewUrl;

    /**
     * 高清图路径
     */
    private String resBPreviewUrl;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * Writes all 24 fields on top of what JsonBean.toJson produced.
     */
    @Override
    public JSONObject toJson() {
        JSONObject object = super.toJson();

        try {

            // putOpt drops null values, so fields never set or never parsed do not appear in the
            // output.
            object.putOpt("sortId", getSortId());
            object.putOpt("contentId", getContentId());
            object.putOpt("functionId", getFunctionId());
            object.putOpt("visitType", getVisitType());
            object.putOpt("commentCount", getCommentCount());
            object.putOpt("praiseCount", getPraiseCount());
            object.putOpt("browseCount", getBrowseCount());
            object.putOpt("shareCount", getShareCount());
            object.putOpt("isPraised", getIsPraised());
            object.putOpt("userId", getUserId());
            object.putOpt("userName", getUserName());
            object.putOpt("userAvatar", getUserAvatar());
            object.putOpt("voiceDesc", getVoiceDesc());
            object.putOpt("dynDesc", getDynDesc());
            object.putOpt("releaseTime", getReleaseTime());
            object.putOpt("resId", getResId());
            object.putOpt("resName", getResName());
            object.putOpt("resDesc", getResDesc());
            object.putOpt("resSeq", getResSeq());
            object.putOpt("resType", getResType());
            object.putOpt("resUrl", getResUrl());
            object.putOpt("resPreviewUrl", getResPreviewUrl());
            object.putOpt("resBPreviewUrl", getResBPreviewUrl());
            object.putOpt("createTime", getCreateTime());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Base fields are parsed first, then each key is read as a string through obtString and stored
     * in the field of the same name.
     */
    @Override
    public void parseFrom(JSONObject object) {
        super.parseFrom(object);

        // The JSON is read once per field. The order only matters for readability, since each key
        // is independent.
        setSortId(obtString(object, "sortId"));
        setContentId(obtString(object, "contentId"));
        setFunctionId(obtString(object, "functionId"));
        setVisitType(obtString(object, "visitType"));
        setCommentCount(obtString(object, "commentCount"));
        setPraiseCount(obtString(object, "praiseCount"));
        setBrowseCount(obtString(object, "browseCount"));
        setShareCount(obtString(object, "shareCount"));
        setIsPraised(obtString(object, "isPraised"));
        setUserId(obtString(object, "userId"));
        setUserName(obtString(object, "userName"));
        setUserAvatar(obtString(object, "userAvatar"));
        setVoiceDesc(obtString(object, "voiceDesc"));
        setDynDesc(obtString(object, "dynDesc"));
        setReleaseTime(obtString(object, "releaseTime"));
        setResId(obtString(object, "resId"));
        setResName(obtString(object, "resName"));
        setResDesc(obtString(object, "resDesc"));
        // resType and resSeq are read in the opposite order from toJson; this has no effect
        // because each call sets its own field.
        setResType(obtString(object, "resType"));
        setResSeq(obtString(object, "resSeq"));
        setResUrl(obtString(object, "resUrl"));
        setResPreviewUrl(obtString(object, "resPreviewUrl"));
        setResBPreviewUrl(obtString(object, "resBPreviewUrl"));
        setCreateTime(obtString(object, "createTime"));

    }

    /**
     * The getters and setters below plainly read and write the fields, with no checks or
     * conversion.
     */
    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    /**
     * The counts are kept as text exactly as received, so a commentCount of "12" stays the string
     * "12" and must be parsed before any arithmetic.
     */
    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    /**
     * The praise flag is also a plain string; this class gives it no boolean meaning.
     */
    public String getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(String isPraised) {
        this.isPraised = isPraised;
    }

    /**
     * The user fields identify and show the poster of this resource.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    /**
     * voiceDesc and dynDesc are separate text fields, each mapped to its own JSON key.
     */
    public String getVoiceDesc() {
        return voiceDesc;
    }

    public void setVoiceDesc(String voiceDesc) {
        this.voiceDesc = voiceDesc;
    }

    public String getDynDesc() {
        return dynDesc;
    }

    public void setDynDesc(String dynDesc) {
        this.dynDesc = dynDesc;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    /**
     * resSeq is stored as text, so ordering by it compares strings unless the caller parses it
     * first.
     */
    public String getResSeq() {
        return resSeq;
    }

    public void setResSeq(String resSeq) {
        this.resSeq = resSeq;
    }

    /**
     * This getter sits after resSeq, not next to functionId, but it pairs with the visitType field
     * and key like the others.
     */
    public String getVisitType() {
        return visitType;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    /**
     * The res* fields describe the resource itself and map one-to-one to the "res" keys in toJson
     * and parseFrom.
     */
    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getResDesc() {
        return resDesc;
    }

    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    /**
     * The preview link, read from and written to "resPreviewUrl".
     */
    public String getResPreviewUrl() {
        return resPreviewUrl;
    }

    public void setResPreviewUrl(String resPreviewUrl) {
        this.resPreviewUrl = resPreviewUrl;
    }

    /**
     * The second preview link, kept in "resBPreviewUrl" next to resPreviewUrl and resUrl.
     */
    public String getResBPreviewUrl() {
        return resBPreviewUrl;
    }

    public void setResBPreviewUrl(String resBPreviewUrl) {
        this.resBPreviewUrl = resBPreviewUrl;
    }

    /**
     * createTime is stored separately from releaseTime, each under its own key.
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * Adding a field means adding it in toJson and parseFrom as well, or it will not survive a
     * round trip.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
