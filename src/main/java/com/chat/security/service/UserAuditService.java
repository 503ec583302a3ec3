/*
 * Implements IUserAuditService against SecurityService's user/audits endpoints. One call asks
 * whether an audit of a type is pending for a uid; the other files a new audit.
 */
package com.chat.security.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.base.WKBaseModel;
import com.chat.base.net.ICommonListener;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.service.IUserAuditService;

/**
 * The user's audits on the server.
 */
public class UserAuditService extends WKBaseModel implements IUserAuditService {
    @Override
    public void getAuditsBase(String uid, String type, IAuditResult result) {
        request(createService(SecurityService.class).getAudits(uid, type), new IRequestResultListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject reply) {
                // A reply without pending reads as false through fastjson's getBooleanValue.
                result.onResult(reply.getBooleanValue("pending"));
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed request is also reported as false, so the caller gets the same answer
                // for a failure as for nothing pending.
                result.onResult(false);
            }
        });
    }

    @Override
    public void auditsBase(String uid, String type, String extra, ICommonListener listener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("type", type);
        jsonObject.put("extra", extra);
        // The result reaches the listener through requestCommon.
        requestCommon(createService(SecurityService.class).addAudit(jsonObject), listener);
    }
}
