/*
 * Holds the find module's single instance and stores the find tab's configuration as JSON in
 * shared preferences.
 */
package com.chat.find;

import com.alibaba.fastjson.JSON;
import com.chat.base.config.WKSharedPreferencesUtil;
import com.chat.find.entity.WkFindConfig;

/**
 * The find module: keeps the find tab's configuration.
 */
public class WKFind {
    private static final String FIND_CONFIG_KEY = "wk_find_config";

    private WKFind() {
    }

    private static class FindBinder {
        final static WKFind find = new WKFind();
    }

    public static WKFind getInstance() {
        return FindBinder.find;
    }

    public void saveFindConfig(WkFindConfig config) {
        // The whole config is serialised with fastjson and replaces any earlier value under the
        // same key.
        WKSharedPreferencesUtil.getInstance().putSP(FIND_CONFIG_KEY, JSON.toJSONString(config));
    }
}
