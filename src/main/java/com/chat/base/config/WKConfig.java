/*
 * Stores the signed-in user and the server's app config as JSON strings in shared preferences,
 * under two keys. Every read parses the stored string again, so nothing is cached in memory. Reads
 * never return null: a missing entry gives a new empty entity, and getToken and getUid fall back
 * to an empty string.
 */
package com.chat.base.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.chat.base.entity.UserInfoEntity;
import com.chat.base.entity.WKAPPConfig;

/**
 * The signed-in user and the server's app configuration, kept in WKSharedPreferencesUtil so that
 * they outlive a launch.
 */
public class WKConfig {
    private static final String USER_INFO_KEY = "wk_user_info";
    private static final String APP_CONFIG_KEY = "wk_app_config";

    private WKConfig() {
    }

    private static class ConfigBinder {
        final static WKConfig config = new WKConfig();
    }

    public static WKConfig getInstance() {
        return ConfigBinder.config;
    }

    public UserInfoEntity getUserInfo() {
        String json = WKSharedPreferencesUtil.getInstance().getSP(USER_INFO_KEY);
        UserInfoEntity userInfo = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, UserInfoEntity.class);
        return userInfo == null ? new UserInfoEntity() : userInfo;
    }

    public void saveUserInfo(UserInfoEntity userInfo) {
        // Saving null writes an empty string. getUserInfo treats that as no entry, so token and
        // uid then read as empty.
        WKSharedPreferencesUtil.getInstance().putSP(USER_INFO_KEY, userInfo == null ? "" : JSON.toJSONString(userInfo));
    }

    public String getToken() {
        String token = getUserInfo().token;
        return token == null ? "" : token;
    }

    public String getUid() {
        String uid = getUserInfo().uid;
        return uid == null ? "" : uid;
    }

    public WKAPPConfig getAppConfig() {
        String json = WKSharedPreferencesUtil.getInstance().getSP(APP_CONFIG_KEY);
        WKAPPConfig config = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, WKAPPConfig.class);
        return config == null ? new WKAPPConfig() : config;
    }

    public void setAppConfig(WKAPPConfig config) {
        // Replaces the whole stored config. Because nothing is cached, the next getAppConfig call
        // returns it.
        WKSharedPreferencesUtil.getInstance().putSP(APP_CONFIG_KEY, JSON.toJSONString(config));
    }

    /**
     * Whether the server's app configuration asks an audit before an account is destroyed.
     */
    public boolean isUnregisterNeedAudit() {
        // Only the exact value 1 counts. Any other value, such as 0 or 2, answers false.
        return getAppConfig().unregister_need_audit == 1;
    }
}
