package com.chat.base.config;

import android.text.TextUtils;

/**
 * Where the app's REST API and files live. The base URL comes from the server lookup at launch
 * (MainActivity) and is kept in SP api_base_url.
 */
public class WKApiConfig {
    public static String baseUrl = "";
    public static String baseAvatarUrl = "";

    /**
     * Takes a server address ("http://host:port" with or without a trailing slash) as the base of
     * every API call.
     */
    public static void initBaseURLIncludeIP(String ip) {
        if (TextUtils.isEmpty(ip)) return;
        baseUrl = ip.endsWith("/") ? ip : ip + "/";
        baseAvatarUrl = WKSharedPreferencesUtil.getInstance().getSP("baseAvatarUrl", baseUrl);
    }

    /**
     * The address of a file the server names by a path; a full address stays as it is.
     */
    public static String getShowUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http")) return url;
        return baseUrl + (url.startsWith("/") ? url.substring(1) : url);
    }
}
