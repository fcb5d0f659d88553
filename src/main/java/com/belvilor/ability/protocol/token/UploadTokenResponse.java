/*
 * Carries the reply that holds a token for uploading a resource, read from and written to the
 * uploadToken key.
 */
package com.belvilor.ability.protocol.token;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/** 
* 获取资源上传token返回
* 
*/
public class UploadTokenResponse extends BaseResponse {

	/**
	 * 上传token
	 */
	private String uploadToken;
	
	public UploadTokenResponse() {
		
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject rspJson = super.toJson();
		try {
			// This goes through the getter, so the value written is the normalised one rather than
			// the raw field.
			rspJson.putOpt("uploadToken", getUploadToken());
		} catch (JSONException e) {
			LogN.x(e);
		}
		return rspJson;
	}
	
	@Override
	public void parseFrom(JSONObject json) {
		super.parseFrom(json);
		setUploadToken(obtString(json, "uploadToken"));
	}


	public String getUploadToken() {
		// Whenever StringUtil.isEmpty reports the token empty, an empty string is returned in
		// place of the stored value.
		if(StringUtil.isEmpty(uploadToken)){
			return "";
		}
		return uploadToken;
	}


	public void setUploadToken(String uploadToken) {
		this.uploadToken = uploadToken;
	}
	
	
}
