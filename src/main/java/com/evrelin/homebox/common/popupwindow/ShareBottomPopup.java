/*
 * Shows a bottom popup of actions on one media item: share it, save it to the device, delete it,
 * or sync it to chosen families. The constructor looks up the five action rows, starts an
 * asynchronous family-list request and attaches click handlers, in that order. Every handler reads
 * selectMedia, so setSynchronizeMedias must be called before the popup is used. The family list
 * fetched here is the list object later handed to the family picker. A confirmed deletion is
 * reported back through OnItemClickListener.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.base.SharedPreManager;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.belvilor.ability.protocol.resource.dynadd.DynAddBean;
import com.belvilor.ability.protocol.resource.dynadd.DynAddResourceBean;
import com.belvilor.ability.protocol.resource.dynadd.DynAddResponse;
import com.belvilor.ability.protocol.resource.dynlist.DynInfoBean;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.cachelibrary.CacheSdk;
import com.evrelin.cachelibrary.task.DownloadManage;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.database.UploadDBUtil;
import com.evrelin.homebox.common.dialog.CommonDialog;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.network.HttpUtils;
import com.evrelin.homebox.network.base.ApiResponseHttpCallback;
import com.evrelin.homebox.network.interfaces.platget.PlatGetHttpService;
import com.evrelin.homebox.network.interfaces.sharetip.ShareTipService;
import com.evrelin.homebox.network.model.platget.MyPlatGetRequest;
import com.evrelin.homebox.network.model.platget.MyPlatGetResponse;
import com.evrelin.homebox.network.model.sharetip.ShareTipRequest;
import com.evrelin.homebox.network.model.sharetip.ShareTipResponse;
import com.evrelin.homebox.network.model.sharetip.ShareTipType;
import com.evrelin.homebox.upload.util.ScoreUtil;
import com.belvilor.ability.MacUtils;
import com.evrelin.homebox.utils.Utils;
import com.evrelin.homebox.wxapi.WXShareManager;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.HttpException;

/**
 * @description: 分享底部pop
 */
