package com.evrelin.homebox.contact.view.viewcallback;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Screen contract for a user profile: a common-friend list, a photo list, profile fields and the
 * friend, family and name dialogs.
 */
public interface IUserInfoView {

    RecyclerView getCommonFriendRV();

    RecyclerView getPhotoRV();

    //Show User Information
    void showUserInfo(String name, String telephone, boolean isFriend, String thumb);

    void showCommonFriendItem(int commonfriend);

    void showTelePhone(String phone);

    //Show certification information
    void showCertification();

    //Show Certification Edit Box
    void showCertificationEdit(String desc);

    void showCertifiation(String phone);

    /**
     * showMine, showFriend and showStanger each switch the profile to one relation with the shown
     * user.
     */
    void showMine();

    void showFriend();

    void showStanger();

    //Show Friendship Request layout
    void showAddFriendDialog();

    //Show family request layout
    void showAddFamilyDialog();

    //Show Blank Dynamic View
    void showDynamicView();

    //Hide blank dynamic view
    void hideDynamicView();

    //Show Dynamic View
    void showPhotoView();

    //hide Dynamic View
    void hidePhotoView();

    //Show portrait
    void setPortrait(String thumb);

    //Show family information
    void showHomeList(String homeName);

    //Display Name Modification Box
    void showEditNameDialog(String telephone,boolean tag);

    //Show Photo Split Preview Number
    void showGalleryTitle(int position, int photoListSize);

}
