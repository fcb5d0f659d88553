/*
 * Presenter behind the phone binding screens; the context given at construction is used only for
 * failure toasts, and the view set by attachView receives the success callbacks. attachView must
 * run before any bind, replace or unbind response arrives, because those callbacks use iView
 * directly. Each method follows one pattern: pass its arguments to a single SDK call, then branch
 * on the callback's isSuccess flag. The integer second callback argument is ignored throughout.
 */
package com.evrelin.homebox.personalcenter.ui.presenter.implement;

import android.content.Context;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.wechat.phone.bind.BindMobileResponse;
import com.belvilor.ability.protocol.wechat.phone.change.ChangeMobileResponse;
import com.belvilor.ability.protocol.wechat.phone.unbind.SmsVerifyResponse;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.base.IView;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.personalcenter.ui.presenter.IBindPhonePresenter;
import com.evrelin.homebox.personalcenter.ui.view.BindPhoneView;

/**
 * Each call goes straight to BelvilorSdk. Success is reported to the attached view, and failure
 * shows the response's retMsg as a short toast.
 */
public class BindPhonePresenterImp implements IBindPhonePresenter {

    public static final String TAG = BindPhonePresenterImp.class.getSimpleName();
    private Context mContext;
    private BindPhoneView iView;

    public BindPhonePresenterImp(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void attachView(IView iView) {
        // Because of this cast, the attached view must implement BindPhoneView, or a
        // ClassCastException is thrown here.
        this.iView = (BindPhoneView) iView;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void getVerificationCode(String phoneNumber, int smsType) {
        // The SMS type is sent as its decimal string, e.g. 3 becomes "3". A successful response
        // reports nothing to the view; only a failure surfaces, as a toast.
        BelvilorSdk.getInstance().userSmsValicode(phoneNumber, String.valueOf(smsType), new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int i, BaseResponse baseResponse) {
                if (!isSuccess) {
                    ToastUtil.showByShortDuration(mContext,baseResponse.getRetMsg());
                }
            }
        });
    }

    @Override
    public void bindPhone(String phoneNumber, String verificationCode) {
        BelvilorSdk.getInstance().BindMobile(phoneNumber, verificationCode, new ApiCallback<BindMobileResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int i, BindMobileResponse bindMobileResponse) {
                if (isSuccess) {
                    iView.onBindPhone();
                } else {
                    ToastUtil.showByShortDuration(mContext,bindMobileResponse.getRetMsg());
                }
            }
        });
    }

    @Override
    public void replacePhone(String phoneNumber, String verificationCode) {
        BelvilorSdk.getInstance().ChangeMobile(phoneNumber, verificationCode, new ApiCallback<ChangeMobileResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int i, ChangeMobileResponse changeMobileResponse) {
                if (isSuccess) {
                    iView.onReplacePhone();
                } else {
                    ToastUtil.showByShortDuration(mContext,changeMobileResponse.getRetMsg());
                }

            }
        });
    }

    @Override
    public void untyingPhone(String phoneNumber, String verificationCode) {
        // Unbinding goes through the SMS verification call, and that call's success is what
        // triggers onUntyingPhone.
        BelvilorSdk.getInstance().SmsVerify(phoneNumber, verificationCode, new ApiCallback<SmsVerifyResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int i, SmsVerifyResponse smsVerifyResponse) {
                if (isSuccess){
                    iView.onUntyingPhone();
                }else{
                    ToastUtil.showByShortDuration(mContext, smsVerifyResponse.getRetMsg());
                }
            }
        });
    }


}
