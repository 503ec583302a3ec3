/*
 * Forwards AppInfo request outcomes to an IApp: success as code 200 with an empty message, failure
 * with its code and message.
 */
package com.chat.base.app

import com.chat.base.entity.AppInfo
import com.chat.base.net.IRequestResultListener

class AppInfoResultListener(private val iApp: WKAppModel.IApp) : IRequestResultListener<AppInfo> {
    override fun onSuccess(result: AppInfo?) {
        // A null success result is dropped, so iApp is never called.
        if (result==null){
            return
        }
        iApp.onResult(200,"",result)
    }

    override fun onFail(code: Int, msg: String?) {
        iApp.onResult(code,msg,null)
    }
}
