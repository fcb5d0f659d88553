/*
 * Thin layer over the Retrofit login service. The constructor fetches the service once from the
 * RetrofitHelper singleton. Each method builds the request Observable from that service and passes
 * it through RetrofitHelper.applySchedulers before returning it to the caller.
 */
package com.evrelin.homebox.common.net;

import android.content.Context;

import com.evrelin.homebox.login.phone.model.LoginInfo;

import rx.Observable;

public class NetFactoryManager {
    private Context mContext;
    private NetFactoryService mRetrofitService;
    public static final String TAG = "NetFactoryManager";


    public NetFactoryManager(Context mContext) {
        this.mContext = mContext;
        mRetrofitService = RetrofitHelper.getInstance(mContext).getNetFactoryServer();
    }

    public Observable<LoginInfo> login(LoginInfo mLoginInfo) {
        return RetrofitHelper.getInstance(mContext).applySchedulers(mRetrofitService.login( mLoginInfo));
    }

    /**
     * Posts to the same endpoint as login, because both service methods carry identical
     * annotations; the two differ only in the LoginInfo the caller fills in.
     */
    public Observable<LoginInfo> loginByPassword(LoginInfo mLoginInfo) {
        return RetrofitHelper.getInstance(mContext).applySchedulers(mRetrofitService.loginByPassword( mLoginInfo));
    }


}
