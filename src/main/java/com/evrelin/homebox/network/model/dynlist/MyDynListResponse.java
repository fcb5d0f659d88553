/*
 * A page of dynamics as Gson fills it. Either field is null when the server leaves it out, and the
 * list is returned as held.
 */
package com.evrelin.homebox.network.model.dynlist;

import com.belvilor.ability.protocol.resource.dynlist.DynInfoBean;
import com.evrelin.homebox.network.base.ApiResponse;

import java.util.List;

/**
 * One page of dynamics and the id to continue from.
 */
public class MyDynListResponse extends ApiResponse {

    private List<DynInfoBean> dynamicList;

    private String lastId;

    public List<DynInfoBean> getDynamicList() {
        return dynamicList;
    }

    public String getLastId() {
        return lastId;
    }
}
