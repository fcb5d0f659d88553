/*
 * Screen for recommending the app to friends. On creation it shows a loading overlay and asks the
 * platform SDK for a download URL; on success it hides the overlay and renders that URL as a QR
 * code with a logo in the middle. The URL field is shared state: the large on-screen QR code, the
 * 500 by 500 bitmap and the webpage shared to a WeChat friend all read it, so they rely on the
 * platform request having succeeded first. Tapping the friend option fetches share text from a
 * server and shares a webpage, while the circle option shares a fixed picture.
 */
package com.evrelin.homebox.invite.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.plat.PlatGetReqBean;
import com.belvilor.ability.protocol.plat.PlatGetResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.QRCodeUtil;
import com.evrelin.homebox.network.HttpUtils;
import com.evrelin.homebox.network.base.ApiResponseHttpCallback;
import com.evrelin.homebox.network.interfaces.sharetip.ShareTipService;
import com.evrelin.homebox.network.model.sharetip.ShareTipRequest;
import com.evrelin.homebox.network.model.sharetip.ShareTipResponse;
import com.evrelin.homebox.network.model.sharetip.ShareTipType;
import com.evrelin.homebox.wxapi.WXShareManager;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import retrofit2.HttpException;

public class RecommendFriendActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout mainBack;
    private TextView title;
    private LinearLayout friendLayout;
    private LinearLayout circleLayout;
    private ImageView ivQRCode;

    private String content = null;
    /**
     * Download URL from the platform response. It stays null until a successful response arrives
     * and is set back to null when a response reports failure.
     */
    private String url = null;

    /**
     * Decoded in getQRCodeBig and reused by getQRCodeSmall, so the large code has to be built
     * first.
     */
    private Bitmap logoBitmap;
    /**
     * Size of the large QR code, taken from the decoded dimensions of the invite download
     * drawable.
     */
    private int width;
    private int height;
    private Bitmap smallBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_friend);

        initView();
        initData();
        initListener();

        // initData has already sent the request by the time the overlay appears. hideLoading runs
        // only from the success branch, so if the request fails the overlay stays up.
        showLoading();
    }

    private void initView() {
        mainBack = findViewById(R.id.mainback);
        title = findViewById(R.id.tv_maintitle);
        friendLayout = findViewById(R.id.share_to_friend_layout);
        circleLayout = findViewById(R.id.share_to_circle_layout);
        ivQRCode = findViewById(R.id.iv_QRCode);
    }

    private void initData() {
        title.setText("推荐给好友");
        getDownLoadUrl();
    }

    private void getQRCodeBig() {
        // The dimensions come from options.outWidth and outHeight after decoding. If either one is
        // zero, both fall back to 600, which gives a 600 by 600 code.
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_invite_download, options);
        width = options.outWidth;
        height = options.outHeight;
        if (width == 0 || height == 0) {
            // 设置默认宽高
            width = height = 600;
        }

        logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_cotton);

        // ZXing's level H is its highest error correction, which keeps the code readable even with
        // the logo covering its centre.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(url, width,
                height, ErrorCorrectionLevel.H, logoBitmap, 0.2F);
        // A null result leaves the view's previous image in place.
        if (bitmap !=null) {
            ivQRCode.setImageBitmap(bitmap);
        }

    }

    private void getQRCodeSmall() {
        // Encodes the same URL and logo at a fixed 500 by 500, regardless of the drawable size
        // used for the large code.
        smallBitmap = QRCodeUtil.createQRCodeBitmap(url, 500,
                500, ErrorCorrectionLevel.H, logoBitmap, 0.2F);
    }

    private void initListener() {
        mainBack.setOnClickListener(this);
        friendLayout.setOnClickListener(this);
        circleLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The friend option fetches share text from the server before sharing, while the circle
        // option shares a fixed image straight away.
        switch (v.getId()) {
            case R.id.mainback:
                finish();
                break;
            case R.id.share_to_friend_layout:
                userShareAppFromTalk();
                break;
            case R.id.share_to_circle_layout :
                shareWeixinCircle();
                break;
        }
    }

    private void shareWeixinFriend() {
        WXShareManager manager = WXShareManager.getInstance(this);
        manager.shareByWeixin(Objects.requireNonNull(manager).new ShareContentApplets(getString(R.string.recommend_friend_share_weixin_friend), "",
                "", R.drawable.weixin_applets_share_one, null), 101);
    }

    private void shareWeixinCircle() {
        WXShareManager manager = WXShareManager.getInstance(this);
        // Shares one bundled picture with no network data or URL, so it works even before the
        // download URL has arrived.
        manager.shareByWeixin(manager.new ShareContentPic(R.drawable.weixin_circle_share_one), 1);
    }

    private void getDownLoadUrl() {
        PlatGetReqBean bean = new PlatGetReqBean();
        // The request carries a type code plus the user's name, mobile number and id from the
        // login info. The home, snapshot and source fields are sent as null.
        bean.setType("5");
        bean.setName(MyApplication.getLoginInfo().getUserName());
        bean.setMobile(MyApplication.getLoginInfo().getMobile());
        bean.setUserId(MyApplication.getLoginInfo().getUserId());
        bean.setHomeId(null);
        bean.setSnapUrl(null);
        bean.setSourceUrl(null);

        BelvilorSdk.getInstance().platGet(bean, new ApiCallback<PlatGetResponse>() {
            @Override
            public void onResponse(boolean success, int code, PlatGetResponse resp) {
                // On success the URL is read from the service list and the overlay is hidden. The
                // large QR code is built before the small one because the small one reuses
                // logoBitmap. On failure only url is cleared.
                if (success) {
                    url = resp.getServiceList().getDownLoadUrl();
                    hideLoading();
                    getQRCodeBig();
                    getQRCodeSmall();
                } else {
                    url = null;
                }
            }
        });
    }

    private void userShareAppFromTalk() {
        // The request runs on the RxJava IO scheduler and its result is delivered on the Android
        // main thread, where the share is started.
        HttpUtils.getHttpService(ShareTipService.class)
                .getShareTip(new ShareTipRequest(ShareTipType.SHARE_APP))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiResponseHttpCallback<ShareTipResponse>() {
                    @Override
                    protected void onSuccess(ShareTipResponse data) {
                        WXShareManager manager = WXShareManager.getInstance(RecommendFriendActivity.this);
                        // The server's title, description and image URL are combined with the
                        // download URL from the platform request, which is still null if that
                        // request has not succeeded.
                        manager.shareByWeixin(Objects.requireNonNull(manager).new ShareContentWebpage(data.getTitle(), data.getDescription(),
                                url, R.drawable.icon_share_logo, data.getImageUrl()),
                                0);
                    }

                    @Override
                    protected void onReturnError(String returnCode, String returnMsg) {
                        WXShareManager manager = WXShareManager.getInstance(RecommendFriendActivity.this);
                        // If the server returns an error code, a fallback title is built from the
                        // user name plus a string resource and shared with a local description and
                        // no image URL.
                        String title = "【" + MyApplication.getLoginInfo().getUserName() + getString(R.string.tv_share_to_app_title);
                        manager.shareByWeixin(Objects.requireNonNull(manager).new ShareContentWebpage(title, getString(R.string.tv_share),
                                url, R.drawable.icon_share_logo, null), 0);
                    }

                    // On a network failure no share is attempted and nothing is shown to the user.
                    @Override
                    protected void onNetworkError(HttpException e) {

                    }
                });
    }

    public void showLoading() {
        // The share buttons, the divider and the second layout are made INVISIBLE, keeping their
        // space so the screen does not shift when they return. The animation starts only if the
        // loading image holds an AnimationDrawable.
        findViewById(R.id.share_to_friend_and_circle_layout).setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_invite_line).setVisibility(View.INVISIBLE);
        findViewById(R.id.layout2).setVisibility(View.INVISIBLE);
        findViewById(R.id.layout_loading).setVisibility(View.VISIBLE);
        ImageView img = findViewById(R.id.img_loading);
        if (img != null && img.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) img.getDrawable()).start();
        }
    }

    public void hideLoading() {
        // Reverses showLoading, except that the overlay is set to GONE so it stops taking up
        // space.
        findViewById(R.id.share_to_friend_and_circle_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_invite_line).setVisibility(View.VISIBLE);
        findViewById(R.id.layout2).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_loading).setVisibility(View.GONE);
        ImageView img = findViewById(R.id.img_loading);
        if (img != null && img.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) img.getDrawable()).stop();
        }
    }

}
