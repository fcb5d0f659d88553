/*
 * Receives WeChat SDK callbacks in a short-lived activity. onCreate and onNewIntent hand the
 * launching intent to IWXAPI, which calls back onReq or onResp on this object. For a successful
 * authorization response, onResp sends the returned code to the backend login service. On a good
 * login, the account and its homes are saved, and a page-index request then sets a stored page
 * index. Every outcome of that request opens the main screen if the user has a mobile number, or
 * the phone-binding screen if not. Blocked accounts, errors and cancellations end in an event, a
 * toast or a finish.
 */
package com.evrelin.homebox.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.protocol.user.login.UserHomeBean;
import com.belvilor.ability.protocol.user.login.UserInfo;
import com.belvilor.ability.protocol.wechat.HomeInfo;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.eventbus.AccountBlockEvent;
import com.evrelin.homebox.eventbus.CloseLoginActiviyEvent;
import com.evrelin.homebox.eventbus.WxShareShowLoadingEvent;
import com.evrelin.homebox.getui.GetuiManager;
import com.evrelin.homebox.login.phone.view.BindingPhoneActivity;
import com.evrelin.homebox.main.MainActivity;
import com.evrelin.homebox.network.HttpUtils;
import com.evrelin.homebox.network.base.ApiResponseHttpCallback;
import com.evrelin.homebox.network.interfaces.NetworkService;
import com.evrelin.homebox.network.interfaces.wxlogin.WxLoginService;
import com.evrelin.homebox.network.model.pageindex.PageIndexRequest;
import com.evrelin.homebox.network.model.pageindex.PageIndexResponse;
import com.evrelin.homebox.network.model.wxlogin.WxLoginRequest;
import com.evrelin.homebox.network.model.wxlogin.WxLoginResponse;
import com.evrelin.homebox.utils.Utils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * @describe 微信登录回调
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Tag used for the Log and LogUtil calls in this class.
     */
    public static final String TAG = WXEntryActivity.class.getSimpleName();
    /**
     * Set in onCreate before any intent is dispatched; onNewIntent uses it without a null check,
     * so it relies on onCreate having run first.
     */
    private IWXAPI api;

    /**
     * Static, so it outlives this activity; it is overwritten each time a successful authorization
     * response arrives.
     */
    public static String code;

    //最近一次收到的微信回调响应
    public static BaseResp resp = null;

    /**
     * Runs when WeChat starts this activity with a result intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application's shared instance is preferred; a new registered instance is created
        // only when it is null, and it is kept in this activity's field alone.
        api = MyApplication.getInstance().api;
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, MyApplication.getInstance().APP_ID, true);
            api.registerApp(MyApplication.getInstance().APP_ID);
        }
        try {
            // handleIntent returns false when the intent carries nothing the SDK recognises, and
            // the activity then closes at once. An exception is only printed, and the activity
            // stays open in that case.
            if (!api.handleIntent(getIntent(), this)) {
                LogUtil.d("参数不合法，未被SDK处理，退出");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newest one rather
        // than the original launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);

        // The activity finishes right after dispatch, whatever kind of response was handled.
        finish();
    }

    /**
     * Requests coming from WeChat are not acted on; the activity simply closes.
     */
    @Override
    public void onReq(BaseReq baseReq) {
        LogUtil.d(TAG, "onReq: ");
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A null response does nothing, not even finish.
        if (baseResp != null) {

            //通知分享的Activity关掉Loading
            EventBus.getDefault().post(new WxShareShowLoadingEvent(false));

            Log.i(TAG, baseResp.toString());
            // Kept in a static field so other classes can read the latest response after this
            // activity is gone.
            resp = baseResp;
            // Error codes other than the three handled here match no case, so nothing further
            // happens and finish is not called from this method.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    LogUtil.d(TAG, "onResp: 发送请求被拒绝");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    LogUtil.d(TAG, "onResp: 用户取消");
                    finish();
                    break;
                //发送成功 表示拿到了微信的code值 然后带着code值去请求真正的登录接口
                case BaseResp.ErrCode.ERR_OK:
                    // Only an ERR_OK auth response is read as a login authorization, so its code is
                    // taken from SendAuth.Resp; any other response, such as a share, just finishes.
                    if (!(baseResp instanceof SendAuth.Resp)) {
                        finish();
                        break;
                    }
                    code = ((SendAuth.Resp) baseResp).code;
                    LogUtil.d(TAG, "onResp: 成功");
                    // An empty code closes the activity without any network call.
                    if (!StringUtil.isEmpty(code)) {
                        loginByWeChat(code);
                    } else {
                        finish();
                    }
                    break;
            }
        }
    }

    //根据code换取真正的登录信息
    private void loginByWeChat(String code) {
        // The request pairs the WeChat code with the push client id from GetuiManager.
        WxLoginRequest request = new WxLoginRequest(code, GetuiManager.getIntence().getClientid());
        // The request runs on an IO thread while callbacks arrive on the main thread, so the
        // toasts and startActivity calls below run on the UI thread.
        HttpUtils.getHttpService(WxLoginService.class)
                .wxLogin(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiResponseHttpCallback<WxLoginResponse>() {
                    // Shows the server's error as "code:msg", for example "1001:invalid code". The
                    // activity is not finished here.
                    @Override
                    protected void onReturnError(String code, String msg) {
                        //异常情况直接Toast吐司
                        Toast.makeText(WXEntryActivity.this, code + ":" + msg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    protected void onSuccess(final WxLoginResponse response) {

                        // The blocked check comes before anything is saved, so a blocked account
                        // stores no token or user info.
                        if (response.getUserInfo() != null && response.getUserInfo().isBlocked()) {
                            //账号被冻结
                            EventBus.getDefault().post(new AccountBlockEvent());
                            finish();
                        } else {
                            if (response.getUserInfo() != null) {
                                // Saves the user and token in the SDK before the user id is set
                                // and the local cache is written.
                                BelvilorSdk.getInstance().saveWxLoginInfo(response.getUserInfo(), response.getToken());

                                final UserInfo userInfo = response.getUserInfo();
                                BelvilorSdk.getInstance().setUserId(userInfo.getUserId());
                                List<UserHomeBean> homeBeanList = new ArrayList<>();
                                // A null or empty home list leaves homeBeanList empty, so
                                // setHomeList always receives a non-null list.
                                if (response.getHomeList() != null && response.getHomeList().size() != 0) {
                                    for (HomeInfo item : response.getHomeList()) {
                                        UserHomeBean userInfoBean = new UserHomeBean();
                                        userInfoBean.setHomeId(item.getHomeId());
                                        userInfoBean.setBackground(item.getBackground());
                                        userInfoBean.setHomeName(item.getHomeName());
                                        userInfoBean.setIsAdmin(item.getIsAdmin());

                                        homeBeanList.add(userInfoBean);
                                    }
                                }
                                userInfo.setHomeList(homeBeanList);
                                // Written only after the converted home list is attached, so the
                                // cached user includes its homes.
                                DataCacheCenter.getInstance().saveLoginUserInfo(userInfo);

                                //拉取PageIndex的值
                                PageIndexRequest request = new PageIndexRequest(userInfo.getUserId());
                                // The page index is optional: the error, success and network-error
                                // callbacks all navigate the same way. Only success also stores an
                                // index.
                                HttpUtils.getHttpService(NetworkService.class)
                                        .getPageIndex(request)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new ApiResponseHttpCallback<PageIndexResponse>() {
                                            @Override
                                            protected void onReturnError(String code, String msg) {
                                                // A missing mobile number sends the user to bind a
                                                // phone instead of the main screen.
                                                if (!StringUtil.isEmpty(response.getUserInfo().getMobile())) {
                                                    startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                                                } else {
                                                    startActivity(new Intent(WXEntryActivity.this, BindingPhoneActivity.class));
                                                }
                                                sendCloseLoginActivityEvent();
                                                finish();
                                            }

                                            @Override
                                            protected void onSuccess(PageIndexResponse pageIndexResponse) {
                                                // A server index of 2 is saved as 1, and any other
                                                // value is saved as 0. For example, 2 gives 1, while
                                                // 0 or 3 gives 0.
                                                if (pageIndexResponse.getIndex() == 2) {
                                                    Utils.savePageIndex(WXEntryActivity.this, 1);
                                                } else {
                                                    Utils.savePageIndex(WXEntryActivity.this, 0);
                                                }

                                                if (!StringUtil.isEmpty(response.getUserInfo().getMobile())) {
                                                    startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                                                } else {
                                                    startActivity(new Intent(WXEntryActivity.this, BindingPhoneActivity.class));
                                                }
                                                // The login screen is told to close before this
                                                // activity finishes, so both leave the back stack
                                                // behind the newly started screen.
                                                sendCloseLoginActivityEvent();
                                                finish();
                                            }

                                            @Override
                                            protected void onNetworkError(HttpException e) {
                                                // Same routing as the other callbacks: on a network
                                                // failure the user still proceeds, just without a
                                                // stored page index.
                                                if (!StringUtil.isEmpty(response.getUserInfo().getMobile())) {
                                                    startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                                                } else {
                                                    startActivity(new Intent(WXEntryActivity.this, BindingPhoneActivity.class));
                                                }
                                                sendCloseLoginActivityEvent();
                                                finish();
                                            }
                                        });

                            } else {
                                // A response with no user info only posts the close event and logs
                                // the response; this activity is not finished on this path.
                                sendCloseLoginActivityEvent();
                                LogUtil.v("WeChatLogin: " + response);
                            }
                        }
                    }

                    // Shown when the login call itself fails at the network level; the activity
                    // stays open.
                    @Override
                    protected void onNetworkError(HttpException e) {
                        //网络错误提示
                        Toast.makeText(WXEntryActivity.this, R.string.network_error, Toast.LENGTH_LONG).show();
                    }

                    // Declared on the outer login callback, so the inner page-index callbacks
                    // reach it through the enclosing anonymous class.
                    private void sendCloseLoginActivityEvent() {
                        //通知关闭登录页面
                        EventBus.getDefault().post(new CloseLoginActiviyEvent());
                    }
                });
    }

}
