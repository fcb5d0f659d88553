/*
 * Presenter for the family album screen. It turns view requests into asynchronous SDK calls and
 * passes the results back to the attached view. It also offers synchronous lookups over family
 * lists, and converters that build FamilyInfo from owned or friend family records. The view is set
 * by attachView and read inside each callback, and most callbacks skip the update when no view is
 * attached. Changing the home background is a chain of two requests: uploadHomeBackgroud registers
 * the picture first, and toChangeHomeInf then sends the returned URL.
 */
package com.evrelin.homebox.album.presenter.implement;

import android.content.Context;
import android.util.Log;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.belvilor.ability.protocol.home.getvisitorcount.VisitorCountResponse;
import com.belvilor.ability.protocol.home.mod.HomeModReqBean;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.resource.dyngetuploaderlist.GetUploaderListResBean;
import com.belvilor.ability.protocol.resource.dyngetuploaderlist.GetUploaderListResponse;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisReqBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResponse;
import com.belvilor.ability.protocol.resource.notify.ResourceNotifyQueryResponse;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.album.model.dialog.FamilyInfo;
import com.evrelin.homebox.album.presenter.IFamilyAlbumPresenter;
import com.evrelin.homebox.album.view.IFamilyAlbumView;
import com.evrelin.homebox.base.IView;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.LogUtil;

import java.util.ArrayList;

public class FamilyAlbumPresenterImple implements IFamilyAlbumPresenter
{
    private static final String TAG = FamilyAlbumPresenterImple.class.getSimpleName();
    /**
     * View that receives every result. It is null until attachView runs, and because callbacks
     * read this field when the response arrives, they report to whichever view is attached at that
     * moment.
     */
    private IFamilyAlbumView iFamilyAlbumView;
    private Context mContext;
    
    public FamilyAlbumPresenterImple (Context context) {
        this.mContext = context;
    }
    
    @Override
    public void onCreate () {
        
    }
    
    @Override
    public void attachView (IView iView) {
        // Only an IFamilyAlbumView may be attached; any other IView makes this cast throw
        // ClassCastException.
        this.iFamilyAlbumView = (IFamilyAlbumView) iView;
    }
    
    @Override
    public void onStop () {
        
    }
    
    /**
     * Loads the first page filtered by album type. Unlike the load-more variant it sets no lastId,
     * and it replaces the view's list through updateFamilyAlbum. On failure nothing is sent to the
     * view.
     */
    @Override
    public void getFamilyAlbumListData (String homeId, int orderByTime, String uploadUser, int limitType,
            String albumType) {
        ResourceListaxisReqBean resourceListaxisReqBean = new ResourceListaxisReqBean();
        // First pages ask for 20 items, while load-more pages ask for 15.
        resourceListaxisReqBean.setLoadSize(20);
        resourceListaxisReqBean.setHomeId(homeId);
        // The uploader filter is sent as the request's user id.
        resourceListaxisReqBean.setUserId(uploadUser);
        resourceListaxisReqBean.setType(orderByTime);
        resourceListaxisReqBean.setVisitType(limitType);
        resourceListaxisReqBean.setAlbumType(albumType);
        Log.e("chakan" , "4");
        BelvilorSdk.getInstance().userResourceListaxis(resourceListaxisReqBean,
                new ApiCallback<ResourceListaxisResponse>() {
                    @Override
                    public void onResponse (boolean isSuccess, int tag, ResourceListaxisResponse commonResponse) {
                        if (isSuccess) {
                            // This cast succeeds only when the list from the response is an
                            // ArrayList; the other list callbacks below make the same cast.
                            ArrayList<ResourceListaxisResBean> backBeanList =
                                    (ArrayList<ResourceListaxisResBean>) commonResponse.getBackBeanList();
                            if (iFamilyAlbumView != null) {
                                iFamilyAlbumView.updateFamilyAlbum(backBeanList);
                            }
                            LogUtil.i("homebox_time", "loadAlbumData END");
                        }
                    }
                });
    }
    
