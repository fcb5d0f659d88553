/*
 * Launch screen that asks for storage and phone-state permissions, then shows a cached splash
 * image, starts a local media scan and decides where the user goes next. Granting the permissions
 * runs initViewRunnable; refusing them shows a toast and closes the screen. verifyLoginTokenValid
 * is the routing step: it fetches the current user through the Belvilor SDK, caches the profile
 * and fetches a page index. It then opens the main screen or the login screen depending on whether
 * the profile has a mobile number. The check is triggered by the delayed post in initData, by
 * onResume after a check found no network, and by complete().
 */
package com.evrelin.homebox.splash;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.user.get.UserGetResponse;
import com.belvilor.ability.protocol.user.login.UserInfo;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.NetworkUtils;
import com.evrelin.homebox.common.util.PermissionUtils;
import com.evrelin.homebox.common.util.SharePreferenceUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.common.view.CircleProgress;
import com.evrelin.homebox.login.phone.view.LoginActivity;
import com.evrelin.homebox.login.phone.view.LoginByWXActivity;
import com.evrelin.homebox.main.MainActivity;
import com.evrelin.homebox.network.HttpUtils;
import com.evrelin.homebox.network.base.ApiResponseHttpCallback;
import com.evrelin.homebox.network.interfaces.NetworkService;
import com.evrelin.homebox.network.model.pageindex.PageIndexRequest;
import com.evrelin.homebox.network.model.pageindex.PageIndexResponse;
import com.evrelin.homebox.upload.album.data.DataCallback;
import com.evrelin.homebox.upload.album.data.MediaLoader;
import com.evrelin.homebox.upload.album.entity.Folder;
import com.evrelin.homebox.upload.album.entity.Media;
import com.evrelin.homebox.utils.HomeUtils;
import com.evrelin.homebox.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.BarHide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.HttpException;

public class SplashActivity extends BaseActivity implements CircleProgress.OnCompleteListener, DataCallback {


    private ImageView ivImg;

    private final int DEFAULT_TOTAL_TIME = 500;
    private final int DEFAULT_INTERVAL_TIME = 100;
    private CountDownTimer countDownTimer;  //计时器

    /**
     * Set to true when a login check finds no network, which makes every later onResume run the
     * check again; nothing in this class sets it back to false.
     */
    private boolean isNetworkAvailable = false;

