/*
 * Launch screen that finds the chat server for an invite code, tests the listed hosts at once,
 * then routes the user to the agreement dialog, profile completion, login or the main tabs.
 * initView takes the code from a string resource or from the stored preference. getServerAndTest
 * turns the code into a host list through getDomainByInviteCode, races testHost probes with a
 * five-second cap, and stores the winning host as the API base before loading config and syncing
 * data. Suspend wrappers around callback-style model calls let these steps run in order inside
 * lifecycleScope. isAgree and isLoading matter on the no-code path, where gotoApp may run before
 * the domain lookup answers and has to wait for it.
 */
package com.lorvevan.im

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.chat.base.FlavorName
import com.chat.base.WKBaseApplication
import com.chat.base.base.WKBaseActivity
import com.chat.base.common.WKCommonModel
import com.chat.base.config.WKApiConfig
import com.chat.base.config.WKConfig
import com.chat.base.config.WKSharedPreferencesUtil
import com.chat.base.entity.WKAPPConfig
import com.chat.base.net.ChatHostAutoSwitchInterceptor
import com.chat.base.net.ICommonListener
import com.chat.base.net.OkHttpUtils
import com.chat.base.ui.Theme
import com.chat.base.ui.components.NormalClickableContent
import com.chat.base.ui.components.NormalClickableSpan
import com.chat.base.utils.FlavorHelper
import com.chat.base.utils.WKDialogUtils
import com.chat.find.WKFind
import com.chat.find.entity.WkFindConfig
import com.chat.login.entity.Domain
import com.chat.login.entity.InviteDomainData
import com.chat.login.ui.PerfectUserInfoActivity
import com.chat.login.ui.WKLoginActivity
import com.chat.op.WKAppWakeAdapter
import com.chat.op.WKOpApplication
import com.chat.op.WKOpManager
import com.chat.uikit.TabActivity
import com.google.gson.Gson
import com.lorvevan.im.databinding.ActivityMainBinding
import com.lorvevan.im.service.MainContract
import com.lorvevan.im.service.MainModel
import com.lorvevan.im.service.MainPresenter
import com.lorvevan.wukongim.WKIM
import io.sentry.android.core.SentryLogcatAdapter
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Response

/**
 * Implements MainContract.MainView, so the presenter's answers arrive in setUsage,
 * setFindTabStatus and showError.
 */
