/*
 * Holds a home's name, member count and album count, and serializes them into the JSON object
 * produced by the parent JsonBean.
 */
package com.evrelin.homebox.personalcenter.ui.homepage.bean;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeListBaseBean extends JsonBean {

    private String homeName;
    private int homeMember;
    private int albumCount;

    @Override
    public JSONObject toJson() {
        // Starting from the parent's object keeps its keys; the three keys below are added
        // afterwards and replace any parent keys with the same names.
        JSONObject jsonObject = super.toJson();
        try {
            // putOpt skips a null value, so a null homeName leaves the key out; the two ints are
            // boxed and always written.
            jsonObject.putOpt("homeName", getHomeName());
            jsonObject.putOpt("homeMember", getHomeMember());
            jsonObject.putOpt("albumCount", getAlbumCount());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public int getHomeMember() {
        return homeMember;
    }

    public void setHomeMember(int homeMember) {
        this.homeMember = homeMember;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
    }

}
