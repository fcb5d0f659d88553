/*
 * One entry of a friend's home list: the parent's home avatar fields plus an integer photo count,
 * read and written through the same JSON hooks.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.getfriendhomelist;

import com.belvilor.ability.protocol.base.HomeAvatarInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友家庭列表项
 *
 */
public class GetFriendHomeListResBeanBean extends HomeAvatarInfoBean
{


    private int photoCount;

    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();

        try
        {
            // The int is boxed and never null, so photoCount is always emitted, 0 included.
            json.putOpt("photoCount", getPhotoCount());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json)
    {
        super.parseFrom(json);
        // optInt yields 0 when the key is missing or not numeric, so a missing count and a real
        // zero look the same.
        setPhotoCount(json.optInt("photoCount"));
    }

    public int getPhotoCount()
    {
        return photoCount;
    }

    public void setPhotoCount(int photoCount)
    {
        this.photoCount = photoCount;
    }
}
