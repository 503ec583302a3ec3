/*
 * Holds two result callbacks, each passing a code, a message and an AppInfo or AuthInfo.
 */
package com.chat.base.app

import com.chat.base.entity.AppInfo
import com.chat.base.entity.AuthInfo

class WKAppModel {

    interface IApp {
        fun onResult(code: Int, msg: String?, appInfo: AppInfo?)
    }

    interface IAuth {
        fun onResult(code: Int, msg: String?, authInfo: AuthInfo?)
    }
}