    /**
     * Requested together in onCreate under request code 1000, which onRequestPermissionsResult
     * compares against.
     */
    private String[] mPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutInflater.from(this).inflate(R.layout.activity_splash, null));
        ivImg = findViewById(R.id.iv_img);

        initImmersionBarStatus();
        // Setup is handed to PermissionUtils as initViewRunnable instead of running here; the same
        // runnable is passed again in onRequestPermissionsResult.
        PermissionUtils.askPermission(SplashActivity.this, mPermissions, 1000, initViewRunnable);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs the login check again when the user returns to this screen after a check found no
        // network, for example after turning networking on in the system settings.
        if (isNetworkAvailable) {
            verifyLoginTokenValid();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cancels the timer if one was created, so it cannot fire while the screen is not in the
        // foreground.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first argument tells PermissionUtils whether this result answers the request made in
        // onCreate with code 1000; it is handed both the setup runnable and the denial runnable.
        PermissionUtils.onRequestPermissionsResult(requestCode == 1000, grantResults, initViewRunnable, deniedRunnable);
    }

    private Runnable initViewRunnable = new Runnable() {
        @Override
        public void run() {
            // The splash image and the delayed login check are set up first, then the local media
            // scan is started, and last the navigation buttons are bound.
            initView();
            initData();
            loadLocationAlbum();
            initBindEvent();
        }
    };

    private Runnable deniedRunnable = new Runnable() {
        @Override
        public void run() {
            ToastUtil.showByShortDuration(SplashActivity.this, R.string.permissions_not_be_all_granted);
            // Without the permissions the screen closes right after the toast.
            finish();
        }
    };

    /**
     * Configures the inherited immersion bar: hides the bars and sets full navigation-bar alpha
     * and its colour; init() applies these settings.
     */
    private void initImmersionBarStatus() {
        /*status bar*/
        mImmersionBar.navigationBarAlpha(1.0f);
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        mImmersionBar.navigationBarColor(R.color.color_56A5FF);
        mImmersionBar.init();
    }

    private void initView() {

    }

    private void initData() {
        // Reads the saved splash image URL. An empty value, or one that does not start with http,
        // leaves the layout's own image in place.
        String imgPath = SharePreferenceUtil.getString(this, "splash_img_path", "");
        if (!StringUtil.isEmpty(imgPath) && imgPath.startsWith("http")) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.color.black_deep)
                    .error(R.drawable.activity_splash_bg);
            // thumbnail(0.1f) shows a tenth-size version first; the placeholder colour covers the
            // load, and the bundled background replaces a failed load.
            Glide.with(this).load(imgPath).thumbnail(0.1f).apply(requestOptions).into(ivImg);
        }

        // Waits 500 ms on a main-thread Handler before routing, giving the splash a moment on
        // screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                verifyLoginTokenValid();
            }
        }, 500);
    }

    private void initBindEvent() {
        // Each button opens another screen without finishing this one, so pressing back returns
        // here.
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SplashActivity.this, com.evrelin.homebox.login.phone.view.LoginActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SplashActivity.this, com.evrelin.homebox.login.register.view.RegisterActivity.class);
                startActivity(intent);
            }
        });


        findViewById(R.id.main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SplashActivity.this, com.evrelin.homebox.main.MainActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SplashActivity.this, com.evrelin.homebox.contact.view.activity.ContactActivity.class);
                startActivity(intent);
            }
        });
    }

    private void verifyLoginTokenValid() {
        // With no network the method flags the screen for a retry in onResume, tells the user, and
        // stops without routing anywhere.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            isNetworkAvailable = true;
            ToastUtil.showByShortDuration(this, "网络异常，请检查网络设置");
            return;
        }

        // Fetches the current user. Any unsuccessful answer, whatever its errorCode, ends at the
        // login screen through the else branch.
        BelvilorSdk.getInstance().userGet("", new ApiCallback<UserGetResponse>() {
            @Override
            public void onResponse(boolean success, int errorCode, UserGetResponse data) {
                if (success) {
                    final UserInfo userInfo = data.getUserInfo();
                    boolean isAccountBlocked = userInfo.isBlocked();
                    // A blocked account stops here: nothing is cached, and the dialog leads to
                    // login.
                    if (isAccountBlocked) {
                        showAccountBlockDialog();
                    } else {
                        // 用户已经登录，保存用户数据到本地
                        LogUtil.v("userInfo: " + userInfo.toString());
                        // The profile is cached and the user id handed to the SDK before the
                        // page-index request, so both are in place even if that request fails.
                        DataCacheCenter.getInstance().saveLoginUserInfo(userInfo);
                        BelvilorSdk.getInstance().setUserId(userInfo.getUserId());

                        // The request runs on an io thread and its results arrive on the main
                        // thread. All three outcomes below end in the same routing, so the page
                        // index only affects what gets saved.
                        HttpUtils.getHttpService(NetworkService.class).getPageIndex(new PageIndexRequest(userInfo.getUserId()))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new ApiResponseHttpCallback<PageIndexResponse>() {
                                    @Override
                                    protected void onReturnError(String returnCode, String description) {
                                        if (!StringUtil.isEmpty(userInfo.getMobile())) {
                                            goToMainActivity();
                                        } else {
                                            goToLogin(HomeUtils.getMarketCode());
                                        }
                                    }

                                    @Override
                                    protected void onSuccess(PageIndexResponse response) {
                                        // Maps the server index to the stored one: 2 becomes 1,
                                        // and any other value becomes 0; for example, index 5
                                        // saves 0.
                                        if (response.getIndex() == 2) {
                                            Utils.savePageIndex(SplashActivity.this, 1);
                                        } else {
                                            Utils.savePageIndex(SplashActivity.this, 0);
                                        }

                                        // Routing rule shared by all three outcomes: a non-empty
                                        // mobile number opens the main screen, otherwise the login
                                        // screen opens.
                                        if (!StringUtil.isEmpty(userInfo.getMobile())) {
                                            goToMainActivity();
                                        } else {
                                            goToLogin(HomeUtils.getMarketCode());
                                        }
                                    }

                                    @Override
                                    protected void onNetworkError(HttpException httpException) {
                                        if (!StringUtil.isEmpty(userInfo.getMobile())) {
                                            goToMainActivity();
                                        } else {
                                            goToLogin(HomeUtils.getMarketCode());
                                        }
                                    }
                                });
                    }
                } else {
                    goToLogin(HomeUtils.getMarketCode());
                }
            }
        });
    }

    /**
     * 账号被封禁时弹出提示
     */
    private void showAccountBlockDialog() {
        // Because the dialog cannot be cancelled, back or an outside tap does not close it; the OK
        // button is the only way out, and it goes to login.
        new AlertDialog.Builder(this)
                .setIcon(null)
                .setTitle(R.string.warning)
                .setMessage(R.string.account_block)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, int i) {
                        goToLogin(HomeUtils.getMarketCode());
                    }
                }).create().show();
    }

    /**
     * Opens LoginByWXActivity through goToWXLogin, whatever market code is passed in.
     */
    private void goToLogin(String marketCode) {
        goToWXLogin();
    }

    private void goToWXLogin() {
        startActivity(new Intent(this, LoginByWXActivity.class));
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here; goToMainActivity does the same.
        finish();
    }

    private void goToSmsVerifyCodeActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("need_go_back", false);
        startActivity(intent);
        finish();
    }

    private void goToMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void complete() {
        // Callback from CircleProgress.OnCompleteListener; it runs the same login routing as the
        // delayed post in initData.
        verifyLoginTokenValid();
    }

    @Override
    public void onData(ArrayList<Folder> folders) {
        // Only the first folder's media go into the shared cache. This expects MediaLoader to
        // deliver at least one folder, because get(0) throws on an empty list.
        ArrayList<Media> medias = folders.get(0).getMedias();
        DataCacheCenter.getInstance().mediaDataList = medias;
    }

    /**
     * 加载本地媒体文件数据
     */
    private void loadLocationAlbum() {
        // Uses loader id 100, with this activity also serving as the DataCallback, so results
        // reach onData. initLoader reuses an existing loader with that id instead of starting a
        // new one.
        getLoaderManager().initLoader(100, null, new MediaLoader(this, this));
    }
}
