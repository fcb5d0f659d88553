/*
 * Drives an album screen: it keeps the selected home id and sort order, asks AlbumTimeRepository
 * to load or extend that home's timeline, and exposes the results, the selected family, member
 * lists and family lists as LiveData for observers. Loads and uploads need setHomeId first, and
 * changing the home or the sort index clears loaded album data, so loadAlbumData must be called
 * again. Uploads look up the current home in the user's family list before handing media to
 * UploadService. Inviting chains async steps: a share-tip request, a platform request for the
 * invite URL, an optional image download, and then the WeChat share.
 */
package com.evrelin.homebox.albumnew.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResBean;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.belvilor.ability.protocol.plat.PlatGetReqBean;
import com.belvilor.ability.protocol.plat.PlatGetResponse;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.album.model.AlbumTime;
import com.evrelin.homebox.albumnew.model.SortType;
import com.evrelin.homebox.albumnew.model.SortTypeUtils;
import com.evrelin.homebox.albumnew.repository.AlbumTimeRepository;
import com.evrelin.homebox.albumnew.repository.FamilyInfoRepository;
import com.evrelin.homebox.albumnew.repository.net.Resource;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.base.NetResult;
import com.evrelin.homebox.common.util.FamilyInfosManager;
import com.evrelin.homebox.homepage.comments.FamilyBean;
import com.evrelin.homebox.homepage.flow.LocalMedia;
import com.evrelin.homebox.network.HttpUtils;
import com.evrelin.homebox.network.base.ApiResponseHttpCallback;
import com.evrelin.homebox.network.interfaces.sharetip.ShareTipService;
import com.evrelin.homebox.network.model.sharetip.ShareTipRequest;
import com.evrelin.homebox.network.model.sharetip.ShareTipResponse;
import com.evrelin.homebox.network.model.sharetip.ShareTipType;
import com.evrelin.homebox.upload.UploadService;
import com.evrelin.homebox.utils.ExecutorPool;
import com.evrelin.homebox.utils.Utils;
import com.evrelin.homebox.wxapi.WXShareManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.HttpException;

public class NewAlbumFragmentViewModel extends AndroidViewModel {
    /**
     * Home whose album is loaded; loadAlbumData, loadMore and upload do nothing while it is null.
     */
    private String mHomeId;
    /**
     * Explicit sort choice; while it is null, both loads fall back to SortTypeUtils.getSortType
     * with the application context.
     */
    private SortType mSortType;

    private MutableLiveData<FamilyBaseInfo> mCurrSelectedFamilyInfo = new MutableLiveData<>();
    /**
     * Receives loading, then success or error, on each loadHomeMembers call.
     */
    private MediatorLiveData<Resource<List<GetHomeMemberInfoResBean>>> mHomeMembers = new MediatorLiveData<>();
    private MutableLiveData<Resource<List<FamilyBaseInfo>>> mHomeListsLiveData = new MutableLiveData<>();
    /**
     * Last successful family list, kept so getHomeLists can answer synchronously; it is null until
     * loadFamilyList succeeds and is left as it was on error.
     */
    private List<FamilyBaseInfo> mHomeLists;

    private final AlbumTimeRepository mAlbumTimeRepository = new AlbumTimeRepository();
    private final FamilyInfoRepository mFamilyInfoRepository = new FamilyInfoRepository();
    public NewAlbumFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Observers subscribe to the repository's own LiveData; this view model neither copies nor
     * transforms it.
     */
    public LiveData<List<AlbumTime>> getAlbumTimesLiveData() {
        return mAlbumTimeRepository.getAlbumTimes();
    }

    /**
     * 设置家庭id
     * @param homeId
     */
    public void setHomeId(String homeId) {
        // Resets the repository before the id changes; nothing is fetched here, so loadAlbumData
        // has to follow.
        resetAlbumTimes();
        mHomeId = homeId;
    }

    /**
     * Stores the choice without resetting loaded data, unlike the index overload below.
     */
    public void setSortType(SortType sortType) {
        mSortType = sortType;
    }
    public void setSortType(int sortTypePosition) {
        SortType[] sortTypes = SortType.values();
        // Positions at or past the enum length are ignored, leaving data and sort untouched; with
        // three sort types, position 3 does nothing.
        if (sortTypePosition < sortTypes.length) {
            resetAlbumTimes();
            setSortType(sortTypes[sortTypePosition]);
        }
    }

    public void resetAlbumTimes() {
        mAlbumTimeRepository.reset();
    }

    public void loadAlbumData() {
        if (mHomeId == null) return;
        // A full load always starts from an empty repository, unlike loadMore, which keeps what is
        // already loaded and passes the same home and sort fallback.
        resetAlbumTimes();
        mAlbumTimeRepository.load(mHomeId, mSortType == null ? SortTypeUtils.getSortType(getApplication()): mSortType);
    }

