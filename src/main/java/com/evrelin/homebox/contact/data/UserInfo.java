/*
 * Holds one user's profile, filled either field by field through setters or in bulk from one of
 * two server responses. setGetPersonalHomepageResponse and
 * setNewfriendGetApplicationDetailsResponse each overwrite only their own subset of fields and
 * leave the rest as they were. Calling both therefore merges the two responses, with the shared
 * fields userId, userName, avatar and alias taken from whichever ran last. mutualFriends is filled
 * by neither bulk setter and changes only through setMutualFriends.
 */
package com.evrelin.homebox.contact.data;

import com.belvilor.ability.protocol.base.HomeAvatarInfoBean;
import com.belvilor.ability.protocol.contacts.homecontacts.HomeAlbumInfoBean;
import com.belvilor.ability.protocol.contacts.homecontacts.getPersonalHomePage.GetPersonalHomepageDynamicBaseInfo;
import com.belvilor.ability.protocol.contacts.homecontacts.getPersonalHomePage.GetPersonalHomepageResponse;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationdetails.NewfriendGetApplicationDetailsMutualFriend;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationdetails.NewfriendGetApplicationDetailsResponse;

import java.util.List;

public class UserInfo {

    private String userId;
    private String userName;
    private String avatar;
    private String alias;
    /**
     * homeId, homeName and inviteDesc are filled only from the new-friend application response; a
     * homepage response leaves them unchanged.
     */
    private String homeId;
    private String homeName;
    private String inviteDesc;

    /**
     * The preview URLs, sex, mobile, relationship and the three homepage objects below come only
     * from the personal homepage response.
     */
    private String avatarPreviewUrl;
    private String avatarBPreviewUrl;
    private String sex;
    private String mobile;
    private String relationship;
    private GetPersonalHomepageDynamicBaseInfo dynamicBaseInfo;
    /**
     * List fields hold the very reference passed in or returned by a response; assignment copies
     * no elements, so later changes to that list show through the getters.
     */
    private List<HomeAvatarInfoBean> homeBaseInfoList;
    private List<HomeAlbumInfoBean> homeAlbumInfoList;
    private List<NewfriendGetApplicationDetailsMutualFriend> mutualFriends;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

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

    public String getInviteDesc() {
        return inviteDesc;
    }

    public void setInviteDesc(String inviteDesc) {
        this.inviteDesc = inviteDesc;
    }

    public String getAvatarPreviewUrl() {
        return avatarPreviewUrl;
    }

    public void setAvatarPreviewUrl(String avatarPreviewUrl) {
        this.avatarPreviewUrl = avatarPreviewUrl;
    }

    public String getAvatarBPreviewUrl() {
        return avatarBPreviewUrl;
    }

    public void setAvatarBPreviewUrl(String avatarBPreviewUrl) {
        this.avatarBPreviewUrl = avatarBPreviewUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public GetPersonalHomepageDynamicBaseInfo getDynamicBaseInfo() {
        return dynamicBaseInfo;
    }

    public void setDynamicBaseInfo(GetPersonalHomepageDynamicBaseInfo dynamicBaseInfo) {
        this.dynamicBaseInfo = dynamicBaseInfo;
    }

    public List<HomeAvatarInfoBean> getHomeBaseInfoList() {
        return homeBaseInfoList;
    }

    public void setHomeBaseInfoList(List<HomeAvatarInfoBean> homeBaseInfoList) {
        this.homeBaseInfoList = homeBaseInfoList;
    }

    public List<HomeAlbumInfoBean> getHomeAlbumInfoList() {
        return homeAlbumInfoList;
    }

    public void setHomeAlbumInfoList(List<HomeAlbumInfoBean> homeAlbumInfoList) {
        this.homeAlbumInfoList = homeAlbumInfoList;
    }

    public List<NewfriendGetApplicationDetailsMutualFriend> getMutualFriends() {
        return mutualFriends;
    }

    public void setMutualFriends(List<NewfriendGetApplicationDetailsMutualFriend> mutualFriends) {
        this.mutualFriends = mutualFriends;
    }

    /**
     * A null response returns early and keeps every field as it was. Otherwise twelve fields are
     * overwritten with whatever the response getters return, null included; homeId, homeName,
     * inviteDesc and mutualFriends are not touched.
     */
    public void setGetPersonalHomepageResponse(GetPersonalHomepageResponse response) {
        if (response == null) {
            return;
        }

        userId = response.getUserId();
        userName = response.getUserName();
        avatar = response.getAvatar();

        avatarPreviewUrl = response.getAvatarPreviewUrl();
        avatarBPreviewUrl = response.getAvatarBPreviewUrl();
        alias = response.getAlias();
        sex = response.getSex();
        mobile = response.getMobile();
        relationship = response.getRelationship();
        dynamicBaseInfo = response.getDynamicBaseInfo();
        homeBaseInfoList = response.getHomeBaseInfoList();
        homeAlbumInfoList = response.getHomeAlbumInfoList();
    }

    /**
     * Also does nothing on null. Otherwise it overwrites seven fields, the four shared identity
     * fields plus homeId, homeName and inviteDesc, while the homepage-only fields and
     * mutualFriends stay as they were.
     */
    public void setNewfriendGetApplicationDetailsResponse(NewfriendGetApplicationDetailsResponse response) {

        if (response == null) {
            return;
        }

        userId = response.getUserId();
        userName = response.getUserName();
        avatar = response.getAvatar();
        alias = response.getAlias();
        homeId = response.getHomeId();
        homeName = response.getHomeName();
        inviteDesc = response.getInviteDesc();
    }
}
