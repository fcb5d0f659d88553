/*
 * Carries one uploader entry as JSON: the fields handled by UserBaseInfoBean plus alias and avatar
 * strings. toJson adds them to the superclass object, and parseFrom reads them after the
 * superclass has read its own keys.
 */
package com.belvilor.ability.protocol.resource.dyngetuploaderlist;

import com.belvilor.ability.protocol.base.UserBaseInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUploaderListResBean extends UserBaseInfoBean {

    /**
     * 昵称
     */
    private String alias;
    /**
     * 头像
     */
    private String avatar;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // Either key is left out when its value is null, because putOpt writes only non-null
            // values.
            json.putOpt("alias", getAlias());
            json.putOpt("avatar", getAvatar());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setAlias(obtString(json, "alias"));
        setAvatar(obtString(json, "avatar"));
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