    /**
     * Same first-page request as the overload above, but with a sort type instead of an album
     * type, and without the timing log.
     */
    @Override
    public void getFamilyAlbumListData (String homeId, int orderByTime, String uploadUser, int limitType, int sortType) {
        ResourceListaxisReqBean resourceListaxisReqBean = new ResourceListaxisReqBean();
        resourceListaxisReqBean.setLoadSize(20);
        resourceListaxisReqBean.setHomeId(homeId);
        resourceListaxisReqBean.setSortType(sortType);
        resourceListaxisReqBean.setUserId(uploadUser);
        resourceListaxisReqBean.setType(orderByTime);
        resourceListaxisReqBean.setVisitType(limitType);
        BelvilorSdk.getInstance().userResourceListaxis(resourceListaxisReqBean,
                new ApiCallback<ResourceListaxisResponse>() {
                    @Override
                    public void onResponse (boolean isSuccess, int tag, ResourceListaxisResponse commonResponse) {
                        if (isSuccess) {
                            ArrayList<ResourceListaxisResBean> backBeanList =
                                    (ArrayList<ResourceListaxisResBean>) commonResponse.getBackBeanList();
                            if (iFamilyAlbumView != null) {
                                iFamilyAlbumView.updateFamilyAlbum(backBeanList);
                            }
                        }
                    }
                });
    }
    
    /**
     * Fetches the next page after lastId and appends it through updateFamilyAlbumByLoadMore. No
     * uploader or visit type is set here, so only home, order, sort and cursor narrow the page.
     */
    @Override
    public void getFamilyAlbumListDataByLoadMore (String homeId, int orderType, String lastId, int sortType,
            final Runnable failRunnanle) {
        ResourceListaxisReqBean resourceListaxisReqBean = new ResourceListaxisReqBean();
        resourceListaxisReqBean.setLoadSize(15);
        resourceListaxisReqBean.setSortType(sortType);
        resourceListaxisReqBean.setType(orderType);
        resourceListaxisReqBean.setLastId(lastId);
        resourceListaxisReqBean.setHomeId(homeId);
        BelvilorSdk.getInstance().userResourceListaxis(resourceListaxisReqBean,
                new ApiCallback<ResourceListaxisResponse>() {
                    @Override
                    public void onResponse (boolean isSuccess, int tag, ResourceListaxisResponse commonResponse) {
                        if (isSuccess) {
                            ArrayList<ResourceListaxisResBean> backBeanList =
                                    (ArrayList<ResourceListaxisResBean>) commonResponse.getBackBeanList();
                            if (iFamilyAlbumView != null) {
                                iFamilyAlbumView.updateFamilyAlbumByLoadMore(backBeanList);
                            }
                        } else {
                            if (failRunnanle != null) {
                                failRunnanle.run();
                            }
                        }
                    }
                });
    }
    
    /**
     * Linear search that returns the first index whose home id equals targetId. It returns -1 for
     * an empty id, a null list or no match; for example "b" in homes [a, b, b] gives 1.
     */
    @Override
    public int getFriendFamilyIndex (String targetId, ArrayList<FriendBaseInfo> familys) {
        if (StringUtil.isEmpty(targetId) || familys == null)
            return -1;
        
        for (int i = 0; i < familys.size(); i++) {
            if (StringUtil.equals(targetId, familys.get(i).getHomeId()))
                return i;
        }
        return -1;
    }
    
    /**
     * Same first-match search over owned families, with -1 for an empty id, a null list or no
     * match.
     */
    @Override
    public int getFamilyIndex (String targetId, ArrayList<FamilyBaseInfo> familys) {
        if (StringUtil.isEmpty(targetId) || familys == null)
            return -1;
        
        for (int i = 0; i < familys.size(); i++) {
            if (StringUtil.equals(targetId, familys.get(i).getHomeId()))
                return i;
        }
        return -1;
    }
    
