/*
 * Holds one family or friend invitation record from a push payload as string fields and converts
 * it to and from org.json objects. parseFrom runs the parent's parsing, then sets each field from
 * the key of the same name; toJson takes the parent's object and adds the same twelve keys back.
 * The accessors for pUserId and pMobile are named getpUserId, setpUserId, getpMobile and
 * setpMobile, while the JSON keys keep the capital U and M, so renaming either side breaks the
 * match.
 */
package com.evrelin.homebox.getui.empty;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:
 * 推送需要接收的参数
 */

public class GetuiTypeInvitationBean extends JsonBean{
	
	//邀请记录ID
	private String inviteId;
	//被邀请者用户ID
	private String userId;
	//被邀请用户名
	private String userName;
	//被邀请用户头像
	private String avatar;
	//家庭ID
	private String homeId;
	//家庭名称
	private String homeName;
	//家庭管理员ID
	private String homeManagerId;
	/**
	 * Stored and sent under its own key "pUserId", apart from userId.
	 */
	private String pUserId;
	//联系电话
	private String pMobile;
	//邀请类型
	private String inviteType;
	//状态
	private String status;
	//状态描述
	private String inviteDesc;

	
	/**
	 * putOpt skips null values, so an invitation with no inviteDesc yields an object with no
	 * "inviteDesc" key rather than a JSON null.
	 */
	@Override
	public JSONObject toJson(){
		JSONObject jsonObject = super.toJson();
		try {
			jsonObject.putOpt("inviteId", getInviteId());
			jsonObject.putOpt("userId", getUserId());
			jsonObject.putOpt("userName", getUserName());
			jsonObject.putOpt("avatar", getAvatar());
			jsonObject.putOpt("homeId", getHomeId());
			jsonObject.putOpt("homeName", getHomeName());
			jsonObject.putOpt("homeManagerId", getHomeManagerId());
			jsonObject.putOpt("pUserId", getpUserId());
			jsonObject.putOpt("pMobile", getpMobile());
			jsonObject.putOpt("inviteType", getInviteType());
			jsonObject.putOpt("status", getStatus());
			jsonObject.putOpt("inviteDesc", getInviteDesc());
		} catch (JSONException e) {
			// The exception is only printed; the partly filled object is still returned.
			e.printStackTrace();
		}
		return jsonObject;
	}
	
	/**
	 * Every field is reassigned from the payload after the parent parses, so a key absent from the
	 * payload overwrites the old value with whatever obtString returns for it.
	 */
	@Override
	public void parseFrom(JSONObject json) {
		super.parseFrom(json);
		setInviteId(obtString(json, "inviteId"));
		setUserId(obtString(json, "userId"));
		setUserName(obtString(json, "userName"));
		setAvatar(obtString(json, "avatar"));
		setHomeId(obtString(json, "homeId"));
		setHomeName(obtString(json, "homeName"));
		setHomeManagerId(obtString(json, "homeManagerId"));
		setpUserId(obtString(json, "pUserId"));
		setpMobile(obtString(json, "pMobile"));
		setInviteType(obtString(json, "inviteType"));
		setStatus(obtString(json, "status"));
		setInviteDesc(obtString(json, "inviteDesc"));
	}

	/**
	 * Plain accessors with no checks; what is set here is exactly what toJson writes next.
	 */
	public String getInviteId() {
		return inviteId;
	}

	public void setInviteId(String inviteId) {
		this.inviteId = inviteId;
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

	public String getHomeManagerId() {
		return homeManagerId;
	}

	public void setHomeManagerId(String homeManagerId) {
		this.homeManagerId = homeManagerId;
	}

	public String getpUserId() {
		return pUserId;
	}

	public void setpUserId(String pUserId) {
		this.pUserId = pUserId;
	}

	public String getpMobile() {
		return pMobile;
	}

	public void setpMobile(String pMobile) {
		this.pMobile = pMobile;
	}

	public String getInviteType() {
		return inviteType;
	}

	public void setInviteType(String inviteType) {
		this.inviteType = inviteType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getInviteDesc() {
		return inviteDesc;
	}

	public void setInviteDesc(String inviteDesc) {
		this.inviteDesc = inviteDesc;
	}
	
}
