/*
 * Serializes an app version upgrade request. userLan, cuType, phType, version id, version
 * description and system version are copied from a VersionUpgradeReqBean onto the base request
 * JSON.
 */
package com.belvilor.ability.protocol.user.versionupgrade;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * APP版本升级接口
 */
public class VersionUpgradeRequest extends BaseRequest
{
    private VersionUpgradeReqBean bean;

    public VersionUpgradeRequest(String action)
    {
        super(action);
    }

    @Override
    public JSONObject toJson()
    {
        // These fields use put rather than putOpt, and put with a null value leaves no entry for
        // that key. A bean must be set first, or getBean() returns null and the call throws an
        // uncaught NullPointerException.
        JSONObject json = super.toJson();
        try
        {
            json.put("userLan", getBean().getUserLan());
            json.put("cuType", getBean().getCuType());
            json.put("phType", getBean().getPhType());
            json.put("versionId", getBean().getVersionId());
            json.put("versionDesc", getBean().getVersionDesc());
            json.put("systemVersion", getBean().getSystemVersion());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json;
    }

    public VersionUpgradeReqBean getBean() {
        return bean;
    }

    public void setBean(VersionUpgradeReqBean bean) {
        this.bean = bean;
    }
}
