/*
 * Implements the album editor's presenter by turning each view request into one asynchronous
 * BelvilorSdk call and sending the outcome back through the attached IEditAlbumView. attachView
 * must run before results can reach the view, since every callback checks the view for null. Each
 * callback acts only on success, so errors never reach the view. Deletion and permission changes
 * reduce the selected items to their dyn ids, while syncing sends resource ids plus the target
 * home ids. Downloads go through DownloadManage one file at a time, and each completed file is
 * announced to the media scanner before the next starts.
 */
package com.evrelin.homebox.edit.presenter.implement;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.belvilor.ability.protocol.resource.dynadd.DynAddBean;
import com.belvilor.ability.protocol.resource.dynadd.DynAddResourceBean;
import com.belvilor.ability.protocol.resource.dynadd.DynAddResponse;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisReqBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResponse;
import com.belvilor.ability.protocol.resource.setphotoauth.SetPhotoAuthReqBean;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.cachelibrary.CacheSdk;
import com.evrelin.cachelibrary.task.DownloadManage;
import com.evrelin.homebox.base.IView;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.edit.presenter.IEditAlbumPresenter;
import com.evrelin.homebox.edit.view.IEditAlbumView;
import com.evrelin.homebox.upload.util.ScoreUtil;
import com.evrelin.homebox.utils.Utils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 相册编辑presenter 实现类
 */

public class EditAlbumPresenterImple implements IEditAlbumPresenter {

    private static final String TAG = EditAlbumPresenterImple.class.getSimpleName();

    /**
     * Context given at construction, used to resolve cache file paths, show the score popup and
     * send media-scan broadcasts.
     */
    private Context mContext;

    /**
     * Null until attachView runs. Every callback checks it, so a response that arrives earlier is
     * dropped.
     */
    private IEditAlbumView iEditAlbumView;

