/*
 * Presenter that turns a LoginInfo into an SDK login request and relays the outcome to the
 * attached IPasswordLoginView. Each login call initializes the SDK with a host and port taken from
 * system properties, builds the request from the mobile number, password and client id, and sends
 * it asynchronously. On success the returned user info is cached, and the view is told whether
 * this is a first login, judged by the user name and avatar both being empty. attachView must run
 * before a response arrives, because the callback uses the view field directly.
 */
package com.evrelin.homebox.login.password.presenter.implement;

import android.content.Context;
import android.text.TextUtils;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.user.login.LoginReqBean;
import com.belvilor.ability.protocol.user.login.LoginResponse;
import com.belvilor.ability.protocol.user.login.UserInfo;
import com.evrelin.homebox.base.IView;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.getui.GetuiManager;
import com.evrelin.homebox.login.password.presenter.IPasswordLoginPresenter;
import com.evrelin.homebox.login.password.view.IPasswordLoginView;
import com.evrelin.homebox.login.phone.model.LoginInfo;

public class PasswordLoginPresenterImpl implements IPasswordLoginPresenter {

    public static final String TAG = "PasswordLoginPresenterImpl";

    private Context mContext;

    private IPasswordLoginView iLoginView;

    public PasswordLoginPresenterImpl(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(IView iLoginView) {
        // The cast requires the attached view to implement IPasswordLoginView; any other IView
        // makes it throw ClassCastException.
        this.iLoginView = (IPasswordLoginView) iLoginView;
    }

    @Override
    public void login(LoginInfo loginInfo) {
        belvilorSdkLogin(loginInfo);
    }

    private void belvilorSdkLogin(LoginInfo loginInfo) {
        String phoneNum = loginInfo.getMobile();
        String password = loginInfo.getPassword();

        LoginReqBean loginReqBean = new LoginReqBean();

        // Host and port come from the homebox.api.host and homebox.api.port system properties,
        // with port falling back to 10002; a non-numeric port property makes parseInt throw before
        // any request is built.
        BelvilorSdk.getInstance().init(mContext, System.getProperty("homebox.api.host", "api.service.example"),
                Integer.parseInt(System.getProperty("homebox.api.port", "10002")));

        loginReqBean.setCid(GetuiManager.getIntence().getClientid());
        loginReqBean.setCuType("3");
        loginReqBean.setLoginName(phoneNum);
        // The password travels in the request's valiCode field.
        loginReqBean.setValiCode(password);
        BelvilorSdk.getInstance().userLogin(loginReqBean, new ApiCallback<LoginResponse>() {
            @Override
            public void onResponse(boolean sucess, int resultCode, LoginResponse beanResponse) {

                if (sucess) {
                    UserInfo userInfo = beanResponse.getUserInfo();
                    LogUtil.i("userInfo: " + userInfo.toString());

                    DataCacheCenter.getInstance().saveLoginUserInfo(userInfo);
                    // Example: an empty userName and an empty avatar give onLoginSucceed(true); a
                    // non-empty value in either field gives false.
                    if (TextUtils.isEmpty(userInfo.getUserName()) && TextUtils.isEmpty(userInfo.getAvatar())) {
                        iLoginView.onLoginSucceed(true);
                    } else {
                        iLoginView.onLoginSucceed(false);
                    }
                } else {
                    // Example message: the response's retMsg followed by ", resultCode: 3" when
                    // the result code is 3.
                    String errorMessage = beanResponse.getRetMsg() + ", resultCode: " + resultCode;
                    iLoginView.onLoginFailed(errorMessage);
                }
            }
        });
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStop() {

    }

}
