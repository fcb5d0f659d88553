/*
 * Plain data holder filled through setters. It keeps no link between the uploader fields and the
 * selection index, so the code that builds the filter sets them independently.
 */
package com.evrelin.homebox.album.model;

/**
 * One uploader in the album's publisher filter, with the index of the row currently selected.
 */
public class PublisherInfo {

    private String userId;
    private String userName;
    private String alias;
    private String avatar;
    /**
     * An int field, so it reads 0 until set; no range is checked here.
     */
    private int selectPosition;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
