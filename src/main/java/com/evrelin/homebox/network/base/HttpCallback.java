package com.evrelin.homebox.network.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * Like ApiResponseHttpCallback, but with no result-code check: every emitted item goes to
 * onSuccess.
 */
public abstract class HttpCallback<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException){
            HttpException httpException = (HttpException) e;
            // Splits the HttpException into its status code and message, and also passes the
            // exception itself.
            onError(httpException.code(),httpException.message(),httpException);

        } else {
            onError(-1, e.getMessage(), null);
        }

    }

    @Override
    public void onComplete() {

    }

    /**
     * code is the HTTP status taken from HttpException.code(), or -1 when the failure is not an
     * HttpException, in which case httpException is null.
     */
    protected abstract void onError(int code, String message, HttpException httpException);

    protected abstract void onSuccess(T t);
}
