/*
 * Stores each user's drafts as one JSON array in shared preferences under the key uid + "_draft",
 * using Gson to convert the array to and from a List of DraftData. Each operation reads the whole
 * list through getList, changes it in memory, and writes it all back through saveList. addItem
 * keeps the newest draft first and replaces any earlier draft with the same channel id.
 */
package com.chat.base.entity;

import com.chat.base.config.WKSharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WKDraftHelper {//单例模式

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static WKDraftHelper instance;

    private final Gson gson = new Gson();
    /**
     * The anonymous TypeToken subclass captures the generic type List<DraftData>, so Gson builds
     * DraftData elements rather than maps.
     */
    private final Type listType = new TypeToken<List<DraftData>>() {
    }.getType();

    public static WKDraftHelper getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (WKDraftHelper.class) {
                if (instance == null) {
                    instance = new WKDraftHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 保存
     */
    public void saveList(String uid, List<DraftData> dataList) {
        String jsonString = gson.toJson(dataList);
        WKSharedPreferencesUtil.getInstance().putSP(uid+ "_draft", jsonString);
    }

    /**
     * 获取
     */
    public List<DraftData> getList(String uid) {
        String jsonString = WKSharedPreferencesUtil.getInstance().getSP(uid+"_draft", null);
        // When nothing is stored yet, a new empty list is returned that callers can modify.
        if (jsonString == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(jsonString, listType);
    }

    /**
     * 添加 item
     */
    public void addItem(String uid, DraftData item) {
        List<DraftData> list = getList(uid);

        // 检查集合中是否已经存在 channelId 相同的草稿数据
        int existingIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            // Calls equals on each stored channelId, so a stored entry with a null channelId
            // throws a NullPointerException here.
            if (list.get(i).channelId.equals(item.channelId)) {
                existingIndex = i;
                break;
            }
        }

        // 如果存在相同的草稿数据，则将其删除
        if (existingIndex != -1) {
            // remove(int) removes by position, and only the first match is removed.
            list.remove(existingIndex);
        }

        // 将新添加的草稿数据放到集合的第一位
        list.add(0, item);
        // For example, a stored [B, A] plus a new A is saved as [A(new), B].
        saveList(uid, list);
    }

    /**
     * 根据 id 移除 item
     *
     * @param id
     */
    public void removeItemById(String uid, String id) {
        // Builds a filtered copy, so every entry with this channel id is dropped. The list is
        // saved even when nothing matched.
        List<DraftData> list = getList(uid);
        List<DraftData> newList = new ArrayList<>();

        for (DraftData draft : list) {
            if (!draft.channelId.equals(id)) {
                newList.add(draft);
            }
        }
        saveList(uid, newList);
    }

    /**
     * 根据id 查询草稿信息
     */
    public DraftData getItemByChannelId(String uid,String channelId) {
        // Reads the stored list on every call and returns the first match, which after addItem is
        // the newest draft.
        List<DraftData> list = getList(uid);

        for (DraftData draft : list) {
            if (draft.channelId.equals(channelId)) {
                return draft;
            }
        }
        return null; // 如果没有找到对应的草稿信息，则返回null
    }
}
