package com.chat.base.service;

import com.chat.base.net.ICommonListener;

/**
 * The user's audits (type "unregister": a request to destroy the account).
 */
public interface IUserAuditService {
    interface IAuditResult {
        void onResult(boolean pending);
    }

    /** Answers whether an audit of the type is pending for the user. */
    void getAuditsBase(String uid, String type, IAuditResult result);

    /** Submits an audit of the type; 200 once it is pending. */
    void auditsBase(String uid, String type, String extra, ICommonListener listener);
}
