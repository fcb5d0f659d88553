/*
 * Builds the JSON body for a resource-modify call from a ResourceModifyBean. The base request
 * fields come first, then resource identity and URL fields, then media attributes, all in one flat
 * object. The bean must be set before toJson, which reads it without a null check.
 */
package com.belvilor.ability.protocol.resource.modify;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @packageName com.belvilor.ability.protocol.resource.modify
 */
public class ResourceModifyRequest extends BaseRequest{

    private ResourceModifyBean bean;

   public ResourceModifyRequest(String name) {

      super(name);
   }

    /**
     * <p> 内容转换JSONObject
     */
    @Override
    public JSONObject toJson() {

        JSONObject jsonObject = super.toJson();

        try {
            // These use put rather than putOpt, so a null bean value removes the key instead of
            // being skipped, dropping anything the base wrote under that name.
            jsonObject.put("resId", getBean().getResId());
            jsonObject.put("resName", getBean().getResName());
            jsonObject.put("resDesc", getBean().getResDesc());
            jsonObject.put("resType", getBean().getResType());
            jsonObject.put("resUrl", getBean().getResUrl());
            jsonObject.put("resPreviewUrl", getBean().getResPreviewUrl());
            jsonObject.put("transFlag", getBean().getTransFlag());

            // Media attributes, at the top level as ResourceModifyBean.toJson writes them
            JSONObject object = jsonObject;
            // object is the same instance as jsonObject, so these keys sit beside resId rather
            // than inside a nested object.
            object.put("height", getBean().getHeight());
            object.put("width", getBean().getWidth());
            object.put("direction", getBean().getDirection());
            object.put("size", getBean().getSize());
            object.put("videoRate", getBean().getVideoRate());
            object.put("format", getBean().getFormat());
        }
        catch (JSONException e) {
            // A JSON error stops filling midway; the partly built object is still returned and the
            // caller gets no signal.
            e.printStackTrace();
        }

        return jsonObject;
    }

    public ResourceModifyBean getBean() {

        return bean;
    }

    public void setBean(ResourceModifyBean bean) {

        this.bean = bean;
    }
}
