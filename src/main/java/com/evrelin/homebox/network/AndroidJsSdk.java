/*
 * A bridge whose @JavascriptInterface methods can be called from page script in a WebView. Its
 * actions close or navigate the hosting screen, post an invite event, open the media picker, or
 * share to WeChat. The WeChat shares use text fetched from a share-tip service, and some also use
 * a download link fetched from the platform SDK. One Activity reference is held; destory clears
 * it, and most entry points and async callbacks test it before touching UI. Two static helpers
 * draw a QR code onto a bundled image.
 */
package com.evrelin.homebox.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.plat.PlatGetReqBean;
import com.belvilor.ability.protocol.plat.PlatGetResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.ActivityManager;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.base.SharedManager;
import com.evrelin.homebox.common.util.QRCodeUtil;
import com.evrelin.homebox.eventbus.InviteFamilyEvent;
import com.evrelin.homebox.network.base.ApiResponseHttpCallback;
import com.evrelin.homebox.network.interfaces.sharetip.ShareTipService;
import com.evrelin.homebox.network.model.sharetip.ShareTipRequest;
import com.evrelin.homebox.network.model.sharetip.ShareTipResponse;
import com.evrelin.homebox.network.model.sharetip.ShareTipType;
import com.evrelin.homebox.upload.album.activity.PickerActivity;
import com.belvilor.ability.MacUtils;
import com.evrelin.homebox.wxapi.WXShareManager;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class AndroidJsSdk implements IAndroidJsSdk{

    /**
     * This is nullable: it is set by the constructor and cleared by destory. Methods test it so
     * that nothing runs against a released screen.
     */
    private Activity mActivity;

    public AndroidJsSdk(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    @JavascriptInterface
    public String getUID(){
        // This does not use mActivity; it reads the value through the application context, so it
        // still answers after destory.
        String mac = MacUtils.getMac(MyApplication.getAppContext());
        return mac;
    }

    @Override
    @SuppressWarnings("all")
    @JavascriptInterface
    public void jumpToInviteFamilyMember() {
        // The event is posted before the null check, so subscribers receive it even after destory.
        // Only the finish call is skipped.
        EventBus.getDefault().post(new InviteFamilyEvent(null));
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    @Override
    @SuppressWarnings("all")
    @JavascriptInterface
    public void jumpToUpload(){
        if (mActivity != null) {
            SharedManager.setString(mActivity, "album_home_id",null);

            Intent intent = new Intent(mActivity, PickerActivity.class);
            // 请求相册插件
            intent.putExtra("select_mode", 101);
            //最大图片大小
            intent.putExtra("max_select_size", 188743680000000L);
            //最大选择数量
            intent.putExtra("max_select_count", 100);
            //上传模式
            intent.putExtra("upload_mode","upload_two");
            mActivity.startActivity(intent);
        }
    }

    @Override
    @SuppressWarnings("all")
    @JavascriptInterface
    public void jumpToHomePage() {
        if (mActivity != null) {
            // mActivity only gates the call. The navigation itself goes through the
            // ActivityManager singleton.
            ActivityManager.getInstance().backToMainActivity();
        }
    }

    @Override
    @JavascriptInterface
    public void inviteForHelp() {
        if (mActivity != null) {
            // subscribeOn runs the request on the io scheduler, and observeOn delivers the
            // callbacks on the main thread, so the Toast and the share below run on the UI thread.
            // The order of the two operators does not change that.
            HttpUtils.getHttpService(ShareTipService.class).getShareTip(new ShareTipRequest(ShareTipType.INVITE_FOR_HELP))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ApiResponseHttpCallback<ShareTipResponse>() {
                        @Override
                        protected void onReturnError(String errorCode, String errorMsg) {
                            if (mActivity != null) {
                                Toast.makeText(mActivity, errorMsg, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        protected void onSuccess(ShareTipResponse response) {
                            // The share only happens when the response and all four fields are
                            // non-null. Otherwise the success is dropped without any message.
                            if (response != null && mActivity != null) {
                                String imageUrl = response.getImageUrl();
                                String description = response.getDescription();
                                String title = response.getTitle();
                                String url = response.getUrl();
                                if (imageUrl != null && description != null && title != null && url != null) {
                                    WXShareManager wxShareManager = WXShareManager.getInstance(mActivity);
                                    wxShareManager.shareByWeixin(Objects.requireNonNull(wxShareManager).new ShareContentWebpage(title, description, url, R.drawable.icon_share_logo, imageUrl), 0);
                                }
                            }
                        }

                        @Override
                        protected void onNetworkError(HttpException httpException) {
                            if (mActivity != null) {
                                Toast.makeText(mActivity, R.string.network_error, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }

    @Override
    @SuppressWarnings("all")
    @JavascriptInterface
    public void inviteFriends(){
        if (mActivity != null){
            // The request is filled from the current login info; the home id, snapshot URL and
            // source URL are left null.
            PlatGetReqBean platGetReqBean = new PlatGetReqBean();
            platGetReqBean.setType("5");
            platGetReqBean.setName(MyApplication.getLoginInfo().getUserName());
            platGetReqBean.setMobile(MyApplication.getLoginInfo().getMobile());
            platGetReqBean.setUserId(MyApplication.getLoginInfo().getUserId());
            platGetReqBean.setHomeId(null);
            platGetReqBean.setSnapUrl(null);
            platGetReqBean.setSourceUrl(null);
            BelvilorSdk.getInstance().platGet(platGetReqBean, new ApiCallback<PlatGetResponse>() {
                @Override
                public void onResponse(boolean isSuccess, int errorCode, PlatGetResponse response) {
                    if (isSuccess) {
                        // Only a successful platGet leads on, and its download URL must be
                        // non-null before the share-tip request is even sent. A failed platGet is
                        // ignored silently.
                        String downLoadUrl = response.getServiceList().getDownLoadUrl();
                        if (downLoadUrl != null) {
                            HttpUtils.getHttpService(ShareTipService.class).getShareTip(new ShareTipRequest(ShareTipType.SHARE_APP))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ApiResponseHttpCallback<ShareTipResponse>() {
                                        @Override
                                        protected void onSuccess(ShareTipResponse shareTipResponse) {
                                            // This is checked again because the second request
                                            // finishes later, and destory may have cleared the
                                            // activity in between.
                                            if (mActivity == null) {
                                                return;
                                            }
                                            WXShareManager wxShareManager = WXShareManager.getInstance(mActivity);
                                            // The title, description and image come from the
                                            // share-tip response. The link is the download URL
                                            // from platGet, not the response URL used by
                                            // inviteForHelp.
                                            wxShareManager.shareByWeixin(Objects.requireNonNull(wxShareManager).new ShareContentWebpage(shareTipResponse.getTitle(), shareTipResponse.getDescription(),
                                                    downLoadUrl, R.drawable.icon_share_logo, shareTipResponse.getImageUrl()), 0);
                                        }

                                        // Network and server errors from this request are
                                        // swallowed, so the page gets no feedback.
                                        @Override
                                        protected void onNetworkError(HttpException httpException) {
                                        }

                                        @Override
                                        protected void onReturnError(String errorCode, String errorMsg) {
                                        }
                                    });

                        }
                    }
                }
            });
        }
    }

    @Override
    @SuppressWarnings("all")
    @JavascriptInterface
    public void sendCircleOfFriend(){
        if (mActivity != null){
            PlatGetReqBean platGetReqBean = new PlatGetReqBean();
            platGetReqBean.setType("5");
            platGetReqBean.setName(MyApplication.getLoginInfo().getUserName());
            platGetReqBean.setMobile(MyApplication.getLoginInfo().getMobile());
            platGetReqBean.setUserId(MyApplication.getLoginInfo().getUserId());
            platGetReqBean.setHomeId(null);
            platGetReqBean.setSnapUrl(null);
            platGetReqBean.setSourceUrl(null);
            BelvilorSdk.getInstance().platGet(platGetReqBean, new ApiCallback<PlatGetResponse>() {
                @Override
                public void onResponse(boolean isSuccess, int errorCode, PlatGetResponse response) {
                    if (isSuccess) {
                        String downLoadUrl = response.getServiceList().getDownLoadUrl();
                        String description = response.getServiceList().getDescription();
                        // The field is read once into a local, so the null check and the later
                        // calls see the same reference even if destory runs meanwhile.
                        Activity activity = mActivity;
                        if (downLoadUrl != null && activity != null) {
                            // Shares the download URL and description to Moments, with a bundled
                            // icon decoded fresh on each call as the thumbnail.
                            WXShareManager.getInstance(activity).shareLink2WxMoment(downLoadUrl, description, BitmapFactory.decodeResource(activity.getResources(),R.drawable.icon_share_weixin_moments));
                        }
                    }
                }
            });
        }
    }


    /**
     * A Canvas can only draw into a mutable bitmap, so the decoded image is copied as ARGB_8888.
     * The QR code is centred horizontally and placed at nine tenths of the leftover height. For a
     * 900×1600 image and a 300×300 code: x = (900−300)/2 = 300 and y = (1600−300)×0.9 = 1170. The
     * QR bitmap is recycled once drawn, and only the copy is returned.
     */
    public static Bitmap getShareToCicleBitmap(Context context,String url){
        //解码原图
        Bitmap sourceBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.weixin_circle_share_one);
        //因为原图是不可操作的所以要进行copy之后才可以进行操作。
        Bitmap copyBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = copyBitmap.getWidth();
        int height = copyBitmap.getHeight();
        Bitmap bitmap = getQRCodeSmall(context, url, R.mipmap.ic_launcher_cotton, width, height);
        Canvas canvas = new Canvas(copyBitmap);
        canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2.0f, (height - bitmap.getHeight()) * 9.0f / 10.0f, null);
        bitmap.recycle();
        return copyBitmap;
    }

    /**
     * The requested side is one third of the shorter edge, so 900×1600 gives 300. Level H is the
     * QR error-correction level with the most redundancy, which lets the code still scan with a
     * logo scaled at 0.2 over its centre.
     */
    private static Bitmap getQRCodeSmall(Context context, String url, int iconId, int oldWidth, int oldHeight) {
        // 解码二维码中间的图标
        Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), iconId);
        // 二维码边长取原图较短边的三分之一
        int size = Math.min(oldWidth, oldHeight) / 3;
        Bitmap codeBitmap = QRCodeUtil.createQRCodeBitmap(url,
                size, size,
                ErrorCorrectionLevel.H, logoBitmap, 0.2f);
        return codeBitmap;
    }


    /**
     * After this, entry points that test mActivity do nothing, and pending callbacks skip their UI
     * work. The object itself stays usable for getUID.
     */
    public void destory(){
        mActivity = null;
    }

    /**
     * The body is empty, so a call from script returns without effect.
     */
    @Override
    @JavascriptInterface
    public void jumpToShareToFriend() {
    }
}
