/*
 * Builds the share callback request, copying five share details from its bean into the base
 * request JSON: function id, content id, platform type, share url and user id.
 */
package com.belvilor.ability.protocol.share;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** 
* 分享
* 
*/
public class ShareBackRequest extends BaseRequest {

	private ShareBackReqBean bean;
	
	
	public ShareBackRequest(String url){
        super(url);
    }
	
	
	@Override
	public JSONObject toJson() {
		JSONObject rspJson = super.toJson();
		
		try {
			// getBean is called for every key, so setBean must come first; putOpt omits any null
			// value.
			rspJson.putOpt("functionId", getBean().getFunctionId());
			rspJson.putOpt("contentId", getBean().getContentId());
			rspJson.putOpt("platformType", getBean().getPlatformType());
			rspJson.putOpt("shareUrl", getBean().getShareUrl());
			rspJson.putOpt("userId", getBean().getUserId());
		} catch (JSONException e) {
			LogN.x(e);
		}
		
		return rspJson;
	}


	public ShareBackReqBean getBean() {
		return bean;
	}


	public void setBean(ShareBackReqBean bean) {
		this.bean = bean;
	}
	
	
	
}
