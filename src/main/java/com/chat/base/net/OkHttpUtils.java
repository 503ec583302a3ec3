package com.chat.base.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The app's one HTTP client. A call to a listed chat server moves on to the next one when its host
 * can't be reached (ChatHostAutoSwitchInterceptor); a download from a listed file server, or one marked
 * auto-switch, moves on to the next file server (MinioHostAutoSwitchInterceptor).
 */
public class OkHttpUtils {
    private final OkHttpClient okHttpClient;

    private OkHttpUtils() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ChatHostAutoSwitchInterceptor())
                .addInterceptor(new MinioHostAutoSwitchInterceptor())
                .build();
    }

    private static class OkHttpUtilsBinder {
        final static OkHttpUtils utils = new OkHttpUtils();
    }

    public static OkHttpUtils getInstance() {
        return OkHttpUtilsBinder.utils;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
