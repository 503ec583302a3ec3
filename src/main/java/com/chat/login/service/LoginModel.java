package com.chat.login.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.common.WKCommonModel;
import com.chat.base.config.WKConfig;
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
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("username", username);
        jsonObject.put("password", password);
        RetrofitUtils.request(service().login(jsonObject), new IRequestResultListener<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                UserInfoEntity userInfo = new UserInfoEntity();
                userInfo.uid = result.uid;
                userInfo.name = result.name;
                userInfo.token = result.token;
                WKConfig.getInstance().saveUserInfo(userInfo);
                WKIM.getInstance().getCmdManager().setRsaPublicKey(result.rsa_public_key);
                // the stored friend groups, pinned conversations and groups catch up with the server
                WKCommonModel.getInstance().syncFriendGroups();
                WKCommonModel.getInstance().syncPinnedConversation();
                WKCommonModel.getInstance().getGroupsData();
                listener.onResult(200, "");
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onResult(code, WKCommonModel.message(msg));
            }
        });
    }

    public void updateName(String name, ICommonListener listener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        RetrofitUtils.request(service().updateName(jsonObject), new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                UserInfoEntity userInfo = WKConfig.getInstance().getUserInfo();
                userInfo.name = name;
                WKConfig.getInstance().saveUserInfo(userInfo);
                listener.onResult(200, "");
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onResult(code, WKCommonModel.message(msg));
            }
        });
    }
}
