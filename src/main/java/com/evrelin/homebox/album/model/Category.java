/*
 * Plain data holder that pairs a type string with a list of label entries, read and replaced
 * through getters and setters.
 */
package com.evrelin.homebox.album.model;

import com.belvilor.ability.protocol.base.LabelInfoBean;

import java.util.List;

public class Category {

    private String type;
    private List<LabelInfoBean> albumList;

    public Category() {
    }

    /**
     * Keeps the given list reference as is, so later changes to that list show through
     * getAlbumList.
     */
    public Category(String type, List<LabelInfoBean> albumList) {
        this.type = type;
        this.albumList = albumList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<LabelInfoBean> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<LabelInfoBean> albumList) {
        this.albumList = albumList;
    }
}
