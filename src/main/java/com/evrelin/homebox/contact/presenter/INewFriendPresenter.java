/*
 * Declares loading, adding a friend at a list position, and loading more recommendations.
 */
package com.evrelin.homebox.contact.presenter;

public interface INewFriendPresenter {
    void requestData();



    void addFriend(String userId,int position);
    void loadRecommendMore();
}
