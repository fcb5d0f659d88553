/*
 * Reads and writes the new-friend application list reply. parseFrom reads the "applicationList"
 * value as a string and turns it into NewfriendGetApplicationListResBean items. toJson writes the
 * list back as an array under the same key.
 */
package com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationlist;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewfriendGetApplicationListResponse extends BaseResponse {

    private List<NewfriendGetApplicationListResBean> backBeanList;

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        // An empty list, including one that was never set, leaves the "applicationList" key out of
        // the output entirely.
        if (!getBackBeanList().isEmpty()) {
            try {
                jsonObject.putOpt("applicationList",
                                  JsonBean.getJSONArrayFrom(getBackBeanList()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    @Override
    public void parseFrom(JSONObject jsonObject) {
        super.parseFrom(jsonObject);

        String str;

        str = obtString(jsonObject, "applicationList");
        // Only a non-empty value replaces the list; otherwise the field keeps whatever it held
        // before.
        if (!StringUtil.isEmpty(str)) {
            setBackBeanList(
                    JsonBean.parseJsonList(NewfriendGetApplicationListResBean.class,
                                           str));
        }
    }

    public List<NewfriendGetApplicationListResBean> getBackBeanList() {
        // When unset, each call returns a new empty list, so callers never see null, but anything
        // added to that list is not stored; use setBackBeanList instead.
        return null == backBeanList ? new ArrayList<>() : backBeanList;
    }

    public void setBackBeanList(
            List<NewfriendGetApplicationListResBean> backBeanList) {
        this.backBeanList = backBeanList;
    }
}
