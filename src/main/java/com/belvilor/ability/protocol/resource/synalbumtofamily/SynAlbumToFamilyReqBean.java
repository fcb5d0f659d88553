/*
 * Holds the family ids and resource ids for an album sync request.
 */
package com.belvilor.ability.protocol.resource.synalbumtofamily;

import com.belvilor.base.bean.json.JsonBean;

import java.util.ArrayList;
import java.util.List;

public class SynAlbumToFamilyReqBean extends JsonBean {

    /**
     * 家庭id
     */
    private List<String> homeList;

    /**
     * 资源id
     */
    private List<String> resList;


    public List<String> getHomeList() {
        // A null list reads as a new empty list, so callers can iterate without a null check.
        // Items added to that fresh list are not stored, so use setHomeList to keep them;
        // getResList works the same way.
        return homeList == null ? new ArrayList<String>() : homeList;
    }

    public void setHomeList(List<String> homeList) {
        this.homeList = homeList;
    }

    public List<String> getResList() {
        return resList == null ? new ArrayList<String>() : resList;
    }

    public void setResList(List<String> resList) {
        this.resList = resList;
    }

}
