/*
 * Turns view requests into BelvilorSdk calls and routes the answers back. Code requests report
 * nothing on success and a toast on failure. A login success is cached through DataCacheCenter
 * before the view hears about it, as two flags: whether the user lacks a name and whether they
 * have any home. A login failure passes the SDK message and result code to the view.
 */
package com.evrelin.homebox.login.phone.presenter.implement;

import android.content.Context;
import android.text.TextUtils;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.user.login.LoginReqBean;
import com.belvilor.ability.protocol.user.login.LoginResponse;
import com.belvilor.ability.protocol.user.login.UserInfo;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.base.IView;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.getui.GetuiManager;
import com.evrelin.homebox.login.phone.model.LoginInfo;
import com.evrelin.homebox.login.phone.presenter.ILoginPresenter;
import com.evrelin.homebox.login.phone.view.ILoginView;

/**
 * Forwards code and login requests to BelvilorSdk and reports login results to the attached
 * ILoginView. attachView must run before login, because the login callback calls iLoginView
 * without a null check.
 */
public class LoginPresenterImpl implements ILoginPresenter {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Used only to show toasts when a code request fails.
     */
    private Context mContext;
    private ILoginView iLoginView;


    public LoginPresenterImpl(Context context) {
        this.mContext = context;
    }


    @Override
    public void attachView(IView view) {
        iLoginView = (ILoginView) view;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void getVerificationCode(String phoneNumber, int type) {
        // The SDK takes the code type as text, so an int such as 2 is sent as "2".
        belvilorSmsValidCode(phoneNumber, String.valueOf(type));
    }


    @Override
    public void login(LoginInfo loginInfo) {
        belvilorSdkLogin(loginInfo);
    }


    private void belvilorSmsValidCode(String mobile, String type) {
        BelvilorSdk.getInstance().userSmsValicode(mobile, type, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean success, int resultCode, BaseResponse response) {
                // A successful code request shows nothing; only failures surface, as the SDK's
                // message.
                if (!success) {
                    ToastUtil.showByShortDuration(mContext, response.getRetMsg());
                }
            }
        });
    }


    private void belvilorSdkLogin(LoginInfo loginInfo) {

        String mobile = loginInfo.getMobile();
        String smsAuthCode = loginInfo.getSmsAuthCode();

        // The request carries the client id from GetuiManager and a fixed cuType, then the mobile
        // as login name and the SMS code as verification code.
        LoginReqBean loginReqBean = new LoginReqBean();
        loginReqBean.setCid(GetuiManager.getIntence().getClientid());
        loginReqBean.setCuType("3");
        loginReqBean.setLoginName(mobile);
        loginReqBean.setValiCode(smsAuthCode);

        BelvilorSdk.getInstance().userLogin(loginReqBean, new ApiCallback<LoginResponse>() {
            @Override
            public void onResponse(boolean success, int resultCode, LoginResponse response) {
                if (success) {
                    UserInfo userInfo = response.getUserInfo();
                    LogUtil.i("userInfo: " + userInfo.toString());

                    //Save the user information
                    DataCacheCenter.getInstance().saveLoginUserInfo(userInfo);

                    // A blank name or the literal text "null" in any letter case marks a user
                    // without a name; the view then gets (true, false) and the home list is never
                    // checked.
                    if (TextUtils.isEmpty(userInfo.getUserName()) ||
                            "null".equalsIgnoreCase(userInfo.getUserName())) {
                        iLoginView.onLoginSucceed(true, false);
                    } else {
                        LogUtil.v("getHomeList: " + (userInfo.getHomeList() == null ? 0 : userInfo.getHomeList().size()));
                        Boolean isHaveHome = true;
                        // Null and empty home lists both count as no home, so a user with a name
                        // and zero homes gets (false, false).
                        if (userInfo.getHomeList() == null || userInfo.getHomeList().size() == 0) {
                            isHaveHome = false;
                        }

                        iLoginView.onLoginSucceed(false, isHaveHome);
                    }



                } else {
                    // Message and code are joined, e.g. retMsg "timeout" with code 5 gives
                    // "timeout, resultCode: 5".
                    String resultStr = response.getRetMsg() + ", resultCode: " + resultCode;
                    iLoginView.onLoginFailed(resultStr);
                }
            }

        });
    }


    @Override
    public void onStop() {

    }


}
