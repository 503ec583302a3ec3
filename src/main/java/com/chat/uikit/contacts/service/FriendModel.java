package com.chat.uikit.contacts.service;

import com.chat.base.base.WKBaseModel;
import com.chat.base.net.IRequestResultListener;
import com.chat.uikit.enity.UserInfo;

import java.util.List;

/**
 * The signed-in user's friends on the server.
 */
public class FriendModel extends WKBaseModel {
    private FriendModel() {
    }

    private static class FriendModelBinder {
        final static FriendModel model = new FriendModel();
    }

    public static FriendModel getInstance() {
        return FriendModelBinder.model;
    }

    public interface IGetBlacklists {
        void onResult(int code, String msg, List<UserInfo> list);
    }

    /** 200 and the users the signed-in user has blacklisted, or the error's status and message. */
    public void getBlacklists(IGetBlacklists listener) {
        request(createService(FriendService.class).getBlacklists(), new IRequestResultListener<List<UserInfo>>() {
            @Override
            public void onSuccess(List<UserInfo> result) {
                listener.onResult(200, "", result);
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onResult(code, msg, null);
            }
        });
    }
}
