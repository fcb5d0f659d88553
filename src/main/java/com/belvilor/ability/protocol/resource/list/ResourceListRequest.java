/*
 * Builds the JSON for a resource-list request from the bean's paging, type and homeId fields on
 * top of the base message fields. setBean has to be called first, since toJson reads every value
 * through getBean().
 */
package com.belvilor.ability.protocol.resource.list;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceListRequest extends BaseRequest {

    private ResourceListReqBean bean;

    /**
     * 构造方法
     *
     * @param msgType 消息类型
     */
    public ResourceListRequest(String msgType) {
        super(msgType);
    }

    /**
     * 对象转json
     *
     * @return JSONObject
     */
    @Override
    public JSONObject toJson() {
        JSONObject object = super.toJson();

        try {

            // loadSize and type are ints, so they are always sent, as 0 when never set.
            object.put("loadSize", getBean().getLoadSize());
            // With org.json, put with a null value removes the key, so an unset lastId or homeId
            // is simply absent.
            object.put("lastId", getBean().getLastId());
            object.put("type", getBean().getType());
            object.put("homeId", getBean().getHomeId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 获取请求bean对象
     *
     * @return 请求bean对象
     */
    public ResourceListReqBean getBean() {
        return bean;
    }

    /**
     * 设置请求bean对象
     *
     * @param bean 请求bean对象
     */
    public void setBean(ResourceListReqBean bean) {
        this.bean = bean;
    }

}
