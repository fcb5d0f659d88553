/*
 * Builds the moment list query: after setBean, toJson copies the bean's type, loadSize and lastId
 * onto the base request JSON built from the command.
 */
package com.belvilor.ability.protocol.moment.query;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** moment query request */
public class MomentQueryRequest extends BaseRequest {

    /** moment query request bean */
    private MomentQueryReqBean bean;

    /**
     * moment query request
     *
     * @param command command
     */
    public MomentQueryRequest(String command) {
        super(command);
    }

    /**
     * 转换为json
     *
     * @return json
     */
    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();

        // putOpt omits any null parameter. A null bean throws NullPointerException, which passes
        // the JSONException handler, while a JSONException itself goes to LogN.x and the partial
        // JSON is returned.
        try {
            // 查询类型
            jsonObject.putOpt("type", getBean().getType());

            // 加载条数
            jsonObject.putOpt("loadSize", getBean().getLoadSize());

            // 最后id
            jsonObject.putOpt("lastId", getBean().getLastId());
        } catch (JSONException e) {
            LogN.x(e);
        }

        return jsonObject;
    }

    public MomentQueryReqBean getBean() {
        return bean;
    }

    public void setBean(MomentQueryReqBean bean) {
        this.bean = bean;
    }
}
