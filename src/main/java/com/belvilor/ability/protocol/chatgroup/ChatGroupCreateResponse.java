/*
 * Response to group creation that adds the IM group number and the server's group id, both
 * strings, to the fields BaseResponse handles. parseFrom lets BaseResponse read first and then
 * sets both ids; toJson adds them to the parent's object.
 */
package com.belvilor.ability.protocol.chatgroup;

import com.belvilor.base.json.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建群组响应
 *
 */
public class ChatGroupCreateResponse extends BaseResponse {

    // IM群号
    private String imGroupId;

    // 服务器群组id
    private String groupId;

    @Override
    public JSONObject toJson() {
        JSONObject jobj = super.toJson();

        try {
            // putOpt leaves out either id while it is null, for example before parseFrom has run.
            jobj.putOpt("imGroupId", getImGroupId());
            jobj.putOpt("groupId", getGroupId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jobj;
    }

    @Override
    public void parseFrom(JSONObject jobj) {
        super.parseFrom(jobj);

        setImGroupId(obtString(jobj, "imGroupId"));
        setGroupId(obtString(jobj, "groupId"));
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
