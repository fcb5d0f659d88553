/*
 * Builds the request that syncs resources to one or more families, turning the two id lists of its
 * bean into arrays of single-key objects. setBean must be called before toJson.
 */
package com.belvilor.ability.protocol.resource.synalbumtofamily;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SynAlbumToFamilyRequest extends BaseRequest {

    private SynAlbumToFamilyReqBean bean;

    public SynAlbumToFamilyRequest(String url) {
        super(url);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // Both arrays are always written, even when empty, because the bean getters never
            // return null; homes ["h1"] become [{"homeId":"h1"}].
            JSONArray mediaJsonArray = new JSONArray();
            for (String id : getBean().getHomeList()) {
                JSONObject object = new JSONObject();
                object.putOpt("homeId", id);
                mediaJsonArray.put(object);
            }

            json.putOpt("homeList", mediaJsonArray);

            // Each resource id becomes {"resId": id}, in list order.
            JSONArray resJsonArray = new JSONArray();
            for (String id : getBean().getResList()) {
                JSONObject object = new JSONObject();
                object.putOpt("resId", id);
                resJsonArray.put(object);
            }

            json.putOpt("resList", resJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public SynAlbumToFamilyReqBean getBean() {
        return bean;
    }

    public void setBean(SynAlbumToFamilyReqBean bean) {
        this.bean = bean;
    }
}