    /**
     * Fetches both the user's own families and the families shared with them, and hands both lists
     * to the view in a single updateFamilyList call.
     */
    @Override
    public void getFamilyList (String userId) {
        LogUtil.i("homebox_time", "getFamilyList START");
        BelvilorSdk.getInstance().userHomeGetFamilyList(userId, new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse (boolean isSuccess, int tag, HomeGetFamilyResponse commonResponse) {
                if (iFamilyAlbumView != null) {
                    ArrayList<FamilyBaseInfo> ownerFamilyInfos =
                            (ArrayList<FamilyBaseInfo>) commonResponse.getHomeBaseInfoList();
                    ArrayList<FriendBaseInfo> sharedFamilyInfos =
                            (ArrayList<FriendBaseInfo>) commonResponse.getFriendHomeList();
                    iFamilyAlbumView.updateFamilyList(ownerFamilyInfos, sharedFamilyInfos);
                    LogUtil.i("homebox_time", "getFamilyList END");
                }
            }
        });
    }
    
    @Override
    public void getUploadList (String userId) {
        // Fetches the list of uploaders for the user and forwards it only on success and only
        // while a view is attached.
        BelvilorSdk.getInstance().userDynGetUploaderList(userId, new ApiCallback<GetUploaderListResponse>() {
            @Override
            public void onResponse (boolean isSuccess, int tag, GetUploaderListResponse commonResponse) {
                if (isSuccess) {
                    ArrayList<GetUploaderListResBean> ownerFamilyInfos =
                            (ArrayList<GetUploaderListResBean>) commonResponse.getUploaderList();
                    if (iFamilyAlbumView != null) {
                        iFamilyAlbumView.updateUploadList(ownerFamilyInfos);
                    }
                }
            }
        });
    }
    
    /**
     * Returns true on the first entry whose home id matches. An empty id returns false before the
     * list is read; otherwise familyInfos must be non-null.
     */
    @Override
    public Boolean isContantHomeid (String currentHomeId, ArrayList<FamilyBaseInfo> familyInfos) {
        if (StringUtil.isEmpty(currentHomeId))
            return false;
        for (FamilyBaseInfo homeBaseInfo : familyInfos) {
            String homeId = homeBaseInfo.getHomeId();
            if (StringUtil.equals(currentHomeId, homeId)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns the first matching owned family, so duplicates resolve to the earliest entry. It
     * returns null for an empty id or no match, and familyInfos must be non-null once the id is
     * non-empty.
     */
    @Override
    public FamilyBaseInfo getFamilyFromId (String currentHomeId, ArrayList<FamilyBaseInfo> familyInfos) {
        if (StringUtil.isEmpty(currentHomeId))
            return null;
        for (FamilyBaseInfo homeBaseInfo : familyInfos) {
            String homeId = homeBaseInfo.getHomeId();
            if (StringUtil.equals(currentHomeId, homeId)) {
                return homeBaseInfo;
            }
        }
        return null;
    }
    
    /**
     * Friend-family counterpart of isContantHomeid, with the same empty-id and non-null-list
     * rules.
     */
    @Override
    public Boolean isFriendContantHomeid (String currentHomeId, ArrayList<FriendBaseInfo> friendFamilyInfos) {
        if (StringUtil.isEmpty(currentHomeId))
            return false;
        for (FriendBaseInfo homeBaseInfo : friendFamilyInfos) {
            String homeId = homeBaseInfo.getHomeId();
            if (StringUtil.equals(currentHomeId, homeId)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Friend-family counterpart of getFamilyFromId: first match wins, and it returns null for an
     * empty id or no match.
     */
    @Override
    public FriendBaseInfo getFamilyFromFriendId (String currentHomeId, ArrayList<FriendBaseInfo> friendFamilyInfos) {
        if (StringUtil.isEmpty(currentHomeId))
            return null;
        for (FriendBaseInfo homeBaseInfo : friendFamilyInfos) {
            String homeId = homeBaseInfo.getHomeId();
            if (StringUtil.equals(currentHomeId, homeId)) {
                return homeBaseInfo;
            }
        }
        return null;
    }
    
    @Override
    public void getVisitorCount (String userId) {
        // An empty user id sends no request, and the view gets no update at all, not even zeros.
        if (StringUtil.isEmpty(userId))
            return;
        
        BelvilorSdk.getInstance().userGetVisitorCount(userId, new ApiCallback<VisitorCountResponse>() {
            
            @Override
            public void onResponse (boolean isSuccess, int resultCode, VisitorCountResponse response) {
                if (isSuccess) {
                    // The view must be attached when this response arrives, because this callback
                    // does not check for null.
                    iFamilyAlbumView.updateVisitorCount(response.getLastVisitCount(), response.getUpdateCount());
                } else {
                    // On failure both counts are reported as the string "0", so the view shows
                    // zero rather than stale values.
                    iFamilyAlbumView.updateVisitorCount("0", "0");
                }
            }
        });
        
    }
    
    /**
     * First step of the background change: registers the local picture as a resource keyed by the
     * home id, then passes the URL returned by the server to toChangeHomeInf. homeId is final so
     * the callback can capture it.
     */
    @Override
    public void uploadHomeBackgroud (final String homeId, String picturePath) {
        
        ResourceBean resourceBean = new ResourceBean();
        // Needs a logged-in user, because the uploader id is read from the application's login
        // info.
        resourceBean.setUserId(MyApplication.getLoginInfo().getUserId());
        resourceBean.setUrl(picturePath);
        resourceBean.setType(0);
        resourceBean.setKey(homeId);
        // upload url
        BelvilorSdk.getInstance()
                .userResourceNotify(resourceBean, new ApiCallback<ResourceNotifyQueryResponse>() {
                    @Override
                    public void onResponse (boolean success, int resultCode,
                            ResourceNotifyQueryResponse commonResponse) {
                        if (success) {
                            // The second step starts only after a successful registration; if
                            // either step fails, the view is not told.
                            toChangeHomeInf(homeId, commonResponse.getResUrl());
                        }
                    }
                });
    }
    
    /**
     * 修改家庭的背景图
     */
    private void toChangeHomeInf (final String homeId, String resUrl) {
        // Sends the registered URL as the home's new background; modifyHomeBackSuccess fires only
        // on success, and the view must be attached.
        HomeModReqBean homeModBean = new HomeModReqBean();
        homeModBean.setHomeId(homeId);
        homeModBean.setBackground(resUrl);
        // change home background
        BelvilorSdk.getInstance().userHomeMod(homeModBean, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse (boolean success, int tag, BaseResponse commonResponse) {
                if (success) {
                    iFamilyAlbumView.modifyHomeBackSuccess();
                }
            }
        });
        
    }
    
    /**
     * Builds display data for an owned family, returning null for null input. The type id marks
     * the entry as owned, and the album power is fixed at "0" instead of being copied from the
     * record.
     */
    @Override
    public FamilyInfo updataData (FamilyBaseInfo familyBaseInfos) {
        if (familyBaseInfos == null) {
            return null;
        }
        FamilyInfo familyInfo = new FamilyInfo();
        familyInfo.setBackground(familyBaseInfos.getBackground());
        familyInfo.setHomeAvatar(familyBaseInfos.getHomeAvatar());
        familyInfo.setHomeId(familyBaseInfos.getHomeId());
        familyInfo.setHomeName(familyBaseInfos.getHomeName());
        familyInfo.setPhotoCount(familyBaseInfos.getPhotoCount());
        familyInfo.setVideoCount(familyBaseInfos.getVideoCount());
        familyInfo.setTypeId("family_list_home_family");
        familyInfo.setIsAlbumPower("0");
        return familyInfo;
    }
    
    /**
     * Builds display data for a friend's family, returning null for null input. It also copies the
     * user name, description and album power, which the owned-family overload does not set.
     */
    @Override
    public FamilyInfo updataData (FriendBaseInfo friendBaseInfos) {
        if (friendBaseInfos == null) {
            return null;
        }
        FamilyInfo familyInfo = new FamilyInfo();
        familyInfo.setBackground(friendBaseInfos.getBackground());
        familyInfo.setHomeAvatar(friendBaseInfos.getHomeAvatar());
        familyInfo.setHomeId(friendBaseInfos.getHomeId());
        familyInfo.setHomeName(friendBaseInfos.getHomeName());
        // Photo and video counts come as strings here and are parsed; a null or non-numeric value
        // makes Integer.valueOf throw.
        familyInfo.setPhotoCount(Integer.valueOf(friendBaseInfos.getPhotoCount()));
        familyInfo.setVideoCount(Integer.valueOf(friendBaseInfos.getVideoCount()));
        familyInfo.setTypeId("family_list_home_friend");
        familyInfo.setIsAlbumPower(friendBaseInfos.getIsAlbumPower());
        familyInfo.setUserName(friendBaseInfos.getUserName());
        familyInfo.setHomeDesc(friendBaseInfos.getHomeDesc());
        return familyInfo;
    }
    
}
