package com.lorvevan.im

import android.app.Application
import com.chat.base.WKBaseApplication
import com.chat.base.config.WKApiConfig
import com.chat.base.config.WKSharedPreferencesUtil
import com.chat.login.WKLoginApplication
import com.chat.op.WKOpApplication
import com.chat.push.WKPushApplication
import com.chat.security.WKSecurityApplication
import com.chat.uikit.WKUIKitApplication
import com.lorvevan.wukongim.WKIMApplication

/**
 * The app's start: the base module learns the Application, the API base URL of the last launch
 * comes back, and what needs the user's consent starts once it has been given (MainActivity asks).
 */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        val base = WKBaseApplication.getInstance()
        base.packageName = packageName
        base.application = this
        WKIMApplication.getInstance().init(this)
        WKApiConfig.initBaseURLIncludeIP(WKSharedPreferencesUtil.getInstance().getSP("api_base_url"))
        WKOpApplication.getInstance().preInit(this)
        WKLoginApplication.getInstance().init(this)
        WKUIKitApplication.getInstance().init(this)
        WKPushApplication.getInstance().init(this)
        WKSecurityApplication.getInstance().init()
        if (!WKSharedPreferencesUtil.getInstance().getBoolean("show_agreement_dialog")) {
            base.init(packageName, this)
        }
    }
}
