/*
 * Builds an outbound request body with a group name and a list of member user ids, on top of the
 * BaseRequest output for the action given to the constructor. The same class is used for creating
 * a group and for adding or removing members. It defines no parseFrom of its own, so it is only
 * serialized.
 */
package com.belvilor.ability.protocol.chatgroup;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.List;

/**
 * 创建群组 / 群组加人 / 群组删人 请求
 */
public class ChatGroupCreateRequest extends BaseRequest {

    /** 群组名称 */
    private String groupName;

    /** 成员用户id列表 */
    private List<String> members;

    public ChatGroupCreateRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("groupName", getGroupName());
            // A null list omits the key entirely, while an empty list still writes "members" as an
            // empty array; the ids are placed into a new JSONArray in list order.
            if (null != getMembers()) {
                json.put("members", new JSONArray(getMembers()));
            }
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<String> getMembers() {
        return members;
    }

    public void setMembers(List<String> members) {
        this.members = members;
    }
}
