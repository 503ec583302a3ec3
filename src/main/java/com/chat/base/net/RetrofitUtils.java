package com.chat.base.net;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.chat.base.config.WKApiConfig;
import com.chat.base.config.WKConfig;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * Retrofit services on the current API base URL (WKApiConfig.baseUrl), signed with the user's
 * token, and the way a model runs one of their calls.
 */
public class RetrofitUtils {
    private static final Scheduler MAIN = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    private RetrofitUtils() {
    }

    private static class RetrofitUtilsBinder {
        final static RetrofitUtils utils = new RetrofitUtils();
    }

    public static RetrofitUtils getInstance() {
        return RetrofitUtilsBinder.utils;
    }

    /**
     * Built anew for each service, so a base URL changed by the server lookup is used at once.
     */
    public <T> T create(Class<T> service) {
        return create(service, WKApiConfig.baseUrl);
    }

    public <T> T createService(Class<T> service) {
        return create(service);
    }

    public <T> T create(Class<T> service, String baseUrl) {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", WKConfig.getInstance().getToken()).build()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new FastJsonConverterFactory())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(service);
    }

    /**
     * Runs the call off the main thread and answers on it, once: the result, or the error's
     * status and message.
     */
    public static <T> void request(Observable<T> observable, IRequestResultListener<T> listener) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(MAIN)
                .subscribe(listener::onSuccess, e -> {
                    if (e instanceof ApiException) {
                        listener.onFail(((ApiException) e).getCode(), e.getMessage());
                    } else if (e instanceof HttpException) {
                        listener.onFail(((HttpException) e).code(), e.getMessage());
                    } else {
                        listener.onFail(-1, e.getMessage());
                    }
                });
    }

    /** The "msg" of a JSON error body, else the text as it is. */
    public static String message(String msg) {
        try {
            JSONObject json = JSON.parseObject(msg);
            if (json != null && json.containsKey("msg")) return json.getString("msg");
        } catch (RuntimeException ignored) {
        }
        return msg;
    }
}
