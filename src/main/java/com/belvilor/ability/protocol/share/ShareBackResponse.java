/*
 * Carries the share callback reply: a share count and a share id, both kept as strings. toJson and
 * parseFrom use the same two keys on top of the base response fields, so a key renamed in one must
 * be renamed in the other.
 */
package com.belvilor.ability.protocol.share;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享回调返回
 * 
 */
public class ShareBackResponse extends BaseResponse {
	
	
	/**
	 * 分享数量
	 */
	private String shareCount;
	
	/**
	 * 分享ID
	 */
	private String shareId;
	
	
	
	
	@Override
	public JSONObject toJson() {
		JSONObject rspJson = super.toJson();
		
		try {
			rspJson.putOpt("shareCount", getShareCount());
			rspJson.putOpt("shareId", getShareId());
		} catch (JSONException e) {
			LogN.x(e);
		}
		
		return rspJson;
	}
	@Override
	public void parseFrom(JSONObject json) {
		super.parseFrom(json);
		
		// The count stays a string; callers that need a number must parse it themselves.
		setShareCount(obtString(json, "shareCount"));
		setShareId(obtString(json, "shareId"));
	}


	public String getShareCount() {
		return shareCount;
	}
	public void setShareCount(String shareCount) {
		this.shareCount = shareCount;
	}
	public String getShareId() {
		return shareId;
	}
	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	
	
	
}
