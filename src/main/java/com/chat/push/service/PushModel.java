/*
 * Posts the device token, bundle id and device type to user/device_token for the signed-in user.
 * The request is fire-and-forget: a success does nothing and a failure is only logged, so the
 * caller never learns the outcome.
 */
package com.chat.push.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.RetrofitUtils;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.utils.WKLogUtils;

/**
 * Tells the server the device token under which the signed-in user gets pushes.
 */
public class PushModel {
    /**
     * Reached only through getInstance, whose holder class builds the one instance on first use.
     */
    private PushModel() {
    }

    private static class PushModelBinder {
        final static PushModel model = new PushModel();
    }

    public static PushModel getInstance() {
        return PushModelBinder.model;
    }

    public void registerDeviceToken(String token, String bundleID, String deviceType) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("device_token", token);
        jsonObject.put("bundle_id", bundleID);
        jsonObject.put("device_type", deviceType);
        RetrofitUtils.request(RetrofitUtils.getInstance().create(PushService.class).registerDeviceToken(jsonObject), new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
            }

            @Override
            public void onFail(int code, String msg) {
                // Logged with the method name, code and message; nothing is retried.
                WKLogUtils.e("PushModel", "registerDeviceToken: " + code + " " + msg);
            }
        });
    }
}
