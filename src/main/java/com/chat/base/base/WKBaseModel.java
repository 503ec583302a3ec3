package com.chat.base.base;

import com.chat.base.net.ICommonListener;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.RetrofitUtils;
import com.chat.base.net.entity.CommonResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * A model's server calls: its Retrofit service on the API base URL, and the way one runs.
 */
public class WKBaseModel {
    protected <T> T createService(Class<T> service) {
        return RetrofitUtils.getInstance().create(service);
    }

    protected <T> void request(Observable<T> observable, IRequestResultListener<T> listener) {
        RetrofitUtils.request(observable, listener);
    }

    /**
     * Runs a call that answers a CommonResponse: its status and message, or the error's.
     */
    protected void requestCommon(Observable<CommonResponse> observable, ICommonListener listener) {
        request(observable, new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                listener.onResult(result.status, result.msg);
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onResult(code, msg);
            }
        });
    }
}
