/*
 * Wraps a list of SetHomeInviteReqBean entries into a request, serialising them as the
 * homeInviteList array next to the BaseRequest fields.
 */
package com.belvilor.ability.protocol.contacts.phonebook.sethomeinvite;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 类说明：邀请加家庭
 *
 */
public class SetHomeInviteRequest extends BaseRequest {
    /**
     * 家庭信息(家庭ID, 被邀请人用户ID, 被邀请人手机号, 被邀请人类型, 添加描述)
     */
    private List<SetHomeInviteReqBean> list;

    public SetHomeInviteRequest(String module) {
        super(module);
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = super.toJson();
        try {
            // Any Exception is caught, not only JSONException, so a failure in the array helper
            // leaves homeInviteList out of the body instead of being thrown.
            obj.putOpt("homeInviteList", JsonBean.getJSONArrayFrom(getList()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public List<SetHomeInviteReqBean> getList() {
        // When unset, a new empty list is returned on each call, so items added to it are not
        // kept; store entries with setList.
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<SetHomeInviteReqBean> list) {
        this.list = list;
    }
}
