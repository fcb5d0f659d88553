/*
 * Models one dynamic entry and converts it to and from a flat JSON object, keyed mostly by the
 * getter names. The voice fields are the exception: they travel in a nested voiceInfo object that
 * reuses the keys resId, resUrl and resExIf. Missing numeric values fall back to defaults, 0 for
 * most and -1 for mediaId. The comment and interaction lists and the face flag are not part of the
 * JSON and change only through setters. equals and hashCode cover the same subset of string
 * fields.
 */
package com.belvilor.ability.protocol.resource.dynlist;

import com.belvilor.ability.protocol.resource.dyngetinteraclist.CommonExlfBean;
import com.belvilor.base.bean.json.JsonBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实体类。
 */
public class DynInfoBean extends JsonBean {
    /**
     * 动态ID
     */
    private String dynId;
    /**
     * 设备ID
     */
    private String homeId;

    /**
     * 设备名称
     */
    private String homeName;
    /**
     * 查看权限<br>
     * 1、自己看<br>
     * 2、所有人<br>
     * 3、共享用户<br>
     */
    private String visitType;
    /**
     * 评论数目
     */
    private String commentCount;
    /**
     * 点赞数目
     */
    private String praiseCount;
    /**
     * 阅读数目
     */
    private String browseCount;
    /**
     * 转发分享数目
     */
    private String shareCount;
    /**
     * 当前用户是否围观<br>
     * 0-否<br>
     * 1-是<br>
     */
    private String isPraised;
    /**
     * 动态发布者id
     */
    private String userId;
    /**
     * 动态发布者名称
     */
    private String userName;

    /**
     * 动态发布者头像
     */
    private String userAvatar;

    /**
     * 音频文件id
     */
    private String voiceId;
    /**
     * 音频文件链接
     */
    private String voiceUrl;
    /**
     * 音频文件扩展字段
     */
    private String voiceExif;
    /**
     * 动态描述，用户自己编辑的内容
     */
    private String dynDesc;

    /**
     * 动态缩略图链接
     */
    private String thumbnailHD;

    /**
     * 动态发布时间
     */
    private String releaseTime;
    /**
     * 资源id
     */
    private String resId;
    /**
     * 资源名称
     */
    private String resName;
    /**
     * 资源类型
     */
    private String resType;
    /**
     * 资源扩展信息：综合json
     */
    private String resExIf;
    /**
     * 资源url地址
     */
    private String resUrl;
    /**
     * 资源预览图地址
     */
    private String resPreviewUrl;
    /**
     * 资源b预览图地址
     */
    private String resBPreviewUrl;
    /**
     * 资源创建时间
     */
    private String createTime;
    /**
     * 资源媒体属性创建时间
     */
    private String mBuildTime;
    /**
     * 资源扩展属性：评论列表信息
     */
    private List<CommonExlfBean> mComments;

    /**
     * Interaction items for the entry; like mComments it is never written by toJson or read by
     * parseFrom, though toString prints it.
     */
    private List<InteractVo> interacts;
    /**
     * 文件大小
     */
    private long mFileSize;
    /**
     * 是否包含人脸
     */
    private boolean mHasFace;
    /**
     * 媒体ID
     */
    private long mediaId;

    /**
     * 文件照片的编码
     */
    private String photoSign;

    /**
     * 文件照片的编码
     */
    private String mobileSign;

    /**
     * 照片宽
     */
    private int mWidth;

    /**
     * 照片高
     */
    private int mHeight;

    /**
     * 视频时间，毫秒
     */
    private long mDuration;


