/*
 * Immutable event pairing two strings: a coin count kept as text and a user name. Both are fixed
 * at construction and never parsed or checked here.
 */
package com.evrelin.homebox.eventbus;

public class ShowPostLikeGetCottonCoinEvent
{
    private final String mCottonCoinCount;
    private final String mUserName;

    public ShowPostLikeGetCottonCoinEvent(String cottonCoinCount, String userName) {
        mCottonCoinCount = cottonCoinCount;
        mUserName = userName;
    }

    public String getCottonCoinCount() {
        return mCottonCoinCount;
    }

    public String getUserName() {
        return mUserName;
    }
}
