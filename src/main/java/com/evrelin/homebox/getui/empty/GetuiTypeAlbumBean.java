/*
 * Holds one album dynamic from a push payload as a flat set of string fields and converts it to
 * and from org.json objects. parseFrom lets the parent class read its own keys first, then fills
 * each field through obtString under a key spelled exactly like the field; toJson starts from the
 * parent's object and adds the same keys back. Because both directions use one shared key set, a
 * new field has to be added to the field list, toJson, parseFrom and an accessor pair together, or
 * it is lost on one side of the round trip.
 */
package com.evrelin.homebox.getui.empty;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:
 * 推送需要接收的参数
 */

public class GetuiTypeAlbumBean extends JsonBean {
	
	//动态id
	private String dynId;
	private String pubId;
	//家庭id
	private String homeId;
	//用户id
	private String userId;
	//用户名
	private String userName;
	//头像
	private String avatar;
	/**
	 * All fields, the counts and times included, stay strings exactly as received, so callers that
	 * need numbers or dates must parse them and handle null, since nothing in this class sets a
	 * default.
	 */
	private String visitType;
	//图片id
	private String resId;
	//图片描述
	private String resDesc;
	//音频id
	private String voiceResId;
	//图片id排序串
	private String resSeq;
	//评论数
	private String commentCount;
	//点赞数
	private String praiseCount;
	//浏览次数
	private String browseCount;
	//分享数
	private String shareCount;
	//动态创建时间
	private String createTime;
	//动态更新时间
	private String updateTime;
	
	/**
	 * Builds on the parent's object so its keys sit alongside these; putOpt leaves out any key
	 * whose value is null, so a resDesc that was never set produces no "resDesc" entry at all
	 * rather than a JSON null.
	 */
	@Override
	public JSONObject toJson(){
		JSONObject jsonObject = super.toJson();
		try {
			jsonObject.putOpt("dynId", getDynId());
			jsonObject.putOpt("pubId", getPubId());
			jsonObject.putOpt("homeId", getHomeId());
			jsonObject.putOpt("userId", getUserId());
			jsonObject.putOpt("userName", getUserName());
			jsonObject.putOpt("avatar", getAvatar());
			jsonObject.putOpt("visitType", getVisitType());
			jsonObject.putOpt("resId", getResId());
			jsonObject.putOpt("resDesc", getResDesc());
			jsonObject.putOpt("voiceResId", getVoiceResId());
			jsonObject.putOpt("resSeq", getResSeq());
			jsonObject.putOpt("commentCount", getCommentCount());
			jsonObject.putOpt("praiseCount", getPraiseCount());
			jsonObject.putOpt("browseCount", getBrowseCount());
			jsonObject.putOpt("shareCount", getShareCount());
			jsonObject.putOpt("createTime", getCreateTime());
			jsonObject.putOpt("updateTime", getUpdateTime());
		} catch (JSONException e) {
			// A JSONException is only printed; the method still returns the object holding
			// whichever keys were added before the failure.
			e.printStackTrace();
		}
		return jsonObject;
	}
	
	/**
	 * Overwrites every field from the given object, each with whatever obtString returns for its
	 * key, so a key missing from the payload replaces the old value instead of keeping it.
	 */
	@Override
	public void parseFrom(JSONObject json) {
		// The parent parses first, matching toJson, so both levels read the same object.
		super.parseFrom(json);
		setDynId(obtString(json, "dynId"));
		setPubId(obtString(json, "pubId"));
		setHomeId(obtString(json, "homeId"));
		setUserId(obtString(json, "userId"));
		setUserName(obtString(json, "userName"));
		setAvatar(obtString(json, "avatar"));
		setVisitType(obtString(json, "visitType"));
		setResId(obtString(json, "resId"));
		setResDesc(obtString(json, "resDesc"));
		setVoiceResId(obtString(json, "voiceResId"));
		setResSeq(obtString(json, "resSeq"));
		setCommentCount(obtString(json, "commentCount"));
		setPraiseCount(obtString(json, "praiseCount"));
		setBrowseCount(obtString(json, "browseCount"));
		setShareCount(obtString(json, "shareCount"));
		setCreateTime(obtString(json, "createTime"));
		setUpdateTime(obtString(json, "updateTime"));
	}

	/**
	 * Plain accessors follow; none of them validates or copies, so a value set here is exactly
	 * what the next toJson writes.
	 */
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

	public String getHomeId() {
		return homeId;
	}

	public void setHomeId(String homeId) {
		this.homeId = homeId;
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

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getVisitType() {
		return visitType;
	}

	public void setVisitType(String visitType) {
		this.visitType = visitType;
	}

	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public String getResDesc() {
		return resDesc;
	}

	public void setResDesc(String resDesc) {
		this.resDesc = resDesc;
	}

	public String getVoiceResId() {
		return voiceResId;
	}

	public void setVoiceResId(String voiceResId) {
		this.voiceResId = voiceResId;
	}

	public String getResSeq() {
		return resSeq;
	}

	public void setResSeq(String resSeq) {
		this.resSeq = resSeq;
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

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
}
