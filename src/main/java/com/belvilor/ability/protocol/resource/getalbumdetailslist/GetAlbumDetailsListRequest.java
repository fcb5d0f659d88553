/*
 * Builds the JSON for an album-detail-list request by adding the bean's loadSize, lastId and
 * homeId to the base message fields. setBean must run before toJson, because each value is read
 * through getBean().
 */
package com.belvilor.ability.protocol.resource.getalbumdetailslist;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取相册明细列表请求对象
 */
public class GetAlbumDetailsListRequest extends BaseRequest {

    private GetAlbumDetailsListReqBean bean;

    /**
     * 构造方法
     *
     * @param msgType 消息类型
     */
    public GetAlbumDetailsListRequest(String msgType) {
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

            // putOpt skips null values, so any field left unset on the bean is left out of the
            // JSON rather than sent as null.
            object.putOpt("loadSize", getBean().getLoadSize());
            object.putOpt("lastId", getBean().getLastId());
            object.putOpt("homeId", getBean().getHomeId());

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
    public GetAlbumDetailsListReqBean getBean() {
        return bean;
    }

    /**
     * 设置请求bean对象
     *
     * @param bean 请求bean对象
     */
    public void setBean(GetAlbumDetailsListReqBean bean) {
        this.bean = bean;
    }

}