class MainActivity : WKBaseActivity<ActivityMainBinding>(),
    MainContract.MainView {

    private var presenter: MainPresenter? = null
    /**
     * Handed to WKOpManager in opWakeUp. onDestroy sets it to null and opWakeUp asserts non-null,
     * so wake-up handling only works while the activity is alive.
     */
    private var wakeUpAdapter: WKAppWakeAdapter? = WKAppWakeAdapter()

    override fun getViewBinding() = ActivityMainBinding.inflate(layoutInflater)

    override fun initPresenter() {
        presenter = MainPresenter(this)
    }

    /**
     * A reused activity keeps the new intent as its own and runs the wake-up handling on it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        opWakeUp()
    }

    override fun onDestroy() {
        super.onDestroy()
        wakeUpAdapter = null
    }

    override fun initView() {
        super.initView()
        Theme.setTheme("light")
        opWakeUp()
        // The resource code is always written to fixed_inviteCode, even when it is empty. Only an
        // empty resource code falls back to the inviteCode that an earlier getServerAndTest saved.
        var inviteCode = getString(R.string.inviteCode)
        WKSharedPreferencesUtil.getInstance().putSP("fixed_inviteCode", inviteCode)
        if (TextUtils.isEmpty(inviteCode)) {
            inviteCode = WKSharedPreferencesUtil.getInstance().getSP("inviteCode")
        }
        // Example: empty resource code and stored code "ab" calls getServerAndTest("ab"). If both
        // are empty, the no-code branch below runs instead.
        if (inviteCode.isNotEmpty()) {
            getServerAndTest(inviteCode)
        } else {
            // isAgree false keeps the lookup callback from navigating before gotoApp has run once.
            // isLoading true makes gotoApp wait for that callback instead of opening login.
            isAgree = false
            if (FlavorHelper.needGround()) {
                isLoading = true
                lifecycleScope.launch {
                    // The returned domain is ignored here. With an empty code, the callback stores
                    // the default domain code and, if gotoApp is already waiting, ends the wait.
                    getDomainByInviteCode(inviteCode)
                }
            }
            // With no token, gotoApp sets isAgree, sees isLoading and only shows the popup. The
            // lookup callback later clears isLoading and calls gotoApp again, which then opens
            // login.
            showAgreementOrGotoApp()
        }
    }

    private fun getServerAndTest(inviteCode: String) {
        lifecycleScope.launch {
            loadingPopup.setTitle(getString(R.string.connecting_server)).show()
            // Suspends until the standby invite list answers. A null domain means the response
            // failed to parse or no entry carries this code.
            val domain = getDomainByInviteCode(inviteCode)
            val chatServerList = domain?.urls
            if (domain == null || chatServerList.isNullOrEmpty()) {
                loadingPopup.dismiss()
                // Choosing index 1 starts a fresh attempt with the same code. Any other choice
                // closes the activity.
                showDialog(getString(R.string.connect_server_fail)) { index ->
                    if (index == 1) getServerAndTest(inviteCode)
                    else finish()
                }
                return@launch
            }
            SentryLogcatAdapter.w("MainActivity", "urls: $chatServerList")
            // The first listed host becomes the base URL before testing. The stored value is
            // usable even if every probe fails. A winning host replaces it below.
            ChatHostAutoSwitchInterceptor.setChatServerHosts(chatServerList)
            WKApiConfig.initBaseURLIncludeIP(chatServerList[0])
            WKSharedPreferencesUtil.getInstance().putSP("api_base_url", chatServerList[0])
            // Saving the matched code here lets the next launch without a built-in code reuse it
            // in initView.
            WKSharedPreferencesUtil.getInstance().putSP("inviteCode", domain.code)
            WKSharedPreferencesUtil.getInstance().putSP("domainName", domain.name)
            // Each host gets its own probe on the IO dispatcher, and all probes start together, so
            // total wait is bounded by the slowest needed, not the sum.
            val deferredResults: List<Deferred<String?>> = chatServerList.map { host ->
                async(Dispatchers.IO) {
                    testHost(host)
                }
            }
            loadingPopup.setTitle("正在测试服务器")
            // The first host that answers wins; null if none answers within 5 seconds
            val fastestUrl = select<String?> {
                deferredResults.forEach { deferred ->
                    deferred.onAwait {
                        it
                    }
                }
                onTimeout(5000L) {
                    null
                }
            }
            // Cancelling the losers also cancels their HTTP calls through invokeOnCancellation in
            // testHost. After a timeout this stops every probe.
            deferredResults.forEach { deferred ->
                deferred.cancel()
            }
            SentryLogcatAdapter.w("MainActivity", "fastestUrl: $fastestUrl")
            // Reached on timeout, because testHost only ever completes with a host, never with
            // null.
            if (fastestUrl == null) {
                loadingPopup.dismiss()
                showDialog("测试服务器失败，点击确定重试") { index ->
                    if (index == 1) getServerAndTest(inviteCode)
                    else finish()
                }
                return@launch
            }
            // Overwrites the first-host value saved above with the host that answered first.
            WKSharedPreferencesUtil.getInstance().putSP("api_base_url", fastestUrl)
            WKApiConfig.initBaseURLIncludeIP(fastestUrl)
            // Awaited so the config request finishes before the steps below. The returned config
            // is not used here.
            getAppConfig()
            // The find-tab fetch and the four sync calls need a logged-in session, so they run
            // only when a token is stored.
            if (!TextUtils.isEmpty(WKConfig.getInstance().token)) {
                getFindTabStatus()?.let { setFindTabStatus(it) }
                // the stored friend groups, pinned conversations and groups catch up with the server
                WKCommonModel.getInstance().syncFriendGroups()
                WKCommonModel.getInstance().syncPinnedConversation()
                WKCommonModel.getInstance().getGroupsData()
                WKCommonModel.getInstance().updateMinioServers()
            }
            // Navigation may call finish before the popup is dismissed on the next line.
            showAgreementOrGotoApp()
            loadingPopup.dismiss()
        }
    }

    /**
     * show_agreement_dialog is cleared only when the user agrees in showDialog. After that, every
     * launch goes straight to gotoApp.
     */
    private fun showAgreementOrGotoApp() {
        if (WKSharedPreferencesUtil.getInstance().getBoolean("show_agreement_dialog")) {
            showDialog()
        } else gotoApp()
    }

    /**
     * Routes by login state. With a token: missing name opens PerfectUserInfoActivity, missing RSA
     * key opens login, otherwise TabActivity opens, and the activity finishes. Without a token it
     * opens login, unless a domain lookup is still pending.
     */
    fun gotoApp() {
        if (FlavorName.HAIGE.value == BuildConfig.FLAVOR) {
            // Only the HAIGE flavor initialises the op module, and it does so before any
            // navigation.
            WKOpApplication.getInstance().init()
        }
        if (!TextUtils.isEmpty(WKConfig.getInstance().token)) {
            if (TextUtils.isEmpty(WKConfig.getInstance().userInfo.name)) {
                startActivity(Intent(this, PerfectUserInfoActivity::class.java))
            } else {
                // A logged-in user with a name is still sent back to login when the IM command
                // manager holds no RSA public key.
                val rsaPublicKey = WKIM.getInstance().cmdManager.rsaPublicKey
                if (TextUtils.isEmpty(rsaPublicKey)) {
                    val intent = Intent(this@MainActivity, WKLoginActivity::class.java)
                    // Passes the caller's from extra on to the login screen, with 0 when it is
                    // absent.
                    intent.putExtra("from", getIntent().getIntExtra("from", 0))
                    startActivity(intent)
                } else startActivity(Intent(this, TabActivity::class.java))
            }
            finish()
        } else {
            // Marks that gotoApp has run, so the lookup callback knows it may call gotoApp again.
            isAgree = true
            // While the lookup is pending, only the popup shows and the activity stays open.
            // getDomainByInviteCode dismisses it and re-enters here with isLoading false.
            if (isLoading) loadingPopup.show()
            else {
                val intent = Intent(this@MainActivity, WKLoginActivity::class.java)
                intent.putExtra("from", getIntent().getIntExtra("from", 0))
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Starts true and is set false only on the no-code path in initView. It is set back to true
     * once gotoApp runs without a token.
     */
    private var isAgree = true
    /**
     * True only between starting the no-code domain lookup and its callback.
     */
    private var isLoading = false

    override fun hideLoading() {
    }

    /**
     * Any presenter error leads to the same agreement-or-continue routing. msg is ignored.
     */
    override fun showError(msg: String?) {
        handleGoMainPage()
    }

    override fun setUsage(status: Int) {
        // Saved under the usage key.
        WKSharedPreferencesUtil.getInstance().putInt("usage", status)
    }

    /**
     * Hands the fetched config to WKFind for storage.
     */
    override fun setFindTabStatus(result: WkFindConfig) {
        WKFind.getInstance().saveFindConfig(result)
    }

    /**
     * Same decision as showAgreementOrGotoApp, reached from showError.
     */
    private fun handleGoMainPage() {
        if (WKSharedPreferencesUtil.getInstance().getBoolean("show_agreement_dialog"))
            showDialog()
        else gotoApp()
    }

    /**
     * Builds the consent text once and turns each known phrase into a blue clickable span. A
     * phrase missing from dialog_content gives indexOf -1 and gets no link.
     */
    private fun showDialog() {
        val dialogContent = getString(R.string.dialog_content)
        val ssb = SpannableStringBuilder()
        ssb.append(dialogContent)
        var index = dialogContent.indexOf(getString(R.string.main_user_agreement))
        if (index >= 0) {
            ssb.setSpan(
                NormalClickableSpan(
                    true,
                    ContextCompat.getColor(this, R.color.blue),
                    NormalClickableContent(NormalClickableContent.NormalClickableTypes.Other, ""),
                    object : NormalClickableSpan.IClick {
                        override fun onClick(view: View) {
                            // The HAIGE and HEXIN flavors load the agreement from a URL resource.
                            // Other flavors show built-in text selected by the key yhxy.
                            if (FlavorName.HAIGE.value == BuildConfig.FLAVOR || FlavorName.HEXIN.value == BuildConfig.FLAVOR) {
                                showWebView(getString(R.string.user_agreement_url))
                            } else {
                                showWebViewText("yhxy")
                            }
                        }

                    }
                ), index, index + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The same index variable is reused for each phrase. Every lookup searches the whole
        // dialog_content from the start.
        index = dialogContent.indexOf(getString(R.string.main_privacy_policy))
        if (index >= 0) {
            ssb.setSpan(
                NormalClickableSpan(
                    true,
                    ContextCompat.getColor(this, R.color.blue),
                    NormalClickableContent(NormalClickableContent.NormalClickableTypes.Other, ""),
                    object : NormalClickableSpan.IClick {
                        override fun onClick(view: View) {
                            // Same flavor split as the agreement link, using the privacy URL
                            // resource or the key yszc.
                            if (FlavorName.HAIGE.value == BuildConfig.FLAVOR || FlavorName.HEXIN.value == BuildConfig.FLAVOR) {
                                showWebView(getString(R.string.privacy_policy_url))
                            } else {
                                showWebViewText("yszc")
                            }
                        }
                    }
                ), index, index + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // From here on, each span length comes from its phrase resource, so the link covers
        // exactly the matched phrase.
        index = dialogContent.indexOf(getString(R.string.main_privacy_bugly))
        if (index >= 0) {
            ssb.setSpan(
                NormalClickableSpan(
                    true,
                    ContextCompat.getColor(this, R.color.blue),
                    NormalClickableContent(NormalClickableContent.NormalClickableTypes.Other, ""),
                    object : NormalClickableSpan.IClick {
                        override fun onClick(view: View) {
                            // Opens the privacy page of the third-party SDK named by this phrase.
                            // The following blocks follow the same pattern, one per SDK phrase.
                            showWebView("https://privacy.qq.com/document/preview/fc748b3d96224fdb825ea79e132c1a56")
                        }
                    }
                ), index, index + getString(R.string.main_privacy_bugly).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        index = dialogContent.indexOf(getString(R.string.main_privacy_opush))
        if (index >= 0) {
            ssb.setSpan(
                NormalClickableSpan(
                    true,
                    ContextCompat.getColor(this, R.color.blue),
                    NormalClickableContent(NormalClickableContent.NormalClickableTypes.Other, ""),
                    object : NormalClickableSpan.IClick {
                        override fun onClick(view: View) {
                            showWebView("https://open.oppomobile.com/new/developmentDoc/info?id=11228")
                        }
                    }
                ), index, index + getString(R.string.main_privacy_opush).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        index = dialogContent.indexOf(getString(R.string.main_privacy_vivo))
        if (index >= 0) {
            ssb.setSpan(
                NormalClickableSpan(
                    true,
                    ContextCompat.getColor(this, R.color.blue),
                    NormalClickableContent(NormalClickableContent.NormalClickableTypes.Other, ""),
                    object : NormalClickableSpan.IClick {
                        override fun onClick(view: View) {
                            showWebView("https://dev.vivo.com.cn/documentCenter/doc/878")
                        }
                    }
                ), index, index + getString(R.string.main_privacy_vivo).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        index = dialogContent.indexOf(getString(R.string.main_privacy_xiaomi))
        if (index >= 0) {
            ssb.setSpan(
                NormalClickableSpan(
                    true,
                    ContextCompat.getColor(this, R.color.blue),
                    NormalClickableContent(NormalClickableContent.NormalClickableTypes.Other, ""),
                    object : NormalClickableSpan.IClick {
                        override fun onClick(view: View) {
                            showWebView("https://dev.mi.com/console/doc/detail?pId=1822")
                        }
                    }
                ), index, index + getString(R.string.main_privacy_xiaomi).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        index = dialogContent.indexOf(getString(R.string.main_privacy_sdk))
        if (index >= 0) {
            ssb.setSpan(
                NormalClickableSpan(
                    true,
                    ContextCompat.getColor(this, R.color.blue),
                    NormalClickableContent(NormalClickableContent.NormalClickableTypes.Other, ""),
                    object : NormalClickableSpan.IClick {
                        override fun onClick(view: View) {
                            showWebView("https://developer.huawei.com/consumer/cn/doc/development/graphics-Guides/sdk-data-security-0000001050700772")
                        }
                    }
                ), index, index + getString(R.string.main_privacy_sdk).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        index = dialogContent.indexOf(getString(R.string.main_privacy_techen))
        if (index >= 0) {
            ssb.setSpan(
                NormalClickableSpan(
                    true,
                    ContextCompat.getColor(this, R.color.blue),
                    NormalClickableContent(NormalClickableContent.NormalClickableTypes.Other, ""),
                    object : NormalClickableSpan.IClick {
                        override fun onClick(view: View) {
                            showWebView("https://rule.tencent.com/rule/preview/1c4e2b4b-d0f6-4a75-a5c6-1cfce00a390d")
                        }
                    }
                ), index, index + getString(R.string.main_privacy_techen).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        index = dialogContent.indexOf(getString(R.string.main_privacy_sentry))
        if (index >= 0) {
            ssb.setSpan(
                NormalClickableSpan(
                    true,
                    ContextCompat.getColor(this, R.color.blue),
                    NormalClickableContent(NormalClickableContent.NormalClickableTypes.Other, ""),
                    object : NormalClickableSpan.IClick {
                        override fun onClick(view: View) {
                            showWebView("https://sentry.io/privacy/")
                        }
                    }
                ), index, index + getString(R.string.main_privacy_sentry).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The buttons are disagree and agree. Index 1 is agree, and any other index closes the
        // activity.
        WKDialogUtils.getInstance().showDialog(
            this, getString(R.string.dialog_title), ssb, false,
            getString(R.string.disagree), getString(R.string.agree), 0, 0
        ) { index ->
            if (index == 1) {
                // Clearing the flag first makes later launches skip the dialog. The base
                // application is initialised only after consent, and navigation follows.
                WKSharedPreferencesUtil.getInstance().putBoolean("show_agreement_dialog", false)
                WKBaseApplication.getInstance()
                    .init(WKBaseApplication.getInstance().packageName, WKBaseApplication.getInstance().application)
                gotoApp()
            } else {
                finish()
            }
        }
    }


    /**
     * Fetches the standby invite list and resumes with the domain whose code equals inviteCode.
     * Resumes with null when parsing fails or no entry matches.
     */
    private suspend fun getDomainByInviteCode(inviteCode: String): Domain?{
        return suspendCoroutine { continuation ->
            WKCommonModel.getInstance().getStandbyInvite(object : ICommonListener {
                override fun onResult(code: Int, msg: String?) {
                    // A malformed or null response body becomes null instead of throwing, so every
                    // path below still resumes the coroutine.
                    val domainData = runCatching { Gson().fromJson(msg, InviteDomainData::class.java) }.getOrNull()
                    var tmpInviteCode = inviteCode
                    // With an empty code, and when FlavorHelper.needGround() is true, the default
                    // domain's code is used for the match. Example: default_domain "x" selects the
                    // entry whose code is "x" and stores "x" as fixed_inviteCode.
                    if (TextUtils.isEmpty(tmpInviteCode)
                        && FlavorHelper.needGround()
                    ) {
                        val defaultDomain = domainData?.default_domain
                        tmpInviteCode = defaultDomain ?: ""
                        if (defaultDomain != null) {
                            WKSharedPreferencesUtil.getInstance()
                                .putSP("fixed_inviteCode", tmpInviteCode)
                        }
                        // Completes a gotoApp that was left waiting: the popup is dismissed, and
                        // gotoApp runs again only if it already ran once.
                        if (isLoading) {
                            loadingPopup.dismiss()
                            isLoading = false
                            if (isAgree) gotoApp()
                        }
                    }
                    // Only the first matching entry is used. A code found in no entry gives null,
                    // and getServerAndTest then shows its failure dialog.
                    val domain = domainData?.domains?.firstOrNull { it.code == tmpInviteCode }
                    continuation.resume(domain)
                }
            })
        }
    }

    /**
     * Resumes with the host itself when GET on the host's check path returns a 2xx status.
     * Failures and non-2xx answers do not resume, so only the caller's cancellation or timeout
     * ends the wait.
     */
    suspend fun testHost(host:String): String? {
        return suspendCancellableCoroutine { continuation ->
            val httpUrl = host.toHttpUrl().newBuilder().addEncodedPathSegments("check").build()

            val request = okhttp3.Request.Builder().url(httpUrl).build()
            val call = OkHttpUtils.getInstance().okHttpClient.newCall(request)
            // Ties the HTTP call to the coroutine, so the cancellation in getServerAndTest also
            // aborts requests still in flight.
            continuation.invokeOnCancellation {
                call.cancel()
            }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    SentryLogcatAdapter.w("MainActivity", "url: $httpUrl, onFailure: $e")
                }

                override fun onResponse(call: Call, response: Response) {
                    // The round trip time is only logged, not used to choose a host.
                    val roundTrip = response.receivedResponseAtMillis - response.sentRequestAtMillis
                    SentryLogcatAdapter.w("MainActivity", "url: $httpUrl, onResponse: $roundTrip")
                    // isActive stops a resume after the select has already picked another host and
                    // cancelled this probe.
                    if (continuation.isActive && response.isSuccessful) {
                        continuation.resume(host)
                    }
                    // The body is closed on every response, success or not, so the connection is
                    // released.
                    response.close()
                }
            })
        }
    }

    /**
     * Suspends until MainModel reports the usage status.
     */
    private suspend fun getUsages(): Int {
        return suspendCoroutine { continuation ->
            MainModel.getInstance()
                .getUsage(object : MainModel.IUsageListener {
                    override fun onResult(status: Int) {
                        continuation.resume(status)
                    }

                })
        }
    }

    /**
     * The listener must answer exactly once, because suspendCoroutine throws on a second resume
     * and never continues without one.
     */
    private suspend fun getAppConfig(): WKAPPConfig? {
        return suspendCoroutine { continuation ->
            WKCommonModel.getInstance().getAppConfig(object : WKCommonModel.IAppConfig {
                override fun onResult(code: Int, msg: String?, config: WKAPPConfig?) {
                    continuation.resume(config)
                }

            })
        }
    }

    private suspend fun getFindTabStatus(): WkFindConfig? {
        // Same single-callback rule as getAppConfig. A null config is passed through to the
        // caller, which then keeps the stored one.
        return suspendCoroutine { continuation ->
            MainModel.getInstance()
                .getFindTabStatus(object : MainModel.IFindTabStatusListener {
                    override fun onResult(config: WkFindConfig?) {
                        continuation.resume(config)
                    }

                })
        }
    }

    fun opWakeUp() {
        if (FlavorName.HAIGE.value == BuildConfig.FLAVOR) {
            // Reads the activity's current intent for wake-up jump data. Only the HAIGE flavor
            // handles it.
            //系统唤醒跳转 解析跳转数据
            WKOpManager.getWakeUp(intent, wakeUpAdapter!!)
        }
    }

}