    public void loadMore() {
        if (mHomeId == null) return;
        mAlbumTimeRepository.loadMore(mHomeId, mSortType == null ? SortTypeUtils.getSortType(getApplication()) : mSortType);
    }

    public ArrayList<ResourceListaxisResBean> getResourceListaxisResBeans() {
        //返回浅复制
        ArrayList resources = new ArrayList<>();
        List<ResourceListaxisResBean> loadedResources = mAlbumTimeRepository.getResourceListaxisResBeans();
        // A null repository list yields an empty list, so callers never receive null.
        if (loadedResources != null) {
            resources.addAll(loadedResources);
        }
        return resources;
    }

    public String getHomeId() {
        return mHomeId;
    }

    /**
     * 上传更多图片
     * @param homeId
     * @param pictures
     */
    public void upload(String homeId, List<LocalMedia> pictures) {
        // The homeId argument is only null-checked; the home actually matched is mHomeId, and an
        // empty picture list ends the call early.
        if (mHomeId == null || homeId == null || pictures.size() <= 0) return;

        // Built once here and captured by the callback below.
        ArrayList uploadMedias = Utils.getMedias(pictures);
        // Fetches the user's families to find the full record of the current home, because
        // UploadService is given the home name as well as the id.
        BelvilorSdk.getInstance().userHomeGetFamilyList(MyApplication.getLoginInfo().getUserId(), new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse(boolean b, int i, HomeGetFamilyResponse homeGetFamilyResponse) {
                // The success flag and code are not checked; any response with a non-empty list is
                // searched.
                List<FamilyBaseInfo> homeBaseInfoList = homeGetFamilyResponse.getHomeBaseInfoList();

                if (homeBaseInfoList == null || homeBaseInfoList.size() <= 0) {
                    return;
                }

                FamilyBean familyBean = null;
                for (int index = 0; index < homeBaseInfoList.size(); index++) {
                    FamilyBaseInfo familyBaseInfo = homeBaseInfoList.get(index);
                    // The comparison reads mHomeId when the response arrives, so a setHomeId in
                    // between changes which home receives the upload.
                    if (!familyBaseInfo.getHomeId().equals(mHomeId)) continue;

                    familyBean = new FamilyBean();
                    familyBean.setSelect(false);
                    familyBean.setBackground(familyBaseInfo.getBackground());
                    familyBean.setDevCount(familyBaseInfo.getDevCount());
                    familyBean.setHomeAvatar(familyBaseInfo.getHomeAvatar());
                    familyBean.setHomeId(familyBaseInfo.getHomeId());
                    familyBean.setHomeName(familyBaseInfo.getHomeName());
                    familyBean.setImGroupId(familyBaseInfo.getImGroupId());
                    familyBean.setMemberCount(familyBaseInfo.getMemberCount());
                    familyBean.setPhotoCount(familyBaseInfo.getPhotoCount());
                    familyBean.setVideoCount(familyBaseInfo.getVideoCount());
                    // Stops at the first home with a matching id.
                    break;
                }
                // If no home matches, nothing is saved or uploaded, and the caller gets no signal.
                if (familyBean != null) {
                    // Records the target home as the only selected family before the upload
                    // service starts.
                    FamilyInfosManager.getInstance().saveSelectFamilys(Arrays.asList(familyBean));
                    UploadService.startUpload(getApplication(), familyBean.getHomeId(), familyBean.getHomeName(), uploadMedias, true);
                }
            }
        });
    }

    /**
     * 设置当前选中的家庭
     * @param currSeletedFamilyInfo
     */
    public void setCurrSeletedFamilyInfo(FamilyBaseInfo currSeletedFamilyInfo) {
        // postValue allows calls from any thread; observers get the value only when the main
        // thread delivers it, and rapid calls may deliver only the last one.
        mCurrSelectedFamilyInfo.postValue(currSeletedFamilyInfo);
    }

    public LiveData<FamilyBaseInfo> getCurrSelectedFamilyInfo() {
        return mCurrSelectedFamilyInfo;
    }

    /**
     * 加载家庭成员
     * @param homeId
     */
    public void loadHomeMembers(String homeId) {
        // Observers see loading first, then exactly one success or error from the repository
        // callback.
        mHomeMembers.postValue(Resource.loading());
        mFamilyInfoRepository.getHomeMembers(homeId, new NetResult<List<GetHomeMemberInfoResBean>>() {
            @Override
            public void onError() {
                mHomeMembers.postValue(Resource.error(null, null));
            }

            @Override
            public void onResult(List<GetHomeMemberInfoResBean> result) {
                mHomeMembers.postValue(Resource.success(result));
            }
        });
    }

    public LiveData<Resource<List<GetHomeMemberInfoResBean>>> getHomeMembers() {
        return mHomeMembers;
    }

    public void loadFamilyList() {
        mHomeListsLiveData.postValue(Resource.loading());
        mFamilyInfoRepository.getHomeLists(new NetResult<List<FamilyBaseInfo>>() {
            @Override
            public void onError() {
                mHomeListsLiveData.postValue(Resource.error(null, null));
            }

            @Override
            public void onResult(List<FamilyBaseInfo> result) {
                // The cache is set before posting, so getHomeLists already returns the new list
                // when observers react.
                mHomeLists = result;
                mHomeListsLiveData.postValue(Resource.success(result));
            }
        });
    }

    public LiveData<Resource<List<FamilyBaseInfo>>> getHomeListsLiveData() {
        return mHomeListsLiveData;
    }

    public List<FamilyBaseInfo> getHomeLists() {
        return mHomeLists;
    }

    public void inviteFamilyMember(final Context context, String homeId, String adminOrMemberType) {
        // Null inputs end quietly, with no callback or error to the caller.
        if (context == null || homeId == null || adminOrMemberType == null) return;
        ShareTipRequest shareTipRequest = new ShareTipRequest(ShareTipType.SHARE_FAMILY);
        shareTipRequest.setHomeId(homeId);
        // Requests the share title, description and image on an IO thread and handles the reply on
        // the main thread; both failure handlers are empty, so no invite is sent on error.
        HttpUtils.getHttpService(ShareTipService.class)
                .getShareTip(shareTipRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiResponseHttpCallback<ShareTipResponse>() {
                    @Override
                    protected void onSuccess(ShareTipResponse result) {
                        inviteFamilyMemberByWx(context, adminOrMemberType, homeId, result.getTitle(), result.getDescription(), result.getImageUrl(), result.isVideoResource());
                    }

                    @Override
                    protected void onReturnError(String errorCode, String errorMessage) {
                    }

                    @Override
                    protected void onNetworkError(HttpException e) {
                    }

                });
    }

    /**
     * 通过微信邀请家庭成员
     */
    private void inviteFamilyMemberByWx(final Context context, String adminOrMemberType, String homeId, final String wxTitle, final String wxContent, String wxImageUrl, final boolean isVideoRes) {
        // A null image URL is allowed, but a null title or text stops the invite.
        if (homeId == null || wxTitle == null || wxContent == null) return;

        String type;
        // The type is "2" followed by the role string, so role "1" gives "21"; a null role gives
        // plain "2".
        if (adminOrMemberType == null) {
            type = "2";
        }else type = "2" + adminOrMemberType;

        PlatGetReqBean getReqBean = new PlatGetReqBean();
        getReqBean .setType(type);
        getReqBean .setName(MyApplication.getLoginInfo().getUserName());
        getReqBean .setMobile(MyApplication.getLoginInfo().getMobile());
        getReqBean .setUserId(MyApplication.getLoginInfo().getUserId());
        getReqBean .setHomeId(homeId);
        getReqBean .setSnapUrl(null);
        getReqBean .setSourceUrl(null);

        BelvilorSdk.getInstance().platGet(getReqBean, new ApiCallback<PlatGetResponse>() {
            @Override
            public void onResponse(boolean flag, int errorCode, PlatGetResponse response) {
                // Only a successful platform call leads to a share; the invite URL is read from
                // the response's service list.
                if (flag) {
                    String sharedUrl = response.getServiceList().getInviteUrl();
                    // With an image URL, the bitmap is loaded on the shared executor, with
                    // isVideoRes passed to the loader, and the share happens in its callback;
                    // without one, the share goes out at once with a null bitmap beside the logo
                    // resource.
                    if (wxImageUrl != null) {
                        Utils.url2Bitmap(
                                ExecutorPool.getExecutor(),
                                wxImageUrl,
                                isVideoRes,
                                new Utils.OnUrl2BitmapCallback() {
                                    @Override
                                    public void onGetBitmap(Bitmap wxImageBitmap) {
                                        WXShareManager
                                                .getInstance(context)
                                                .shareInviteFamilyMember(
                                                        sharedUrl,
                                                        wxTitle,
                                                        wxContent,
                                                        R.drawable.icon_share_logo,
                                                        wxImageBitmap);
                                    }
                                });
                    } else {
                        WXShareManager
                                .getInstance(context)
                                .shareInviteFamilyMember(
                                        sharedUrl,
                                        wxTitle,
                                        wxContent,
                                        R.drawable.icon_share_logo,
                                        null);
                    }
                }
            }
        });
    }
}
