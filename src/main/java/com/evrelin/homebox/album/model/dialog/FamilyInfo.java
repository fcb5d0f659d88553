/*
 * Plain data holder for one family row: each setter stores its value unchanged and each getter
 * returns the field as stored, with no checks or derived values, so an unset string reads as null,
 * an unset count as 0 and selected as false.
 */
package com.evrelin.homebox.album.model.dialog;

/**
 * One row of the family list dialogs: a home of the user's own ("family_list_home_family") or a
 * friend's home ("family_list_home_friend"), with its album counts and whether it is selected.
 */
public class FamilyInfo {

    private String homeId;
    private String homeName;
    private String homeAvatar;
    private String homeDesc;
    private String background;
    private String userName;
    /**
     * The three counts are whole numbers kept as given; nothing here keeps them non-negative or
     * ties them to each other.
     */
    private int photoCount;
    private int videoCount;
    private int memberCount;
    private String typeId;
    /**
     * Held as text rather than a boolean, so any string, including null, is kept unchanged.
     */
    private String isAlbumPower;
    /**
     * Dialog selection state, separate from the data fields; setSelected overwrites it with no
     * effect on any other field.
     */
    private boolean selected;

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getHomeAvatar() {
        return homeAvatar;
    }

    public void setHomeAvatar(String homeAvatar) {
        this.homeAvatar = homeAvatar;
    }

    public String getHomeDesc() {
        return homeDesc;
    }

    public void setHomeDesc(String homeDesc) {
        this.homeDesc = homeDesc;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setIsAlbumPower(String isAlbumPower) {
        this.isAlbumPower = isAlbumPower;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
