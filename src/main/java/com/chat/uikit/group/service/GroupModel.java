package com.chat.uikit.group.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.common.WKCommonModel;
import com.chat.base.net.ICommonListener;
import com.chat.base.net.RetrofitUtils;

/**
 * The user's settings of a group on the server.
 */
public class GroupModel {
    private GroupModel() {
    }

    private static class GroupModelBinder {
        final static GroupModel model = new GroupModel();
    }

    public static GroupModel getInstance() {
        return GroupModelBinder.model;
    }

    /**
     * Sets one setting (such as "save") of the group to a value; the listener hears 200 or the
     * error.
     */
    public void updateGroupSetting(String groupNo, String key, int value, ICommonListener listener) {
        JSONObject body = new JSONObject();
        body.put(key, value);
        RetrofitUtils.request(RetrofitUtils.getInstance().create(GroupService.class).updateGroupSetting(groupNo, body),
                WKCommonModel.commonResult(listener));
    }
}
