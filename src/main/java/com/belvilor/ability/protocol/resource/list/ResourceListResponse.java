/*
 * Holds a resource-list answer as ResourceListResBean items under the JSON key "albumDetailsList".
 * parseFrom reads that key as a string and parses it into beans only when it is non-empty. toJson
 * always writes an array.
 */
package com.belvilor.ability.protocol.resource.list;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceListResponse extends BaseResponse {

    /**
     * 资源列表
     */
    private List<ResourceListResBean> backBeanList;

    /**
     * 对象转json
     *
     * @return JSONObject
     */
    @Override
    public JSONObject toJson() {
        JSONObject object = super.toJson();

        try {
            // The list is read through getBackBeanList, so an unset list goes out as an empty
            // array.
            object.put("albumDetailsList", JsonBean.getJSONArrayFrom(getBackBeanList()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * json转对象
     *
     * @param object 解析对象
     */
    @Override
    public void parseFrom(JSONObject object) {
        super.parseFrom(object);

        String backBeanList = obtString(object, "albumDetailsList");
        // A missing or blank "albumDetailsList" keeps any list set earlier.
        if (!StringUtil.isEmpty(backBeanList)) {
            setBackBeanList(JsonBean.parseJsonList(ResourceListResBean.class, backBeanList));
        }
    }

    /**
     * 设置资源列表
     *
     * @param backBeanList 资源列表
     */
    public void setBackBeanList(List<ResourceListResBean> backBeanList) {
        this.backBeanList = backBeanList;
    }

    /**
     * 获取资源列表
     *
     * @return list
     */
    public List<ResourceListResBean> getBackBeanList() {
        // The empty list returned here is new on each call and not stored, so adding to it has no
        // effect.
        return backBeanList == null ? new ArrayList<>() : backBeanList;
    }

}
