/*
 * Response holding four text settings. parseFrom fills them from the response JSON after
 * BaseResponse has read its own fields, and toJson writes them back under the same keys. The key
 * names must match between the two methods for a round trip to keep the values.
 */
package com.belvilor.ability.protocol.user.obsget;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取对象存储配置 响应
 */
public class ObsGetResponse extends BaseResponse {

    /** 访问密钥id */
    private String appkey;

    /** 访问密钥 */
    private String secretKey;

    /** 桶名 */
    private String bucketName;

    /** 服务地址 */
    private String endPoint;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // A field left null is not written, because putOpt skips null values.
            json.putOpt("appkey", getAppkey());
            json.putOpt("secretKey", getSecretKey());
            json.putOpt("bucketName", getBucketName());
            json.putOpt("endPoint", getEndPoint());
        } catch (JSONException e) {
            // The error is only logged, and the object is returned with the keys already added.
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // BaseResponse reads its fields before these four. Each setter runs even when its key is
        // missing, so earlier values on a reused object are replaced.
        super.parseFrom(json);
        setAppkey(obtString(json, "appkey"));
        setSecretKey(obtString(json, "secretKey"));
        setBucketName(obtString(json, "bucketName"));
        setEndPoint(obtString(json, "endPoint"));
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }
}
