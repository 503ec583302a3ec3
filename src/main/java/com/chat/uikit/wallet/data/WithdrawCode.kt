/*
 * Payment code for one withdrawal channel; fastjson maps each property to its snake_case JSON key.
 */
package com.chat.uikit.wallet.data

import com.alibaba.fastjson.annotation.JSONField

data class WithdrawCode(
    @JSONField(name = "payment_type")
    val paymentType: String,
    @JSONField(name = "payment_code")
    val paymentCode: String,
    @JSONField(name = "payment_address")
    val paymentAddress: String,
)
