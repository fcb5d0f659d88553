/*
 * A process-wide singleton of mutable public fields. The album, upload and feed screens read and
 * write these fields directly to pass state to each other. It also copies a fetched user profile
 * into the shared LoginInfo. None of the fields is synchronized, so they are meant to be touched
 * from one thread, normally the UI thread.
 */
package com.evrelin.homebox.common.util;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.user.login.UserInfo;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.login.phone.model.LoginInfo;
import com.evrelin.homebox.upload.album.entity.Media;

import java.util.ArrayList;

/**
 * In-memory data that the screens share while the app runs: the family picked in the album, the
 * local media list, display flags, and the signed-in user.
 */
public class DataCacheCenter {

    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static final DataCacheCenter INSTANCE = new DataCacheCenter();

    /** The family whose album is open; null when none is picked. */
    public FamilyBaseInfo currentSelectedFamily;

    /** Media of the first local folder that the picker loaded. */
    public ArrayList<Media> mediaDataList;

    /** True while the user's own feed (MineFeedFlowActivity) is open. */
    public boolean isGoToMineActivity;

    /** True when feed items are shown full screen. */
    public boolean isFullScreenShow;

    private DataCacheCenter() {
    }

    public static DataCacheCenter getInstance() {
        return INSTANCE;
    }

    /**
     * Copies the signed-in user's fields into the app's login info, which the screens read
     * through MyApplication.getLoginInfo(). Session id and home list are kept when the given
     * info carries none.
     */
    public void saveLoginUserInfo(UserInfo userInfo) {
        // Returns silently if there is no LoginInfo yet, as well as for a null user, so nothing is
        // saved before a login exists.
        LoginInfo loginInfo = MyApplication.getLoginInfo();
        if (userInfo == null || loginInfo == null) {
            return;
        }
        // Profile fields are overwritten as given, even with null. Only sessionId and homeList
        // below are guarded.
        loginInfo.setUserId(userInfo.getUserId());
        loginInfo.setLoginName(userInfo.getLoginName());
        loginInfo.setUserName(userInfo.getUserName());
        loginInfo.setAvatar(userInfo.getAvatar());
        loginInfo.setSex(userInfo.getSex());
        loginInfo.setBirthday(userInfo.getBirthday());
        loginInfo.setMobile(userInfo.getMobile());
        loginInfo.setBlocked(userInfo.isBlocked());
        if (userInfo.getSessionId() != null) {
            loginInfo.setSessionId(userInfo.getSessionId());
        }
        if (userInfo.getHomeList() != null) {
            loginInfo.setHomeList(userInfo.getHomeList());
        }
    }
}
