package com.belvilor.ability.callback;

/**
 * Single abstract method, so a lambda can serve as the callback.
 */
public interface ApiCallback<T> {

    /**
     * success 成功或者失败
     * code 错误码
     * data 返回数据
     */
    void onResponse(boolean success, int code, T data);
}