    public EditAlbumPresenterImple(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void attachView(IView view) {
        // Throws ClassCastException if the view passed in is not an IEditAlbumView.
        this.iEditAlbumView = (IEditAlbumView)view;
    }

    /**
     * Requests the first page of 20 items of the home's resources of the given type, with no
     * lastId, and hands the list to updateFamilyAlbum.
     */
    @Override
    public void getFamilyAlbumListData(String homeId, int type) {
        ResourceListaxisReqBean resourceListaxisReqBean = new ResourceListaxisReqBean();
        resourceListaxisReqBean.setLoadSize(20);
        resourceListaxisReqBean.setType(type);
        resourceListaxisReqBean.setHomeId(homeId);
        BelvilorSdk.getInstance().userResourceListaxis(resourceListaxisReqBean, new ApiCallback<ResourceListaxisResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int erroCode, ResourceListaxisResponse resultBody) {
                if (isSuccess) {
                    // The view takes an ArrayList, so the returned list is cast rather than
                    // copied.
                    ArrayList<ResourceListaxisResBean> resourceListaxisResBeanList = (ArrayList<ResourceListaxisResBean>) resultBody.getBackBeanList();
                    if (iEditAlbumView != null) {
                        iEditAlbumView.updateFamilyAlbum(resourceListaxisResBeanList);
                    }
                }
            }
        });
    }

    /**
     * Fetches the 15 items after lastId for the same home and type, and delivers them through the
     * separate load-more view method.
     */
    @Override
    public void getFamilyAlbumListDataByLoadMore(String homeId, int type, String lastId) {
        ResourceListaxisReqBean resourceListaxisReqBean = new ResourceListaxisReqBean();
        resourceListaxisReqBean.setLoadSize(15);
        resourceListaxisReqBean.setType(type);
        resourceListaxisReqBean.setLastId(lastId);
        resourceListaxisReqBean.setHomeId(homeId);
        BelvilorSdk.getInstance().userResourceListaxis(resourceListaxisReqBean, new ApiCallback<ResourceListaxisResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int erroCode, ResourceListaxisResponse resultBody) {
                if (isSuccess) {
                    ArrayList<ResourceListaxisResBean> resourceListaxisResBeanList = (ArrayList<ResourceListaxisResBean>) resultBody.getBackBeanList();
                    if (iEditAlbumView != null) {
                        iEditAlbumView.updateFamilyAlbumByLoadMore(resourceListaxisResBeanList);
                    }
                }
            }
        });
    }

    /**
     * The parameter is sent as the user id. On success, own homes and friend homes are passed to
     * the view in one call.
     */
    @Override
    public void getFamilyList(String userId) {
        BelvilorSdk.getInstance().userHomeGetFamilyList(userId, new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int erroCode, HomeGetFamilyResponse resultBody) {
                // Needs success, a body and an attached view; either list may still be null when
                // handed on.
                if (isSuccess && resultBody != null && iEditAlbumView != null) {
                    ArrayList<FamilyBaseInfo> familyBaseInfos = (ArrayList<FamilyBaseInfo>)resultBody.getHomeBaseInfoList();
                    ArrayList<FriendBaseInfo> friendBaseInfos = (ArrayList<FriendBaseInfo>)resultBody.getFriendHomeList();
                    iEditAlbumView.updateFamilyList(familyBaseInfos, friendBaseInfos);
                }
            }
        });
    }

    /**
     * Collects each selected item's dyn id in order and deletes them in one request. A null or
     * empty selection still sends a request with an empty id list.
     */
    @Override
    public void deleteData(ArrayList<ResourceListaxisResBean> resourceListaxisResBeens) {
        ArrayList<String> dynIds = new ArrayList<>();
        if (resourceListaxisResBeens != null && resourceListaxisResBeens.size() > 0) {
            for (int i = 0; i < resourceListaxisResBeens.size(); i++) {
                dynIds.add(resourceListaxisResBeens.get(i).getDynId());
            }
        }

        BelvilorSdk.getInstance().userDynDel(dynIds, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int erroCode, BaseResponse resultBody) {
                if (isSuccess) {
                    if (iEditAlbumView != null) {
                        // No data comes back with the delete, so the view learns only that it
                        // succeeded.
                        iEditAlbumView.updateDeleteData();
                    }
                }
            }
        });
    }

    /**
     * Uses the same id collection as deleteData, then sets every listed dyn to visit type "1" in
     * one request. The value is fixed, so no other permission can be set through this method.
     */
    @Override
    public void modifyPermission(ArrayList<ResourceListaxisResBean> resourceListaxisResBeens) {
        ArrayList<String> dynIds = new ArrayList<>();
        if (resourceListaxisResBeens != null && resourceListaxisResBeens.size() > 0) {
            for (int i = 0; i < resourceListaxisResBeens.size(); i++) {
                dynIds.add(resourceListaxisResBeens.get(i).getDynId());
            }
        }

        SetPhotoAuthReqBean reqBean = new SetPhotoAuthReqBean();
        reqBean.setDynList(dynIds);
        reqBean.setVisitType("1");
        BelvilorSdk.getInstance().userHomeSetPhotoAuth(reqBean,new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int erroCode, BaseResponse resultBody) {
                if (isSuccess) {
                    if (iEditAlbumView != null) {
                        iEditAlbumView.updateModifyPermission();
                    }
                }
            }
        });
    }

    /**
     * Builds one DynAddBean that adds the selected resources to each chosen home, with personal
     * space set to "0".
     */
    @Override
    public void synchronousToFamily(ArrayList<FamilyBaseInfo> familyBaseInfos, ArrayList<ResourceListaxisResBean> resourceListaxisResBeens) {
        DynAddBean dynAddBean = new DynAddBean();
        dynAddBean.setPersonalSpace("0");
        List<DynAddResourceBean> listResoures = new ArrayList<>();
        // Unlike familyBaseInfos, this list must not be null, because the for-each loop would
        // throw NullPointerException.
        for (ResourceListaxisResBean backBean : resourceListaxisResBeens) {
            DynAddResourceBean dynAddResourceBean = new DynAddResourceBean();
            dynAddResourceBean.setResId(backBean.getResId());
            dynAddResourceBean.setResSeq("1");
            // Each resource keeps its own visit type, converted with String.valueOf, so a value of
            // 2 is sent as "2"; every resource gets sequence "1".
            dynAddResourceBean.setVisitType(String.valueOf(backBean.getVisitType()));

            listResoures.add(dynAddResourceBean);
        }

        dynAddBean.setList(listResoures);

        // Null or empty families give an empty home list, and the request is still sent.
        ArrayList<String> homeIds = new ArrayList<>();
        if (familyBaseInfos != null && familyBaseInfos.size() > 0) {
            for (int i = 0; i < familyBaseInfos.size(); i++) {
                homeIds.add(familyBaseInfos.get(i).getHomeId());
            }
        }
        dynAddBean.setListHomeId(homeIds);
        BelvilorSdk.getInstance().userDynAdd(dynAddBean, new ApiCallback<DynAddResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int erroCode, DynAddResponse resultBody) {
                // The view is told first; the score popup, if any, follows in the same callback.
                if (isSuccess) {
                    if (iEditAlbumView != null) {
                        iEditAlbumView.updateSynchronousToFamily();
                    }

                    if (resultBody != null) {
                        String score = resultBody.getScore();
                        // Only a non-null, non-empty score shows the popup, converted to an int by
                        // Utils.string2Int with 0 passed as the fallback.
                        if (score != null && !score.isEmpty()) {
                            ScoreUtil.getInstance().showYuan(mContext, "上传+", Utils.string2Int(score, 0));
                        }
                    }
                }
            }
        });

    }

    /**
     * Starts the sequential save at index 0 and returns before any file is saved. A null list
     * throws in saveLocal at the size check.
     */
    @Override
    public void download(ArrayList<ResourceListaxisResBean> resourceListaxisResBeens) {
        saveLocal(resourceListaxisResBeens, 0);
    }

    /**
     * Saves the items from index on, one after another, the way a single picture's download saves
     * it (two saves at once race to create the folder); the view is told after the last. As with
     * the other requests here, a failure is not reported to the view.
     */
    private void saveLocal(final ArrayList<ResourceListaxisResBean> resourceListaxisResBeens, final int index) {
        // Base case. An index past the end, including index 0 of an empty list, reports
        // completion, so an empty selection still calls updateDownload at once.
        if (index >= resourceListaxisResBeens.size()) {
            if (iEditAlbumView != null) {
                iEditAlbumView.updateDownload();
            }
            return;
        }
        String url = resourceListaxisResBeens.get(index).getResUrl();
        // The local path is derived from the URL by CacheSdk, while the download manager is
        // obtained with the application context.
        String filePath = CacheSdk.getInstance(mContext).setFilePath(url);
        DownloadManage.getInstance(MyApplication.getAppContext()).saveLocal(url, filePath, new DownloadListener2() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                // Only a completed task advances. For any other end cause the chain stops, later
                // items are not saved and updateDownload is not called.
                if (cause == EndCause.COMPLETED) {
                    // Announces task.getFile() to the media scanner so the saved file is indexed.
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(task.getFile())));
                    // Recursing from the end callback starts the next download only after this one
                    // finishes. For three items, saves run at index 0, 1 and 2, and index 3 hits
                    // the base case.
                    saveLocal(resourceListaxisResBeens, index + 1);
                }
            }
        });
    }


}
