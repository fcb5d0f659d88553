/*
 * Carries the points service reply: the points home page, the points rules page, the shop home
 * page, a generic url and an invite-friend link. parseFrom reads all five keys after the base
 * class has read its own. toJson writes only the first three, so url and inviteFriendUrl do not
 * survive a toJson and parseFrom round trip.
 */
package com.belvilor.ability.protocol.score.get;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取积分URL返回
 */
public class GetScoreUrlResponse extends BaseResponse {
	/**
	 * 积分首页Url
	 */
	private String homePageUrl;
	
	/**
	 * 积分规则Url
	 */
	private String ruleUrl;
	
	/**
	 * 商城首页Url
	 */
	private String shoppingUrl;
	
	
	/**
	 * Filled from the JSON key "url" and exposed through getUrl and setUrl.
	 */
	private String mUrl;
	
	/**
	 * 邀请好友跳转url
	 */
	private String inviteFriendUrl;
	
	
	@Override
	public JSONObject toJson() {
		JSONObject rspJson = super.toJson();
		try {
			rspJson.putOpt("homePageUrl", getHomePageUrl());
			rspJson.putOpt("ruleUrl", getRuleUrl());
			rspJson.putOpt("shoppingUrl", getShoppingUrl());
		} catch (JSONException e) {
			// Errors from putOpt are passed to LogN.x, and the partly filled object is still
			// returned.
			LogN.x(e);
		}
		return rspJson;
	}

	@Override
	public void parseFrom(JSONObject json) {
		super.parseFrom(json);
		
		setHomePageUrl(obtString(json, "homePageUrl"));
		setRuleUrl(obtString(json, "ruleUrl"));
		setShoppingUrl(obtString(json, "shoppingUrl"));
		setUrl(obtString(json, "url"));
		setInviteFriendUrl(obtString(json, "inviteFriendUrl"));
	}

	public String getHomePageUrl() {
		return homePageUrl;
	}

	public void setHomePageUrl(String homePageUrl) {
		this.homePageUrl = homePageUrl;
	}

	public String getRuleUrl() {
		return ruleUrl;
	}

	public void setRuleUrl(String ruleUrl) {
		this.ruleUrl = ruleUrl;
	}

	public String getShoppingUrl() {
		return shoppingUrl;
	}

	public void setShoppingUrl(String shoppingUrl) {
		this.shoppingUrl = shoppingUrl;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String mUrl) {
		this.mUrl = mUrl;
	}

	public String getInviteFriendUrl() {
		return inviteFriendUrl;
	}

	public void setInviteFriendUrl(String inviteFriendUrl) {
		this.inviteFriendUrl = inviteFriendUrl;
	}
	
}
