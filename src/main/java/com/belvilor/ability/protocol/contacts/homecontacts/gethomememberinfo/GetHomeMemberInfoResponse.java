/*
 * Carries the home-member reply with three independent lists: members, devices
 * (GetHomeBoxInfoListResBean) and albums (HomeAlbumInfoBean). parseFrom reads the parent fields
 * first, then decodes each list from its own key and skips any that is empty. toJson writes all
 * three back as JSON arrays in the same order. The list getters replace null with a fresh empty
 * list, so toJson never hands null to getJSONArrayFrom.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo;

import com.belvilor.ability.protocol.contacts.homecontacts.HomeAlbumInfoBean;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取家庭成员 响应
 *
 *
 */
public class GetHomeMemberInfoResponse extends BaseResponse
{


    /** 家庭成员列表 */
    private List<GetHomeMemberInfoResBean> homeMemberInfoList;

    /** 家庭设备列表 */
    private List<GetHomeBoxInfoListResBean> homeBoxInfoList;

    /** 家庭相册列表 */
    private List<HomeAlbumInfoBean> homeAlbumInfoList;

    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();
        try
        {
            // The three puts share one try block, so an exception on an earlier list skips the
            // later ones while the partly built object is still returned.
            json.putOpt("homeMemberInfoList", JsonBean.getJSONArrayFrom(getHomeMemberInfoList()));
            json.putOpt("homeBoxInfoList", JsonBean.getJSONArrayFrom(getHomeBoxInfoList()));
            json.putOpt("homeAlbumInfoList", JsonBean.getJSONArrayFrom(getHomeAlbumInfoList()));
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
        String homeMemberInfoList = obtString(json, "homeMemberInfoList");
        // An absent or empty list leaves the field as it was; on a fresh object that means null,
        // which the getter reports as an empty list.
        if (!StringUtil.isEmpty(homeMemberInfoList))
        {
            setHomeMemberInfoList(JsonBean
                    .parseJsonList(GetHomeMemberInfoResBean.class, homeMemberInfoList));
        }
        String homeBoxInfoList = obtString(json, "homeBoxInfoList");
        if (!StringUtil.isEmpty(homeBoxInfoList))
        {
            setHomeBoxInfoList(
                    JsonBean.parseJsonList(GetHomeBoxInfoListResBean.class, homeBoxInfoList));
        }
        String homeAlbumInfoList = obtString(json, "homeAlbumInfoList");
        // Albums are decoded with the shared HomeAlbumInfoBean type from the parent homecontacts
        // package.
        if (!StringUtil.isEmpty(homeAlbumInfoList))
        {
            setHomeAlbumInfoList(
                    JsonBean.parseJsonList(HomeAlbumInfoBean.class, homeAlbumInfoList));
        }
    }

    public List<GetHomeMemberInfoResBean> getHomeMemberInfoList()
    {
        // The substituted list is not stored, so entries added to it are lost unless
        // setHomeMemberInfoList is called.
        return homeMemberInfoList == null ? new ArrayList<GetHomeMemberInfoResBean>()
                : homeMemberInfoList;
    }

    public void setHomeMemberInfoList(List<GetHomeMemberInfoResBean> homeMemberInfoList)
    {
        this.homeMemberInfoList = homeMemberInfoList;
    }

    public List<GetHomeBoxInfoListResBean> getHomeBoxInfoList()
    {
        return homeBoxInfoList == null ? new ArrayList<GetHomeBoxInfoListResBean>()
                : homeBoxInfoList;
    }

    public void setHomeBoxInfoList(List<GetHomeBoxInfoListResBean> homeBoxInfoList)
    {
        this.homeBoxInfoList = homeBoxInfoList;
    }

    public List<HomeAlbumInfoBean> getHomeAlbumInfoList()
    {
        return homeAlbumInfoList == null ? new ArrayList<HomeAlbumInfoBean>() : homeAlbumInfoList;
    }

    public void setHomeAlbumInfoList(List<HomeAlbumInfoBean> homeAlbumInfoList)
    {
        this.homeAlbumInfoList = homeAlbumInfoList;
    }
}
