/*
 * Holds one entry of the dynamic list and converts it to and from JSON. parseFrom reads mostly
 * flat string keys, takes the user fields from the same top-level object through UserInfoBean, and
 * hands the "voiceInfo" value, read as a string, to VoiceBaseInfoBean. toJson writes the same keys
 * back, flattening the user into userId, userName and userAvatar and nesting voice as an object
 * with resId and resUrl. equals and hashCode compare the fields from dynId through mBuildTime in
 * declaration order.
 */
package com.belvilor.ability.protocol.resource.listaxis;

import com.belvilor.ability.protocol.base.UserInfoBean;
import com.belvilor.ability.protocol.base.VoiceBaseInfoBean;
import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询动态信息响应
 */
public class ResourceListaxisResBean extends JsonBean {

    private String dynId;

    private String pubId;

    private String visitType;  // 访问类型

    /**
     * The counts are held as strings exactly as read, so any arithmetic on them needs parsing by
     * the caller.
     */
    private String commentCount;  // 当前动态评论数

    private String praiseCount;  // 当前动态点赞总数

    private String browseCount;  // 当前动态浏览总数

    private String shareCount;  // 当前动态分享总数

    /**
     * A text flag, compared and serialized as a string rather than as a boolean.
     */
    private String isPraised;  // 是否点赞过

    /**
     * Filled from the top-level object rather than a nested one, and flattened back into three
     * top-level keys by toJson, so both directions expect the user data to sit beside the entry's
     * own fields.
     */
    private UserInfoBean user;  // 用户基本信息

    private String alias;  // 家的别名

    /**
     * Read from and written under "voiceInfo"; parseFrom always replaces it with a new instance,
     * so toJson after parseFrom never finds it null.
     */
    private VoiceBaseInfoBean voice;  // 音频信息

    private String dynDesc;  // 动态描述信息

    private String releaseTime;  // 发表时间

    private String resId;  // 资源 ID

    private String resName;  // 资源名称

    private String resType;  // 资源类型

    private String resExIf;  // 资源扩展信息

    private String resUrl;  // 资源原始地址

    private String resPreviewUrl;  // 资源缩率图地址

    private String resBPreviewUrl;  // 资源大图缩率图

    private String createTime;  // 创建时间

    /**
     * Serialized under the key "buildTime", not "mBuildTime"; its accessors are getBuildTime and
     * setBuildTime.
     */
    private String mBuildTime;//建立关系时间

    private String mobileSign;//手机资源标志
    private String photoSign;//是否属于家相册标志

    /**
     * Starts from the base JsonBean JSON and adds this entry's keys. Only JSONException is caught,
     * so a null user or voice makes toJson throw a NullPointerException; objects built by
     * parseFrom always have both set.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {

            json.putOpt("dynId", getDynId());
            json.putOpt("pubId", getPubId());
            json.putOpt("visitType", getVisitType());
            json.putOpt("commentCount", getCommentCount());
            json.putOpt("praiseCount", getPraiseCount());
            json.putOpt("browseCount", getBrowseCount());
            json.putOpt("shareCount", getShareCount());
            json.putOpt("isPraised", getIsPraised());
            // These three keys match what UserInfoBean reads from the top-level object, so
            // parseFrom on the output of toJson restores the user from the same object.
            json.putOpt("userId", getUser().getUserId());
            json.putOpt("userName", getUser().getUserName());
            json.putOpt("userAvatar", getUser().getUserAvatar());
            json.putOpt("alias", getAlias());


            // A fresh object is built on each call and always put under "voiceInfo"; when both
            // resId and resUrl are null it is written as an empty object rather than left out.
            JSONObject voiceJson = new JSONObject();
            voiceJson.putOpt("resId", getVoice().getResId());
            voiceJson.putOpt("resUrl", getVoice().getResUrl());
            json.putOpt("voiceInfo", voiceJson);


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
            // This key uses put instead of putOpt; in org.json put with a null value removes the
            // key, so a null build time still yields no "buildTime" key.
            json.put("buildTime", getBuildTime());
            json.putOpt("mobileSign", getMobileSign());
            json.putOpt("photoSign", getPhotoSign());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // Base fields are parsed first, then this class's keys.
        super.parseFrom(json);

        setDynId(obtString(json, "dynId"));
        setPubId(obtString(json, "pubId"));
        setVisitType(obtString(json, "visitType"));
        setCommentCount(obtString(json, "commentCount"));
        setPraiseCount(obtString(json, "praiseCount"));
        setBrowseCount(obtString(json, "browseCount"));
        setShareCount(obtString(json, "shareCount"));
        setIsPraised(obtString(json, "isPraised"));

        // A new UserInfoBean is created on each parse, discarding any earlier one, and it reads
        // its own keys from this same object.
        setUser(new UserInfoBean());
        getUser().parseFrom(json);

        setAlias(obtString(json, "alias"));

        // The nested voice object is taken in string form and parsed separately by
        // VoiceBaseInfoBean.
        String voiceInfo = obtString(json, "voiceInfo");
        setVoice(new VoiceBaseInfoBean());
        getVoice().parseFrom(voiceInfo);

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
        // Reads "buildTime" into mBuildTime, the key toJson writes.
        setBuildTime(obtString(json, "buildTime"));
        setPhotoSign(obtString(json, "photoSign"));
        setMobileSign(obtString(json, "mobileSign"));
    }

    public String getDynId() {
        return dynId;
    }

    public void setDynId(String dynId) {
        this.dynId = dynId;
    }

    public String getPubId() {
        return pubId;
    }

    public void setPubId(String pubId) {
        this.pubId = pubId;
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

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public VoiceBaseInfoBean getVoice() {
        return voice;
    }

    public void setVoice(VoiceBaseInfoBean voice) {
        this.voice = voice;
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

	/**
	 * Accessors for mBuildTime, whose JSON key is "buildTime".
	 */
	public void setBuildTime(String mBuildTime) {
		this.mBuildTime = mBuildTime;
	}

