/*
 * Signs a user in with account and password and renames the signed-in user, both through
 * LoginService's endpoints via RetrofitUtils.request. On a successful sign-in, the reply is copied
 * into the WKConfig user, a WKAccountHelper entry and the IM SDK's key. Common data is then
 * synced, and only after that does the listener hear 200. Renaming updates the same WKConfig user
 * and account entry. A single shared instance comes from getInstance.
 */
package com.chat.login.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.common.WKCommonModel;
import com.chat.base.config.WKAccountHelper;
import com.chat.base.config.WKConfig;
import com.chat.base.entity.UserAccountData;
import com.chat.base.entity.UserInfoEntity;
import com.chat.base.net.ICommonListener;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.RetrofitUtils;
import com.chat.base.net.entity.CommonResponse;
import com.chat.login.entity.LoginResult;
import com.lorvevan.wukongim.WKIM;

/**
 * Sign-in and the user's name. A signed-in user (token, uid, name) is kept by WKConfig and the IM
 * key by the SDK's cmd manager, so both outlive the launch.
 */
public class LoginModel {
    /** The accounts signed in on this device (WKAccountHelper), which the user can switch between. */
    public static final String ACCOUNT_LIST_KEY = "account_list";

    /**
     * Private so that the holder's instance is the only one; LoginModelBinder builds it once, when
     * getInstance first loads the holder.
     */
    private LoginModel() {
    }

    private static class LoginModelBinder {
        final static LoginModel model = new LoginModel();
    }

    public static LoginModel getInstance() {
        return LoginModelBinder.model;
    }

    private LoginService service() {
        return RetrofitUtils.getInstance().create(LoginService.class);
    }

    /**
     * 200 and "" once the user is kept; else the server's status and message.
     */
    public void login(String username, String password, ICommonListener listener) {
        // The body is {username, password}, posted to user/login.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("username", username);
        jsonObject.put("password", password);
        RetrofitUtils.request(service().login(jsonObject), new IRequestResultListener<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // The listener's 200 comes last in this order because WKLoginActivity reads
                // WKConfig's user name right after it, so the user must already be saved.
                UserInfoEntity userInfo = new UserInfoEntity();
                userInfo.uid = result.uid;
                userInfo.name = result.name;
                userInfo.token = result.token;
                userInfo.phone = result.phone;
                WKConfig.getInstance().saveUserInfo(userInfo);
                // The account list keeps the username and password exactly as passed in, under
                // ACCOUNT_LIST_KEY, together with the uid and name from the reply.
                UserAccountData account = new UserAccountData();
                account.account = username;
                account.pwd = password;
                account.userUID = result.uid;
                account.userName = result.name;
                WKAccountHelper.getInstance().addItem(ACCOUNT_LIST_KEY, account);
                WKIM.getInstance().getCmdManager().setRsaPublicKey(result.rsa_public_key);
                // the stored friend groups, pinned conversations and groups catch up with the server
                WKCommonModel.getInstance().syncFriendGroups();
                WKCommonModel.getInstance().syncPinnedConversation();
                WKCommonModel.getInstance().getGroupsData();
                WKCommonModel.getInstance().updateMinioServers();
                listener.onResult(200, "");
            }

            @Override
            public void onFail(int code, String msg) {
                // Nothing is stored on failure; the server's code comes through unchanged and its
                // message goes through RetrofitUtils.message first.
                listener.onResult(code, RetrofitUtils.message(msg));
            }
        });
    }

    public void updateName(String name, ICommonListener listener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        RetrofitUtils.request(service().updateName(jsonObject), new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                // The name changes locally only after the server accepts it: the WKConfig user is
                // saved with it, and the matching account entry, looked up by uid, is written back
                // through addItem; a user with no entry in the list is skipped.
                UserInfoEntity userInfo = WKConfig.getInstance().getUserInfo();
                userInfo.name = name;
                WKConfig.getInstance().saveUserInfo(userInfo);
                UserAccountData account = WKAccountHelper.getInstance().getItemByUserUID(ACCOUNT_LIST_KEY, userInfo.uid);
                if (account != null) {
                    account.userName = name;
                    WKAccountHelper.getInstance().addItem(ACCOUNT_LIST_KEY, account);
                }
                listener.onResult(200, "");
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onResult(code, RetrofitUtils.message(msg));
            }
        });
    }
}
