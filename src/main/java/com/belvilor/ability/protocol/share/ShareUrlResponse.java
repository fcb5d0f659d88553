/*
 * Carries the reply to a share-url request: the url to share and the number of times the
 * resource's images have been shared, both as strings. toJson writes, and parseFrom reads, the
 * keys shareUrl and shareCount alongside the base response fields.
 */
package com.belvilor.ability.protocol.share;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取分享URL返回
 * 
 */
public class ShareUrlResponse extends BaseResponse {
	
	
	/**
	 * 分享Url
	 */
	private String shareUrl;
	
	/**
	 * 资源分享晒图数
	 */
	private String shareCount;
	
	
	
	
	@Override
	public JSONObject toJson() {
		JSONObject rspJson = super.toJson();
		
		try {
			rspJson.putOpt("shareUrl", getShareUrl());
			rspJson.putOpt("shareCount", getShareCount());
		} catch (JSONException e) {
			LogN.x(e);
		}
		
		return rspJson;
	}
	@Override
	public void parseFrom(JSONObject json) {
		// The base class parses its own fields before these two keys are read.
		super.parseFrom(json);
		
		setShareUrl(obtString(json, "shareUrl"));
		setShareCount(obtString(json, "shareCount"));
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	public String getShareCount() {
		return shareCount;
	}
	public void setShareCount(String shareCount) {
		this.shareCount = shareCount;
	}

	
	
	
}
