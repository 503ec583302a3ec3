package com.lorvevan.im.service

import com.chat.find.entity.WkFindConfig

/**
 * What the launch screen shows of the main calls.
 */
interface MainContract {
    interface MainView {
        fun hideLoading()
        fun showError(msg: String?)
        fun setUsage(status: Int)
        fun setFindTabStatus(result: WkFindConfig)
    }
}
