/*
 * Adapts an RxJava Observer of ApiResponse subclasses into three callbacks. Each emitted item is
 * split by isSuccess: a success goes to onSuccess, and a failure goes to onReturnError with the
 * server's result code and description. Stream failures go to onNetworkError for HTTP errors and
 * to onReturnError otherwise, while subscription and completion events are ignored.
 */
package com.evrelin.homebox.network.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public abstract class ApiResponseHttpCallback<T extends ApiResponse> implements Observer<T> {

    /**
     * 提供了对 后台返回的错误码和错误描述的封装：
     * @param t
     */
    @Override
    public void onNext(T t) {
        // A null item is rejected with IllegalStateException instead of reaching either callback.
        if (t == null){
            throw new IllegalStateException("response is null");
        }
        if (t.isSuccess()){
            onSuccess(t);
        }else {
            onReturnError(t.getResultCode(),t.getResultDesc());
        }
    }

    @Override
    public void onError(Throwable e) {
        // An HttpException is forwarded to onNetworkError; any other error goes to onReturnError.
        if (e instanceof HttpException){
            // 网络异常
            onNetworkError((HttpException) e);
        } else {
            // Non-HTTP failures use an empty result code and the exception's toString() as the
            // message.
            onReturnError("", e.toString());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }

    protected abstract void onNetworkError(HttpException httpException);
    protected abstract void onReturnError(String resultCode,String errorMsg);

    protected abstract void onSuccess(T t);


}
