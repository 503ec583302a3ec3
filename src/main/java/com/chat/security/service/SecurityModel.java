package com.chat.security.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.base.WKBaseModel;
import com.chat.base.net.ICommonListener;

/**
 * Destroying the signed-in user's account.
 */
public class SecurityModel extends WKBaseModel {
    public void destroyAccount(String code, ICommonListener listener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", code);
        requestCommon(createService(SecurityService.class).destroyAccount(jsonObject), listener);
    }

    /** Has the server send the user the code that destroys the account. */
    public void sendDestroyCode(ICommonListener listener) {
        requestCommon(createService(SecurityService.class).sendDestroyCode(), listener);
    }
}
