/*
 * RetrofitUtils.request calls exactly one method once; onFail's code is -1 for non-HTTP errors.
 */
package com.chat.base.net;

public interface IRequestResultListener<T> {
    void onSuccess(T result);

    void onFail(int code, String msg);
}
