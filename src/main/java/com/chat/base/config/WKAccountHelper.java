/*
 * Keeps a list of saved user accounts as one JSON string in shared preferences, with the most
 * recently added account first. Each change reads the whole list through getList, edits it in
 * memory, and writes it all back through saveList; accounts are matched by userUID.
 */
package com.chat.base.config;

import com.chat.base.entity.UserAccountData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WKAccountHelper {
    private static final String SHARED_ACCOUNT_LIST_KEY = "shared_account_list_key";
    private static volatile WKAccountHelper instance;
    private final Gson gson;
    /**
     * The generic list type is captured by the TypeToken so that Gson rebuilds UserAccountData
     * elements rather than untyped maps.
     */
    private final Type listType;

    public WKAccountHelper() {
        gson = new Gson();
        listType = new TypeToken<List<UserAccountData>>() {}.getType();
    }

    public static WKAccountHelper getInstance() {
        if (instance == null) {
            synchronized (WKAccountHelper.class) {
                if (instance == null) {
                    instance = new WKAccountHelper();
                }
            }
        }
        return instance;
    }

    public void saveList(String key, List<UserAccountData> list) {
        String json = gson.toJson(list);
        WKSharedPreferencesUtil.getInstance().putSP(SHARED_ACCOUNT_LIST_KEY, json);
    }

    public List<UserAccountData> getList(String key) {
        // A missing entry yields an empty mutable list, so callers can add to it directly.
        String json = WKSharedPreferencesUtil.getInstance().getSP(SHARED_ACCOUNT_LIST_KEY, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(json, listType);
    }

    public void addItem(String key, UserAccountData item) {
        List<UserAccountData> list = getList(key);
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            // Removing an existing entry with the same userUID before inserting keeps one entry
            // per account; for example, [A,B,C] with B added again becomes [B,A,C].
            if (list.get(i).userUID.equals(item.userUID)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            list.remove(index);
        }
        list.add(0, item);
        saveList(key, list);
    }

    public void removeItemById(String key, String userUID) {
        List<UserAccountData> list = getList(key);
        List<UserAccountData> updatedList = new ArrayList<>();
        for (UserAccountData item : list) {
            if (!item.userUID.equals(userUID)) {
                updatedList.add(item);
            }
        }
        // The filtered copy is written even when nothing matched, so an unknown userUID leaves the
        // stored list unchanged.
        saveList(key, updatedList);
    }

    public UserAccountData getItemByUserUID(String key, String userUID) {
        List<UserAccountData> list = getList(key);
        for (UserAccountData item : list) {
            if (item.userUID.equals(userUID)) {
                return item;
            }
        }
        // Returns null when no stored account has this userUID.
        return null;
    }

}
