/*
 * Lists the withdrawal channels, each with the string resource that names it.
 */
package com.chat.uikit.wallet.data

import com.chat.uikit.R

enum class WithdrawPlatform(
    val nameRes: Int,
) {
    WECHAT(R.string.withdraw_to_wechat),
    ALIPAY(R.string.withdraw_to_alipay),
    USDT(R.string.withdraw_to_usdt),
}
