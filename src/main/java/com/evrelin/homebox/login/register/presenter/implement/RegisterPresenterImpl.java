/*
 * Registers a user by sending profile fields to the SDK's user-modify call. On success the user
 * info returned by the server overwrites the user id, name, avatar and birthday in the
 * application's login info, and the view receives the message and the new name; on failure it only
 * receives the message. attachView must come before register because the callback uses the view
 * without a null check.
 */
package com.evrelin.homebox.login.register.presenter.implement;

import android.content.Context;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.user.login.UserInfo;
import com.belvilor.ability.protocol.user.mod.UserModReqBean;
import com.belvilor.ability.protocol.user.mod.UserModResponse;
import com.evrelin.homebox.base.IView;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.login.phone.model.LoginInfo;
import com.evrelin.homebox.login.register.presenter.IRegisterPresenter;
import com.evrelin.homebox.login.register.view.IRegisterView;

public class RegisterPresenterImpl implements IRegisterPresenter {
    private final String TAG = this.getClass().getSimpleName();
    private Context mContext;
    private IRegisterView iRegisterView;

    public RegisterPresenterImpl(Context context) {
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
        this.iRegisterView = (IRegisterView) view;
    }

    @Override
    public void register(LoginInfo info) {
        belvilorSDKRegister(info);
    }

    private void belvilorSDKRegister(LoginInfo info) {
        UserModReqBean bean = new UserModReqBean();
        bean.setUserId(info.getUserId());
        bean.setUserName(info.getUserName());
        bean.setAvatar(info.getAvatar());
        bean.setBirthday(info.getBirthDay());
        // The request carries only the id, name, avatar and birthday from LoginInfo.
        BelvilorSdk.getInstance().userMod(bean, new ApiCallback<UserModResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int resultCode, UserModResponse userModResponse) {
                // The same "<retMsg>, resultCode: <code>" text is passed to the view on both
                // outcomes.
                String message = userModResponse.getRetMsg() + ", resultCode: " + resultCode;
                if (isSuccess) {
                    UserInfo userInfo = userModResponse.getUserInfo();
                    LogUtil.i("belvilorSDKRegister UserInfo: " + userInfo.toString());
                    // Values come from the response rather than the request, so the server's
                    // values replace the ones that were sent.
                    MyApplication.getLoginInfo().setUserId(userInfo.getUserId());
                    MyApplication.getLoginInfo().setUserName(userInfo.getUserName());
                    MyApplication.getLoginInfo().setAvatar(userInfo.getAvatar());
                    MyApplication.getLoginInfo().setBirthDay(userInfo.getBirthday());

                    iRegisterView.uploadSucceed(message, userInfo.getUserName());
                } else {
                    iRegisterView.uploadFailed(message);
                }
            }
        });
    }
}
