/*
 * Both calls build a Retrofit service and hand its Observable to RetrofitUtils.request. Each turns
 * the outcome into one callback: getUsage answers a status, and getFindTabStatus answers a config.
 * One instance is shared through getInstance.
 */
package com.lorvevan.im.service

import com.chat.base.entity.UsageBean
import com.chat.base.net.IRequestResultListener
import com.chat.base.net.RetrofitUtils
import com.chat.find.entity.WkFindConfig

/**
 * The launch screen's server calls. Each listener is answered once; a failure answers the
 * empty value.
 */
class MainModel private constructor() {

    interface IUsageListener {
        fun onResult(status: Int)
    }

    interface IFindTabStatusListener {
        fun onResult(config: WkFindConfig?)
    }

    /**
     * A new service is created on each call rather than kept.
     */
    private fun service() = RetrofitUtils.getInstance().create(MainService::class.java)

    fun getUsage(listener: IUsageListener) {
        RetrofitUtils.request(service().getUsage(), object : IRequestResultListener<UsageBean> {
            override fun onSuccess(result: UsageBean) = listener.onResult(result.status)
            // A failure reports status 0, whatever its code or message.
            override fun onFail(code: Int, msg: String?) = listener.onResult(0)
        })
    }

    fun getFindTabStatus(listener: IFindTabStatusListener) {
        RetrofitUtils.request(service().getFindTabStatus(), object : IRequestResultListener<WkFindConfig> {
            override fun onSuccess(result: WkFindConfig) = listener.onResult(result)
            // Null is how the caller tells a failure from a config.
            override fun onFail(code: Int, msg: String?) = listener.onResult(null)
        })
    }

    companion object {
        private val instance = MainModel()

        @JvmStatic
        fun getInstance() = instance
    }
}