	public String getBuildTime() {
		return mBuildTime;
	}

	/**
	 * mobileSign and photoSign are carried through parseFrom and toJson like the other string
	 * fields.
	 */
	public String getMobileSign() {
		return mobileSign;
	}

	public void setMobileSign(String mobileSign) {
		this.mobileSign = mobileSign;
	}

	public String getPhotoSign() {
		return photoSign;
	}

	public void setPhotoSign(String photoSign) {
		this.photoSign = photoSign;
	}

	/**
	 * Requires the exact same runtime class, so a subclass instance never equals a
	 * ResourceListaxisResBean. Each field test treats two nulls as equal and a null against a
	 * non-null as different, and the first mismatch returns false.
	 */
	@Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ResourceListaxisResBean that = (ResourceListaxisResBean) o;

        if (dynId != null ? !dynId.equals(that.dynId) : that.dynId != null) return false;
        if (pubId != null ? !pubId.equals(that.pubId) : that.pubId != null) return false;
        if (visitType != null ? !visitType.equals(that.visitType) : that.visitType != null)
            return false;
        if (commentCount != null ? !commentCount.equals(that.commentCount) : that.commentCount != null)
            return false;
        if (praiseCount != null ? !praiseCount.equals(that.praiseCount) : that.praiseCount != null)
            return false;
        if (browseCount != null ? !browseCount.equals(that.browseCount) : that.browseCount != null)
            return false;
        if (shareCount != null ? !shareCount.equals(that.shareCount) : that.shareCount != null) return false;
        if (isPraised != null ? !isPraised.equals(that.isPraised) : that.isPraised != null) return false;
        // user and voice are compared with their own equals methods, so the result depends on how
        // UserInfoBean and VoiceBaseInfoBean define equality.
        if (user != null ? !user.equals(that.user) : that.user != null) return false;
        if (alias != null ? !alias.equals(that.alias) : that.alias != null) return false;
        if (voice != null ? !voice.equals(that.voice) : that.voice != null) return false;
        if (dynDesc != null ? !dynDesc.equals(that.dynDesc) : that.dynDesc != null) return false;
        if (releaseTime != null ? !releaseTime.equals(that.releaseTime) : that.releaseTime != null)
            return false;
        if (resId != null ? !resId.equals(that.resId) : that.resId != null) return false;
        if (resName != null ? !resName.equals(that.resName) : that.resName != null) return false;
        if (resType != null ? !resType.equals(that.resType) : that.resType != null) return false;
        if (resExIf != null ? !resExIf.equals(that.resExIf) : that.resExIf != null) return false;
        if (resUrl != null ? !resUrl.equals(that.resUrl) : that.resUrl != null) return false;
        if (resPreviewUrl != null ? !resPreviewUrl.equals(that.resPreviewUrl) : that.resPreviewUrl != null)
            return false;
        if (resBPreviewUrl != null ? !resBPreviewUrl.equals(that.resBPreviewUrl) : that.resBPreviewUrl != null)
            return false;
        if (createTime != null ? !createTime.equals(that.createTime) : that.createTime != null)
            return false;
		// The last field's test returns its result directly instead of falling through to a final
		// true.
		return mBuildTime != null ? mBuildTime.equals(that.mBuildTime) : that.mBuildTime == null;

	}

    /**
     * Combines the same fields as equals in the same order, counting null as 0, so equal objects
     * hash alike provided user and voice hash consistently with their own equals.
     */
    @Override
    public int hashCode() {
        int result = dynId != null ? dynId.hashCode() : 0;
        // Each step multiplies by 31 and adds the next field's hash, wrapping on int overflow.
        // With only dynId set to "a" (hash 97) and every other field null, the result is 97 times
        // 31 to the 21st power, reduced to a signed 32-bit int.
        result = 31 * result + (pubId != null ? pubId.hashCode() : 0);
        result = 31 * result + (visitType != null ? visitType.hashCode() : 0);
        result = 31 * result + (commentCount != null ? commentCount.hashCode() : 0);
        result = 31 * result + (praiseCount != null ? praiseCount.hashCode() : 0);
        result = 31 * result + (browseCount != null ? browseCount.hashCode() : 0);
        result = 31 * result + (shareCount != null ? shareCount.hashCode() : 0);
        result = 31 * result + (isPraised != null ? isPraised.hashCode() : 0);
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (alias != null ? alias.hashCode() : 0);
        result = 31 * result + (voice != null ? voice.hashCode() : 0);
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
		return result;
    }
}
