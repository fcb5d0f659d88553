/*
 * Drives the family invite screen: it loads the user's families, shows the first family's name,
 * asks the platform service for an invite URL and turns it into a QR code bitmap, then shares that
 * URL. Results arrive through SDK callbacks and RxJava chains and are pushed to the attached
 * IFamilyInviteView. The invite URL stored by showQRCode is state that shareFamilyByWeixin depends
 * on, so sharing does nothing until a QR load has succeeded. The family list kept by getFamilyList
 * is what showFamilyPopup later displays.
 */
package com.evrelin.homebox.invite.presenter.implement;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.belvilor.ability.protocol.plat.PlatGetReqBean;
import com.belvilor.ability.protocol.plat.PlatGetResponse;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisReqBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.IView;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.QRCodeUtil;
import com.evrelin.homebox.invite.presenter.IFamilyInvitePresenter;
import com.evrelin.homebox.invite.view.IFamilyInviteView;
import com.evrelin.homebox.network.HttpUtils;
import com.evrelin.homebox.network.base.ApiResponseHttpCallback;
import com.evrelin.homebox.network.interfaces.sharetip.ShareTipService;
import com.evrelin.homebox.network.model.sharetip.ShareTipRequest;
import com.evrelin.homebox.network.model.sharetip.ShareTipResponse;
import com.evrelin.homebox.network.model.sharetip.ShareTipType;
import com.evrelin.homebox.wxapi.WXShareManager;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class FamilyInvitePresenterImple implements IFamilyInvitePresenter {
    private static final String TAG = FamilyInvitePresenterImple.class.getSimpleName();

    private Context mContext;
    private IFamilyInviteView iFamilyInviteView;
    /**
     * Set only by a successful showQRCode reply with a non-empty URL; shareFamilyByWeixin returns
     * early while it is null.
     */
    private String mInviteUrl;
    /**
     * Last non-empty family list from getFamilyList; an empty or null reply keeps the previous
     * list, and showFamilyPopup shows nothing while it is null.
     */
    private ArrayList<FamilyBaseInfo> mFamilyInfoList;

    public FamilyInvitePresenterImple(Context context) {
        mContext = context;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void attachView(IView iView) {
        // The cast means attachView must receive an IFamilyInviteView; the progress shown here is
        // hidden only in showQRCode when a QR bitmap is delivered.
        iFamilyInviteView = (IFamilyInviteView) iView;
        iFamilyInviteView.showLoadingProgress();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void getFamilyList(String phoneNum) {
        // The success flag and status are not checked here; only whether the returned list is
        // non-empty decides what happens.
        BelvilorSdk.getInstance().userHomeGetFamilyList(phoneNum, new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse(boolean success, int status, HomeGetFamilyResponse response) {
                // A detached view means the reply is dropped, so neither the list nor the selected
                // family changes.
                if (iFamilyInviteView == null)
                    return;

                List<FamilyBaseInfo> familyList = response.getHomeBaseInfoList();

                // 更新家庭和二维码
                if (familyList != null && familyList.size() > 0)
                    mFamilyInfoList = (ArrayList<FamilyBaseInfo>) familyList;

                if (familyList != null && familyList.size() > 0) {
                    // The first family in the reply is selected by default, which shows its name
                    // and starts a new QR request for its home ID.
                    String homeId = familyList.get(0).getHomeId();
                    String homeName = familyList.get(0).getHomeName();
                    updateFamily(homeId, homeName);
                }
            }
        });
    }

    @Override
    public void updateFamily(String homeId, String homeName) {
        // Without a view neither the name nor the QR request is issued.
        if (iFamilyInviteView == null)
            return;
        iFamilyInviteView.showHomeName(homeName);
        showQRCode(homeId);
    }

    @Override
    public void getFamilyAlbumListData(String homeId, int type, String userId, int visitType, String albumType) {
        ResourceListaxisReqBean resourceListaxisReqBean = new ResourceListaxisReqBean();
        // Asks for a load size of one; the reply list is handed to the view as it is, and a failed
        // call leaves the view untouched.
        resourceListaxisReqBean.setLoadSize(1);
        resourceListaxisReqBean.setHomeId(homeId);
        resourceListaxisReqBean.setUserId(userId);
        resourceListaxisReqBean.setType(type);
        resourceListaxisReqBean.setVisitType(visitType);
        resourceListaxisReqBean.setAlbumType(albumType);
        BelvilorSdk.getInstance().userResourceListaxis(resourceListaxisReqBean, new ApiCallback<ResourceListaxisResponse>() {
            @Override
            public void onResponse(boolean success, int status, ResourceListaxisResponse response) {
                if (!success)
                    return;
                List<ResourceListaxisResBean> resourceListaxisResBeanList = response.getBackBeanList();
                if (iFamilyInviteView != null) {
                    iFamilyInviteView.updateFamilyAlbum((ArrayList<ResourceListaxisResBean>) resourceListaxisResBeanList);
                }
            }
        });
    }

    @Override
    public void showQRCode(String homeId) {
        PlatGetReqBean platGetReqBean = new PlatGetReqBean();
        platGetReqBean.setType("2");
        // Name, mobile and user ID are read from the current login info, so a login must exist
        // before this call.
        platGetReqBean.setName(MyApplication.getLoginInfo().getUserName()); // 用户名
        platGetReqBean.setMobile(MyApplication.getLoginInfo().getMobile());
        platGetReqBean.setUserId(MyApplication.getLoginInfo().getUserId());
        platGetReqBean.setHomeId(homeId); // 家庭ID
        platGetReqBean.setSnapUrl(null);
        platGetReqBean.setSourceUrl(null);
        BelvilorSdk.getInstance().platGet(platGetReqBean, new ApiCallback<PlatGetResponse>() {
            @Override
            public void onResponse(boolean success, int status, PlatGetResponse response) {
                if (success) {
                    // Only a successful reply with a non-empty invite URL updates mInviteUrl and
                    // the QR image; otherwise the loading progress stays visible.
                    String inviteUrl = response.getServiceList().getInviteUrl();

                    // 如果网址不为空，生成二维码
                    if (!TextUtils.isEmpty(inviteUrl)) {
                        mInviteUrl = inviteUrl;
                        // Because of subscribeOn, the bitmap is generated on the computation
                        // scheduler, and the result is delivered on the main thread for the view
                        // calls.
                        Observable.just(inviteUrl).map(new Function<String, Bitmap>() {
                            @Override
                            public Bitmap apply(String inviteUrl) throws Exception {
                                return getQRCodeBitmap(inviteUrl);
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.computation())
                                .subscribe(new Consumer<Bitmap>() {
                                    @Override
                                    public void accept(Bitmap qrBitmap) throws Exception {
                                        iFamilyInviteView.hideLoadingProgress();
                                        iFamilyInviteView.showQRCode(qrBitmap);
                                    }
                                });
                    }
                }
            }
        });
    }

    @Override
    public void showFamilyPopup() {
        if (mFamilyInfoList != null && iFamilyInviteView != null) {
            iFamilyInviteView.showFamilyPopup(mFamilyInfoList);
        }
    }

    @Override
    public void shareFamilyByWeixin(Activity activity) {
        // Sharing needs the invite URL from a completed QR load; before that this call does
        // nothing.
        if (mInviteUrl == null) {
            return;
        }
        final WXShareManager wsm = WXShareManager.getInstance(activity);

        ShareTipService shareTipService = HttpUtils.getHttpService(ShareTipService.class);
        // Fetches share text for the SHARE_FAMILY type on the IO scheduler and builds the share
        // content on the main thread.
        shareTipService.getShareTip(new ShareTipRequest(ShareTipType.SHARE_FAMILY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiResponseHttpCallback<ShareTipResponse>() {
                    @Override
                    protected void onSuccess(ShareTipResponse result) {
                        // The server's title, description and image URL are combined with the
                        // stored invite URL and the app share logo.
                        WXShareManager.ShareContentWebpage webpage = wsm.new ShareContentWebpage(result.getTitle(),
                                result.getDescription(), mInviteUrl, R.drawable.icon_share_logo, result.getImageUrl());
                        wsm.shareByWeixin(webpage, 0);
                    }

                    // A network failure ends without sharing anything.
                    @Override
                    protected void onNetworkError(HttpException httpException) {
                    }

                    @Override
                    protected void onReturnError(String returnCode, String returnMessage) {
                        // When the server returns an error code, a local title is built from the
                        // user name after 【 and a string resource, with the local description and
                        // no image URL.
                        String title = "【" + MyApplication.getLoginInfo().getUserName() + activity.getString(R.string.tv_share_to_family_title);
                        WXShareManager.ShareContentWebpage webpage = wsm.new ShareContentWebpage(title,
                                activity.getString(R.string.tv_share_to_family), mInviteUrl, R.drawable.icon_share_logo, null);
                        wsm.shareByWeixin(webpage, 0);
                    }
                });
    }

    // 获取二维码
    private Bitmap getQRCodeBitmap(String qrInfo) {
        // 获取图片参数
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The download icon is decoded only to read its dimensions, which become the width and
        // height of the QR bitmap.
        BitmapFactory.decodeResource(MyApplication.getAppContext().getResources(),
                R.drawable.icon_invite_download, options);

        int imageWidth = 600;
        int imageHeight = 600;
        // Falls back to 600 by 600 when the icon yields no size.
        if (options.outWidth != 0 && options.outHeight != 0) {
            imageWidth = options.outWidth;
            imageHeight = options.outHeight;
        }
        // 获取默认头像
        Bitmap headImage = BitmapFactory.decodeResource(MyApplication.getAppContext().getResources(),
                R.mipmap.ic_launcher_cotton);
        // 插入图片
        Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(qrInfo, imageWidth, imageHeight,
                ErrorCorrectionLevel.H, headImage, 0.2f);
        // The bitmap comes from QRCodeUtil with ErrorCorrectionLevel.H, the highest ZXing level,
        // and the launcher icon passed in as a logo image.
        return qrCodeBitmap;
    }
}
