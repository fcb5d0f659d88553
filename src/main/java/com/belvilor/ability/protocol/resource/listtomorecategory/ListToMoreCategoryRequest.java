/*
 * Builds the JSON body for the category-list call by copying the four bean values onto the object
 * the base request produces. setBean must be called before toJson, since toJson reads the bean
 * without a null check.
 */
package com.belvilor.ability.protocol.resource.listtomorecategory;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @packageName com.belvilor.ability.protocol.resource.listtomorecategory
 */
public class ListToMoreCategoryRequest extends BaseRequest{

    private ListToMoreCategoryReqBean bean;

   public ListToMoreCategoryRequest(String name) {

      super(name);
   }

    /**
     * <p>  内容转json
     */
    @Override
    public JSONObject toJson()
    {
        JSONObject jsonObject = super.toJson();

        try
        {
            // putOpt skips null values, so unset bean fields leave their keys out rather than
            // writing JSON null.
            jsonObject.putOpt("loadSize", getBean().getLoadSize());
            jsonObject.putOpt("lastId",  getBean().getLastId());
            jsonObject.putOpt("homeId",  getBean().getHomeId());
            jsonObject.putOpt("labelType", getBean().getLabelType());
        }
        catch (JSONException e)
        {
            // A JSON error is only printed; the partly filled object is still returned.
            e.printStackTrace();
        }

        return jsonObject;
    }

    public ListToMoreCategoryReqBean getBean() {
        return bean;
    }

    public void setBean(ListToMoreCategoryReqBean bean) {
        this.bean = bean;
    }
}
