/*
 * Builds the request for a resource upload token, adding the token expiry time under the expires
 * key.
 */
package com.belvilor.ability.protocol.token;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;
import com.belvilor.base.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/** 
* 获取资源上传Token
* 
*/
public class UploadtokenRequest extends BaseRequest {

	/**
	 * token过期时间
	 */
	private String expires;
	
	
	public UploadtokenRequest(String url){
        super(url);
    }
	
	
	@Override
	public JSONObject toJson() {
		JSONObject rspJson = super.toJson();
		
		try {
			rspJson.putOpt("expires", getExpires());
		} catch (JSONException e) {
			LogN.x(e);
		}
		
		return rspJson;
	}


	public String getExpires() {
		// Whenever StringUtil.isEmpty reports the expiry empty, toJson sends an empty string
		// instead of the stored value.
		if(StringUtil.isEmpty(expires)){
			return "";
		}
		return expires;
	}


	public void setExpires(String expires) {
		this.expires = expires;
	}


	
	
}
