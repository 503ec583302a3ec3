/*
 * Forwards AuthInfo request outcomes to an IAuth: success as code 200 with an empty message,
 * failure with its code and message.
 */
package com.chat.base.app

import com.chat.base.entity.AuthInfo
import com.chat.base.net.IRequestResultListener

class AuthCodeResultListener(private val iAuth: WKAppModel.IAuth) :
    IRequestResultListener<AuthInfo> {

    override fun onSuccess(result: AuthInfo?) {
        // A null success result ends here silently, without calling iAuth.
        if (result == null) {
            return
        }
        iAuth.onResult(200, "", result)
    }

    override fun onFail(code: Int, msg: String?) {
        iAuth.onResult(code, msg, null)
    }
}
