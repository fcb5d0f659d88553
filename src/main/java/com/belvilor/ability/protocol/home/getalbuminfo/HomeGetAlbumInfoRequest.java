/*
 * Extends the BaseRequest JSON with the contentId, loadSize and lastId of the attached
 * HomeGetAlbumInfoReqBean; setBean must come before toJson, which reads the bean three times.
 */
package com.belvilor.ability.protocol.home.getalbuminfo;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取相册信息请求
 */
public class HomeGetAlbumInfoRequest extends BaseRequest {


    private HomeGetAlbumInfoReqBean bean;

    /**
     * @param action 接口ACTION
     */
    public HomeGetAlbumInfoRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {

        JSONObject json = super.toJson();

        // putOpt leaves out null fields instead of writing JSON null; on JSONException the partly
        // filled object is still returned.
        try {
            json.putOpt("contentId", getBean().getContentId());
            json.putOpt("loadSize", getBean().getLoadSize());
            json.putOpt("lastId", getBean().getLastId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }


    public HomeGetAlbumInfoReqBean getBean() {
        return bean;
    }

    public void setBean(HomeGetAlbumInfoReqBean bean) {
        this.bean = bean;
    }

}
