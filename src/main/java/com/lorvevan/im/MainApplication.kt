package com.lorvevan.im

import android.app.Application
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.chat.base.WKBaseApplication
import com.chat.base.config.WKApiConfig
import com.chat.base.config.WKSharedPreferencesUtil
import com.chat.base.net.OkHttpUtils
import com.chat.base.utils.WKFileUtils
import com.chat.login.WKLoginApplication
import com.chat.op.WKOpApplication
import com.chat.push.WKPushApplication
import com.chat.security.WKSecurityApplication
import com.chat.uikit.WKUIKitApplication
import com.lorvevan.wukongim.WKIMApplication
import java.io.File
import java.io.InputStream

/**
 * The app's start: the base module learns the Application, the API base URL of the last launch
 * comes back, and what needs the user's consent starts once it has been given (MainActivity asks).
 * Pictures load through the app's one HTTP client; a crash leaves its stack trace in wkCrash.
 */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        val base = WKBaseApplication.getInstance()
        base.packageName = packageName
        base.application = this
        Glide.get(this).registry.replace(GlideUrl::class.java, InputStream::class.java,
            OkHttpUrlLoader.Factory(OkHttpUtils.getInstance().okHttpClient))
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            File(WKFileUtils.getInstance().getNormalFileSavePath("wkCrash"), "${System.currentTimeMillis()}.log")
                .writeText("${thread.name}\n${e.stackTraceToString()}")
            previous?.uncaughtException(thread, e)
        }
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

    companion object {
        /** The handler that was there before the app's, which gets each crash after it. */
        private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
    }
}