    /**
     * Every key written here is read back by parseFrom under the same name, including the nested
     * voiceInfo keys.
     */
    @Override
    public JSONObject toJson() {

        // Starts from the JsonBean superclass object and adds this entry's keys to it, so any keys
        // the superclass writes are kept.
        JSONObject json = super.toJson();

        try {
            // putOpt leaves out each key whose value is null, so a null field produces no key at
            // all rather than a JSON null.
            json.putOpt("dynId", getDynId());
            json.putOpt("homeId", getHomeId());
            json.putOpt("homeName", getHomeName());
            json.putOpt("visitType", getVisitType());
            json.putOpt("commentCount", getCommentCount());
            json.putOpt("praiseCount", getPraiseCount());
            json.putOpt("browseCount", getBrowseCount());
            json.putOpt("shareCount", getShareCount());
            json.putOpt("isPraised", getIsPraised());
            json.putOpt("userId", getUserId());
            json.putOpt("userName", getUserName());
            json.putOpt("userAvatar", getUserAvatar());

            // The voice fields are grouped into a nested object under voiceInfo, the same place
            // parseFrom reads them from. The nested object is always written, even when all three
            // values are null and it ends up empty.
            JSONObject voiceJsonObject = new JSONObject();
            voiceJsonObject.putOpt("resId", getVoiceId());
            voiceJsonObject.putOpt("resUrl", getVoiceUrl());
            voiceJsonObject.putOpt("resExIf", getVoiceExif());

            json.putOpt("voiceInfo", voiceJsonObject);
            json.putOpt("dynDesc", getDynDesc());
            json.putOpt("releaseTime", getReleaseTime());
            json.putOpt("resId", getResId());
            json.putOpt("resName", getResName());
            json.putOpt("resType", getResType());
            json.putOpt("resExIf", getResExIf());
            json.putOpt("resUrl", getResUrl());
            json.putOpt("resPreviewUrl", getResPreviewUrl());
            json.putOpt("resBPreviewUrl", getResBPreviewUrl());
            json.putOpt("createTime", getCreateTime());
            // Written under buildTime, without the m prefix the field carries; parseFrom reads the
            // same key.
            json.putOpt("buildTime", mBuildTime);
            // putOpt boxes the long into a non-null Long, so fileSize is always written, 0
            // included.
            json.putOpt("fileSize", mFileSize);
            // Always written; an entry parsed without a mediaId carries -1 from parseFrom and
            // writes -1 back.
            json.put("mediaId", mediaId);

            // Uses put rather than putOpt; with a null thumbnail, org.json's put removes the key
            // instead of storing null, so no thumbnailHD key appears.
            json.put("thumbnailHD", getThumbnailHD());
            json.putOpt("photoSign", getPhotoSign());
            json.putOpt("mobileSign", getMobileSign());
            // width, height and duration are primitives and are always written, as 0 when never
            // set or absent from parsed input.
            json.put("width", getWidth());
            json.put("height", getHeight());
            json.put("duration", getDuration());
        } catch (JSONException e) {
            // A JSONException stops the remaining puts, but the partly filled object is still
            // returned.
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Fields whose keys are absent are still assigned, to whatever obtString or the opt defaults
     * return, so parsing into a reused bean overwrites earlier values. The three voice fields are
     * the only ones left alone, when voiceInfo cannot be read.
     */
    @Override
    public void parseFrom(JSONObject json) {
        // Reads the superclass fields first, then each string field through obtString, using the
        // same key names toJson writes.
        super.parseFrom(json);
        setDynId(obtString(json, "dynId"));
        setHomeId(obtString(json, "homeId"));
        setHomeName(obtString(json, "homeName"));
        // visitType and isPraised are kept as the raw strings from JSON; no check limits them to
        // the listed codes.
        setVisitType(obtString(json, "visitType"));
        // The counts stay strings, so arithmetic on them needs parsing first, and equals compares
        // them as text: "05" and "5" differ.
        setCommentCount(obtString(json, "commentCount"));
        setPraiseCount(obtString(json, "praiseCount"));
        setBrowseCount(obtString(json, "browseCount"));
        setShareCount(obtString(json, "shareCount"));
        setIsPraised(obtString(json, "isPraised"));
        setUserId(obtString(json, "userId"));
        setUserName(obtString(json, "userName"));
        setUserAvatar(obtString(json, "userAvatar"));
        // Read before the try block, so thumbnailHD is set even when the voiceInfo lookup fails.
        setThumbnailHD(obtString(json, "thumbnailHD"));

        try {
            // getJSONObject throws when voiceInfo is missing or is not an object. The catch then
            // leaves the voice fields as they were, and the reads below still run because they sit
            // outside the try.
            JSONObject voiceJsonObject = json.getJSONObject("voiceInfo");
            setVoiceId(obtString(voiceJsonObject, "resId"));
            setVoiceUrl(obtString(voiceJsonObject, "resUrl"));
            setVoiceExif(obtString(voiceJsonObject, "resExIf"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        setDynDesc(obtString(json, "dynDesc"));
        setReleaseTime(obtString(json, "releaseTime"));
        setResId(obtString(json, "resId"));
        setResName(obtString(json, "resName"));
        setResType(obtString(json, "resType"));
        setResExIf(obtString(json, "resExIf"));
        setResUrl(obtString(json, "resUrl"));
        setResPreviewUrl(obtString(json, "resPreviewUrl"));
        setResBPreviewUrl(obtString(json, "resBPreviewUrl"));
        setCreateTime(obtString(json, "createTime"));
        // A missing or unparsable fileSize becomes 0.
        setFileSize(json.optLong("fileSize", 0));
        setBuildTime(obtString(json, "buildTime"));
        // An absent mediaId reads as -1, unlike the 0 of a bean that was never parsed.
        setMediaId(json.optLong("mediaId", -1));
        setMobileSign(obtString(json, "mobileSign"));
        setPhotoSign(obtString(json, "photoSign"));
        // optInt returns 0 when the key is missing or the value cannot be read as a number.
        setWidth(json.optInt("width"));
        setHeight(json.optInt("height"));
        // duration goes through optInt, unlike fileSize and mediaId, which use optLong.
        setDuration(json.optInt("duration"));
    }

    public String getDynId() {
        return dynId;
    }

    public void setDynId(String dynId) {
        this.dynId = dynId;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getVisitType() {
        return visitType;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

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

    public String getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(String isPraised) {
        this.isPraised = isPraised;
    }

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

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceExif() {
        return voiceExif;
    }

    public void setVoiceExif(String voiceExif) {
        this.voiceExif = voiceExif;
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

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getResExIf() {
        return resExIf;
    }

    public void setResExIf(String resExIf) {
        this.resExIf = resExIf;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getResPreviewUrl() {
        return resPreviewUrl;
    }

    public void setResPreviewUrl(String resPreviewUrl) {
        this.resPreviewUrl = resPreviewUrl;
    }

    public String getResBPreviewUrl() {
        return resBPreviewUrl;
    }

    public void setResBPreviewUrl(String resBPreviewUrl) {
        this.resBPreviewUrl = resBPreviewUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setBuildTime(String buildTime) {
        this.mBuildTime = buildTime;
    }

    public String getBuildTime() {
        return mBuildTime;
    }

    public String getThumbnailHD() {
        return thumbnailHD;
    }

    public void setThumbnailHD(String thumbnailHD) {
        this.thumbnailHD = thumbnailHD;
    }

    @Override
    public boolean equals(Object o) {
        // Two entries are equal only when they are the same class and match on every String field
        // except thumbnailHD, photoSign and mobileSign. The numeric fields, the face flag, both
        // lists and any superclass state play no part.
        if (this == o)
            return true;
        // getClass is used rather than instanceof, so an instance of a subclass never equals a
        // plain DynInfoBean, even with identical fields.
        if (o == null || getClass() != o.getClass())
            return false;

        DynInfoBean that = (DynInfoBean) o;

        // Each check treats two nulls as equal and a null against a non-null as unequal; the first
        // mismatch returns false.
        if (dynId != null ? !dynId.equals(that.dynId) : that.dynId != null)
            return false;
        if (homeId != null ? !homeId.equals(that.homeId) : that.homeId != null)
            return false;
        if (homeName != null ? !homeName.equals(that.homeName) : that.homeName != null)
            return false;
        if (visitType != null ? !visitType.equals(that.visitType) : that.visitType != null)
            return false;
        if (commentCount != null ? !commentCount.equals(that.commentCount)
                : that.commentCount != null)
            return false;
        if (praiseCount != null ? !praiseCount.equals(that.praiseCount)
                : that.praiseCount != null)
            return false;
        if (browseCount != null ? !browseCount.equals(that.browseCount)
                : that.browseCount != null)
            return false;
        if (shareCount != null ? !shareCount.equals(that.shareCount)
                : that.shareCount != null)
            return false;
        if (isPraised != null ? !isPraised.equals(that.isPraised) : that.isPraised != null)
            return false;
        if (userId != null ? !userId.equals(that.userId) : that.userId != null)
            return false;
        if (userName != null ? !userName.equals(that.userName) : that.userName != null)
            return false;
        if (userAvatar != null ? !userAvatar.equals(that.userAvatar) : that.userAvatar != null)
            return false;
        if (voiceId != null ? !voiceId.equals(that.voiceId) : that.voiceId != null)
            return false;
        if (voiceUrl != null ? !voiceUrl.equals(that.voiceUrl) : that.voiceUrl != null)
            return false;
        if (voiceExif != null ? !voiceExif.equals(that.voiceExif) : that.voiceExif != null)
            return false;
        if (dynDesc != null ? !dynDesc.equals(that.dynDesc) : that.dynDesc != null)
            return false;
        if (releaseTime != null ? !releaseTime.equals(that.releaseTime)
                : that.releaseTime != null)
            return false;
        if (resId != null ? !resId.equals(that.resId) : that.resId != null)
            return false;
        if (resName != null ? !resName.equals(that.resName) : that.resName != null)
            return false;
        if (resType != null ? !resType.equals(that.resType) : that.resType != null)
            return false;
        if (resExIf != null ? !resExIf.equals(that.resExIf) : that.resExIf != null)
            return false;
        if (resUrl != null ? !resUrl.equals(that.resUrl) : that.resUrl != null)
            return false;
        if (resPreviewUrl != null ? !resPreviewUrl.equals(that.resPreviewUrl)
                : that.resPreviewUrl != null)
            return false;
        if (resBPreviewUrl != null ? !resBPreviewUrl.equals(that.resBPreviewUrl)
                : that.resBPreviewUrl != null)
            return false;
        if (createTime != null ? !createTime.equals(that.createTime)
                : that.createTime != null)
            return false;
        // Reached only when every earlier field matched, so mBuildTime alone decides the result.
        return null == mBuildTime ? null == that.mBuildTime
                : mBuildTime.equals(that.mBuildTime);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal entries always get equal hash
        // codes; a null field contributes 0. Each step multiplies the running value by 31: a dynId
        // hash of 5 followed by a null homeId gives 31*5+0 = 155.
        int result = dynId != null ? dynId.hashCode() : 0;
        result = 31 * result + (homeId != null ? homeId.hashCode() : 0);
        result = 31 * result + (homeName != null ? homeName.hashCode() : 0);
        result = 31 * result + (visitType != null ? visitType.hashCode() : 0);
        result = 31 * result + (commentCount != null ? commentCount.hashCode() : 0);
        result = 31 * result + (praiseCount != null ? praiseCount.hashCode() : 0);
        result = 31 * result + (browseCount != null ? browseCount.hashCode() : 0);
        result = 31 * result + (shareCount != null ? shareCount.hashCode() : 0);
        result = 31 * result + (isPraised != null ? isPraised.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (userName != null ? userName.hashCode() : 0);
        result = 31 * result + (userAvatar != null ? userAvatar.hashCode() : 0);
        result = 31 * result + (voiceId != null ? voiceId.hashCode() : 0);
        result = 31 * result + (voiceUrl != null ? voiceUrl.hashCode() : 0);
        result = 31 * result + (voiceExif != null ? voiceExif.hashCode() : 0);
        result = 31 * result + (dynDesc != null ? dynDesc.hashCode() : 0);
        result = 31 * result + (releaseTime != null ? releaseTime.hashCode() : 0);
        result = 31 * result + (resId != null ? resId.hashCode() : 0);
        result = 31 * result + (resName != null ? resName.hashCode() : 0);
        result = 31 * result + (resType != null ? resType.hashCode() : 0);
        result = 31 * result + (resExIf != null ? resExIf.hashCode() : 0);
        result = 31 * result + (resUrl != null ? resUrl.hashCode() : 0);
        result = 31 * result + (resPreviewUrl != null ? resPreviewUrl.hashCode() : 0);
        result = 31 * result + (resBPreviewUrl != null ? resBPreviewUrl.hashCode() : 0);
        result = 31 * result + (createTime != null ? createTime.hashCode() : 0);
        result = 31 * result + (mBuildTime != null ? mBuildTime.hashCode() : 0);
        // The multiplications overflow and wrap around, as int arithmetic does, so the result may
        // be negative.
        return result;

    }

    /**
     * May return null, since nothing initializes the list; unlike GetUploaderListResponse there is
     * no empty-list fallback.
     */
    public List<CommonExlfBean> getComments() {
        return mComments;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getComments.
     */
    public void setComments(List<CommonExlfBean> commentBeanLfBeans) {
        this.mComments = commentBeanLfBeans;
    }

    /**
     * Returns the stored list itself, which is null until setInteracts is called.
     */
    public List<InteractVo> getInteracts() {
        return interacts;
    }

    public void setInteracts(List<InteractVo> interacts) {
        this.interacts = interacts;
    }

    @Override
    public String toString() {
        // Prints only dynId, resUrl and interacts; the list shows through its own toString, and a
        // null list prints as null.
        final StringBuilder sb = new StringBuilder("DynInfoBean{");
        sb.append("dynId='").append(dynId).append('\'');
        sb.append(", resUrl='").append(resUrl).append('\'');
        sb.append(", interacts=").append(interacts);
        sb.append('}');
        return sb.toString();
    }

    public void setFileSize(long fileSize) {
        this.mFileSize = fileSize;
    }

    /**
     * Only this setter changes the face flag; parseFrom never sets it, so parsed entries report
     * false until it is called.
     */
    public void setHasFace(boolean hasFace) {
        this.mHasFace = hasFace;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public boolean isHasFace() {
        return mHasFace;
    }

    /**
     * -1 after parsing JSON that lacks mediaId; 0 on an entry that was never parsed or set.
     */
    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public String getPhotoSign() {
        return photoSign;
    }

    public void setPhotoSign(String photoSign) {
        this.photoSign = photoSign;
    }

    public String getMobileSign() {
        return mobileSign;
    }

    public void setMobileSign(String mobileSign) {
        this.mobileSign = mobileSign;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    /**
     * 0 when width was absent, non-numeric or never set; no other placeholder is used.
     */
    public int getWidth() {
        return mWidth;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    /**
     * After parseFrom this holds only int-range values, though setDuration accepts any long.
     */
    public long getDuration() {
        return mDuration;
    }
}
