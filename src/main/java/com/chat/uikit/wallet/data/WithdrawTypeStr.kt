/*
 * Payment channels, each carrying its lowercase string in type.
 */
package com.chat.uikit.wallet.data

enum class WithdrawTypeStr(val type: String) {
    WECHAT("wechat"),
    ALIPAY("alipay"),
    USDT("usdt")
}
