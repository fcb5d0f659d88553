/*
 * Builds the request that creates a moment topic: toJson starts from the base request's JSON and
 * adds one key, label, taken from the value set through setLabel.
 */
package com.belvilor.ability.protocol.moment.topiccreate;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建动态话题<br/>
 */
public class MomentTopicCreateRequest extends BaseRequest {

    /**
     * 新建的话题名称
     */
    private String label;

    /**
     * 构造函数
     */
    public MomentTopicCreateRequest(String service) {
        super(service);
    }

    @Override
    public JSONObject toJson() {
        JSONObject mainObject = super.toJson();
        try {
            // putOpt skips a null value, so a request with no label set carries no label key at
            // all rather than a JSON null.
            mainObject.putOpt("label", getLabel());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return mainObject;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