public class ShareBottomPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Used for toasts, the delete dialog, the media-scanner broadcast and the family picker.
     */
    private Context mContext;

    private LinearLayout shareWechatFriendLayout, shareWechatCircleLayout;
    private LinearLayout downloadLayout, albumLayout, deleteLayout;
    private CommonDialog deleteDialog;

    /**
     * Only compared with 0 in initData, as one of the two conditions checked there.
     */
    private int mFromWhichActivity;

    /**
     * The item every action works on. It is null until setSynchronizeMedias runs, and each handler
     * dereferences it without a check.
     */
    private DynInfoBean selectMedia;
    /**
     * Called by deleteData with no null check, so it must be set before a delete is confirmed.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * Created once in initData and later refilled in place by requestFamilyData. Because the
     * instance never changes, the picker sees whatever the latest response has put in it.
     */
    private List<FamilyBaseInfo> mFamilyListData;

    /**
     * initView must run before bindEvent, because bindEvent attaches listeners to the views
     * initView finds.
     */
    public ShareBottomPopup(Context context, int fromWhichActivity) {
        super(context);

        mContext = context;
        mFromWhichActivity = fromWhichActivity;

        initView();
        initData();
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in vertically from offset 1f to 0f over 300 ms; the dismiss animation below plays
        // the same motion in reverse.
        return getTranslateVerticalAnimation(1f, 0f, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 300);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_home_page_share_pop);
    }

    public void setSynchronizeMedias(DynInfoBean selectMedias) {
        selectMedia = selectMedias;
    }

    private void initView() {
        shareWechatFriendLayout = findViewById(R.id.pop_wechat_friend_layout);
        shareWechatCircleLayout = findViewById(R.id.pop_wechat_circle_layout);
        downloadLayout = findViewById(R.id.pop_download_layout);
        albumLayout = findViewById(R.id.pop_album_layout);
        deleteLayout = findViewById(R.id.pop_delete_layout);
    }

    /**
     * The list is allocated before the request starts, because the request's callback writes into
     * this instance.
     */
    private void initData() {
        mFamilyListData = new ArrayList<>();
        requestFamilyData();

        if (mFromWhichActivity == 0
                || ("family_list_home_friend"
                .equals(SharedPreManager.getIntence(MyApplication.getAppContext()).getString("family_list_home_familyType", "family_list_home_family")))) {
            findViewById(R.id.pop_delete_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pop_delete_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The share, save and album rows dismiss this popup right after starting their work. The
     * delete row leaves it open while the confirmation dialog shows.
     */
    private void bindEvent() {
        shareWechatFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(0);
                dismiss();
            }
        });

        shareWechatCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(1);
                dismiss();
            }
        });

        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLocal();
                dismiss();
            }
        });

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(v);
            }
        });

        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFamilyPopup();
                dismiss();
            }
        });
    }

    /**
     * Asks the cache SDK for a target path for the resource URL and downloads the file there
     * through DownloadManage. The outcome is reported only in taskEnd.
     */
    private void saveLocal() {
        String filePath = CacheSdk.getInstance(mContext).setFilePath(selectMedia.getResUrl());
        DownloadManage.getInstance(MyApplication.getAppContext()).saveLocal(selectMedia.getResUrl(), filePath, new DownloadListener2() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                // Success needs a completed cause and a file on the task; realCause is not read.
                if (cause != EndCause.COMPLETED || task.getFile() == null) {
                    ToastUtil.showByShortDuration(mContext, "保存失败");
                    return;
                }

                // Broadcasts a media-scanner request for the saved file so the system media index
                // picks it up.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(task.getFile());
                intent.setData(uri);
                mContext.sendBroadcast(intent);
                ToastUtil.showByShortDuration(mContext, "保存成功");
            }
        });
    }

    /**
     * A resType of "0" is treated as an image and any other value as a video. Either branch
     * fetches share text for that type and then shares a card built from the preview URL, the
     * server's title and description, the dyn id and the logged-in user id. The last argument is
     * false for images and true for videos. Both error callbacks are empty.
     */
    private void shareToWeChat(int imageType) {
        String snapUrl = selectMedia.getResBPreviewUrl();
        String sourceUrl = selectMedia.getResUrl();
        if (selectMedia.getResType().equals("0")) {
            /* image */
            HttpUtils.getHttpService(ShareTipService.class)
                    .getShareTip(new ShareTipRequest(ShareTipType.PHOTO))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiResponseHttpCallback<ShareTipResponse>() {
                        @Override
                        protected void onSuccess(ShareTipResponse result) {
                            String shareContent = result.getDescription();
                            String title = result.getTitle();
                            WXShareManager.getInstance(MyApplication.getInstance())
                                    .shareDyn2Applets(selectMedia.getResPreviewUrl(),
                                            title, shareContent, selectMedia.getDynId(), MyApplication.getLoginInfo().getUserId(), false);
                        }

                        @Override
                        protected void onReturnError(String errorMessage, String errorCode) {

                        }

                        @Override
                        protected void onNetworkError(HttpException e) {

                        }
                    });
        } else {
            /* video */
            HttpUtils.getHttpService(ShareTipService.class)
                    .getShareTip(new ShareTipRequest(ShareTipType.VIDEO))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiResponseHttpCallback<ShareTipResponse>() {
                        @Override
                        protected void onSuccess(ShareTipResponse result) {
                            String shareContent = result.getDescription();
                            String title = result.getTitle();
                            WXShareManager.getInstance(MyApplication.getInstance())
                                    .shareDyn2Applets(selectMedia.getResPreviewUrl(), title, shareContent, selectMedia.getDynId(), MyApplication.getLoginInfo().getUserId(), true);
                        }

                        @Override
                        protected void onReturnError(String errorMessage, String errorCode) {

                        }

                        @Override
                        protected void onNetworkError(HttpException e) {

                        }
                    });

        }
    }

    /**
     * Builds a platform request from the logged-in user's name, mobile and id, with homeId set to
     * null and the snap and source URLs attached. On success it shares a webpage whose link is the
     * imageVideoShareUrl from the response's service list, with snapUrl as the thumbnail and
     * imageType passed through to shareByWeixin.
     */
    private void share(String type, String title, String content, String snapUrl, String sourceUrl, int imageType) {
        MyPlatGetRequest myPlatGetRequest = new MyPlatGetRequest();
        myPlatGetRequest.setType(type);
        myPlatGetRequest.setName(MyApplication.getLoginInfo().getUserName());
        myPlatGetRequest.setMobile(MyApplication.getLoginInfo().getMobile());
        myPlatGetRequest.setUserId(MyApplication.getLoginInfo().getUserId());
        myPlatGetRequest.setHomeId(null);
        myPlatGetRequest.setSnapUrl(snapUrl);
        myPlatGetRequest.setSourceUrl(sourceUrl);
        HttpUtils.getHttpService(PlatGetHttpService.class)
                .getPlatGet(myPlatGetRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiResponseHttpCallback<MyPlatGetResponse>() {
                    @Override
                    protected void onSuccess(MyPlatGetResponse result) {
                        String imageVideoShareUrl = result.getServiceList().getImageVideoShareUrl();
                        WXShareManager wxShareManager = WXShareManager.getInstance(mContext);
                        // ShareContentWebpage is an inner class, so it needs an outer instance.
                        // requireNonNull throws NullPointerException if getInstance returned null.
                        WXShareManager.ShareContentWebpage wxObject = Objects.requireNonNull(wxShareManager).new ShareContentWebpage(title, content, imageVideoShareUrl, R.drawable.icon_share_logo, snapUrl);
                        wxShareManager.shareByWeixin(wxObject, imageType);
                    }

                    @Override
                    protected void onReturnError(String errorMessage, String errorCode) {

                    }

                    @Override
                    protected void onNetworkError(HttpException e) {

                    }
                });
    }

    /**
     * The dialog is built once and reused. Its texts and callback are set again on every call, so
     * the callback always captures the latest view v.
     */
    private void showDeleteDialog(final View v) {
        if (deleteDialog == null) {
            deleteDialog = new CommonDialog(mContext, 0);
        }
        deleteDialog.setTitleContent("确认删除");
        deleteDialog.setContentStr("您确定要删除这一张照片吗？");
        deleteDialog.setCancelButtonText(mContext.getString(R.string.cancel));
        deleteDialog.setPositiveButtonText(mContext.getString(R.string.txt_delete));
        deleteDialog.setDialogBackgroundColor(AppUtils.getColor(mContext, R.color.color_18192f));
        deleteDialog.setOnCallBack(new CommonDialog.OnCallBackListener() {
            @Override
            public void onConfirmed() {
                deleteData(v);
                deleteDialog.dismiss();
            }

            @Override
            public void onCancel() {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    /**
     * Sends a one-element id list to the delete API. On success it first notifies the listener and
     * shows a toast. It then removes the local upload record, but only when photoSign and
     * mobileSign are both non-empty and mobileSign equals this device's MAC. For example,
     * photoSign "42" with a matching MAC calls removeUploaded(42). A non-numeric photoSign would
     * make Long.parseLong throw NumberFormatException.
     */
    private void deleteData(View v) {
        ArrayList<String> dynIds = new ArrayList<>();
        dynIds.add(selectMedia.getDynId());
        BelvilorSdk.getInstance().userDynDel(dynIds, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errCode, BaseResponse response) {
                if (isSuccess) {
                    mItemClickListener.itemClickListener(v, selectMedia);
                    ToastUtil.showByShortDuration(mContext, R.string.msg_delete_success);
                    String index = selectMedia.getPhotoSign();
                    String deviceMacAddress = selectMedia.getMobileSign();
                    if (!TextUtils.isEmpty(index) && !TextUtils.isEmpty(deviceMacAddress)) {
                        if (deviceMacAddress.equals(MacUtils.getMac(MyApplication.getAppContext()))) {
                            UploadDBUtil.removeUploaded(Long.parseLong(index));
                        }
                    }
                } else {
                    // On failure the server message is logged with the error code appended;
                    // response is dereferenced here.
                    LogUtil.e(response.getRetMsg() + errCode);
                }
            }
        });
    }

    /**
     * Opens a multiple-choice family picker over mFamilyListData. Confirming it syncs selectMedia
     * to every checked family.
     */
    private void showFamilyPopup() {
        FamilyListCheckBottomPopup popup = new FamilyListCheckBottomPopup(mContext, mFamilyListData);

        popup.setOnBeforeShowCallback(new OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View anchorView, View contentView, boolean hasShowAnima) {
                // 禁用背景模糊
                popup.setBlurBackgroundEnable(false);
                return true;
            }
        });
        popup.setOnChangeFamilyListener(new FamilyListCheckBottomPopup.onConfirmFamilyListener() {
            @Override
            public void onConfirmFamily(ArrayList<FamilyBaseInfo> allCheckedFamily) {
                synchronousToFamily(allCheckedFamily, selectMedia);

                dismiss();
            }
        });
        popup.setMultipleChoice(true);
        popup.showPopupWindow();
    }

    /**
     * The callback swaps the list contents rather than the list itself, which keeps the instance
     * already handed out valid.
     */
    private void requestFamilyData() {
        BelvilorSdk.getInstance().userHomeGetFamilyList(MyApplication.getLoginInfo().getUserId(),
                new ApiCallback<HomeGetFamilyResponse>() {
                    @Override
                    public void onResponse(boolean succeed, int code, HomeGetFamilyResponse response) {
                        List<FamilyBaseInfo> homeBaseInfoList = response.getHomeBaseInfoList();
                        mFamilyListData.clear();
                        mFamilyListData.addAll(homeBaseInfoList);
                    }
                });
    }

    /**
     * 同步到家庭
     */
    public void synchronousToFamily(ArrayList<FamilyBaseInfo> allCheckedFamily, DynInfoBean media) {
        // A null or empty selection only shows a toast; no request is sent.
        if (allCheckedFamily == null || allCheckedFamily.size() == 0) {
            ToastUtil.showByShortDuration(mContext, "please select a family");
            return;
        }

        // The request is marked with personal space "0" and carries a single resource with
        // sequence "1", the media's resId and its visitType as a string.
        DynAddBean dynAddBean = new DynAddBean();
        dynAddBean.setPersonalSpace("0");

        List<DynAddResourceBean> mediaList = new ArrayList<>();
        DynAddResourceBean resourceBean = new DynAddResourceBean();
        resourceBean.setResId(media.getResId());
        resourceBean.setResSeq("1");
        resourceBean.setVisitType(String.valueOf(media.getVisitType()));
        mediaList.add(resourceBean);

        dynAddBean.setList(mediaList);

        // Home ids are collected in selection order; for example, checking families A then B gives
        // [idA, idB].
        ArrayList<String> listHomeId = new ArrayList<>();
        if (allCheckedFamily.size() > 0) {
            for (int i = 0; i < allCheckedFamily.size(); i++) {
                listHomeId.add(allCheckedFamily.get(i).getHomeId());
            }
        }
        dynAddBean.setListHomeId(listHomeId);

        // On success a toast is shown, and a non-empty score string from the response is converted
        // to an int and shown by ScoreUtil.
        BelvilorSdk.getInstance().userDynAdd(dynAddBean, new ApiCallback<DynAddResponse>() {
            @Override
            public void onResponse(boolean isSuc, int code, DynAddResponse response) {
                if (isSuc) {
                    ToastUtil.showByShortDuration(mContext, "synchronize this media success");

                    if (response != null) {
                        String score = response.getScore();
                        if (score != null && !score.isEmpty()) {
                            ScoreUtil.getInstance().showYuan(mContext, "上传+", Utils.string2Int(score, 0));
                        }
                    }
                } else {
                    ToastUtil.showByShortDuration(mContext, "synchronize this media failed");
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Called with the tapped delete view and the removed media after the server confirms the
     * deletion.
     */
    public interface OnItemClickListener<T> {
        void itemClickListener(View v, DynInfoBean media);
    }
}
