/*
 * A home entry as a JSON bean holding an id, a name, an isAdmin value and a background, each a
 * string. parseFrom and toJson use the same four keys. WeChatLoginResponse builds a list of these
 * from its "homeList" text.
 */
package com.belvilor.ability.protocol.wechat;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 主页信息
 */
public class HomeInfo extends JsonBean
{

    /** 主页ID */
    private String homeId;

    /** 主页名称 */
    private String homeName;

    /** 是否管理员 */
    private String isAdmin;

    /** 背景图 */
    private String background;

    @Override
    public JSONObject toJson()
    {
        // The base bean's JSON comes first. putOpt then adds each field only when it is non-null,
        // so an unset field produces no key.
        JSONObject json = super.toJson();
        try
        {
            json.putOpt("homeId", homeId);
            json.putOpt("homeName", homeName);
            json.putOpt("isAdmin", isAdmin);
            json.putOpt("background", background);
        }
        catch (JSONException e)
        {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json)
    {
        // Fields are read by key after the base fields, using the same names toJson writes, so a
        // bean serialized here parses back into equal field values.
        super.parseFrom(json);

        setHomeId(obtString(json, "homeId"));
        setHomeName(obtString(json, "homeName"));
        setIsAdmin(obtString(json, "isAdmin"));
        setBackground(obtString(json, "background"));
    }

    public String getHomeId()
    {
        return homeId;
    }

    public void setHomeId(String homeId)
    {
        this.homeId = homeId;
    }

    public String getHomeName()
    {
        return homeName;
    }

    public void setHomeName(String homeName)
    {
        this.homeName = homeName;
    }

    /**
     * isAdmin stays the string as received; no boolean conversion is done here.
     */
    public String getIsAdmin()
    {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin)
    {
        this.isAdmin = isAdmin;
    }

    public String getBackground()
    {
        return background;
    }

    public void setBackground(String background)
    {
        this.background = background;
    }
}
