package com.chat.uikit.contacts.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.common.WKCommonModel;
import com.chat.base.net.ICommonListener;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.RetrofitUtils;
import com.lorvevan.wukongim.WKIM;
import com.chat.uikit.enity.UserInfo;
import com.lorvevan.wukongim.entity.WKChannelType;

import java.util.List;

/**
 * The user's friends on the server.
 */
public class FriendModel {
    private FriendModel() {
    }

    private static class FriendModelBinder {
        final static FriendModel model = new FriendModel();
    }

    public static FriendModel getInstance() {
        return FriendModelBinder.model;
    }

    private FriendService service() {
        return RetrofitUtils.getInstance().create(FriendService.class);
    }

    /**
     * Sets the remark of a friend on the server and, on 200, on the friend's channel.
     */
    public void updateUserRemark(String uid, String remark, ICommonListener listener) {
        JSONObject body = new JSONObject();
        body.put("uid", uid);
        body.put("remark", remark);
        RetrofitUtils.request(service().updateUserRemark(body), WKCommonModel.commonResult((code, msg) -> {
            if (code == 200) WKIM.getInstance().getChannelManager().updateRemark(uid, WKChannelType.PERSONAL, remark);
            listener.onResult(code, msg);
        }));
    }

    /**
     * Moves a friend into a friend group (out of the others) on the server, then syncs the friend
     * groups.
     */
    public void moveToFriendGroup(String uid, long groupId, ICommonListener listener) {
        JSONObject body = new JSONObject();
        body.put("uid", uid);
        WKCommonModel.getInstance().requestThenSync(service().moveToFriendGroup(String.valueOf(groupId), body), listener);
    }

    public interface IGetBlacklists {
        void onResult(int code, String msg, List<UserInfo> list);
    }

    /** 200 and the users the signed-in user has blacklisted, or the error's status and message. */
    public void getBlacklists(IGetBlacklists listener) {
        RetrofitUtils.request(service().getBlacklists(), new IRequestResultListener<List<UserInfo>>() {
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

    /** Takes the user off the signed-in user's blacklist on the server. */
    public void removeBlacklist(String uid, ICommonListener listener) {
        RetrofitUtils.request(service().removeBlacklist(uid), WKCommonModel.commonResult(listener));
    }
}
