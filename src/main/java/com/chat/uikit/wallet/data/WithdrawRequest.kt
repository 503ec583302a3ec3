/*
 * Request body for a withdrawal; fastjson serializes paymentType as payment_type.
 */
package com.chat.uikit.wallet.data

import com.alibaba.fastjson.annotation.JSONField
import java.math.BigDecimal

data class WithdrawRequest(
    @JSONField(name = "payment_type")
    val paymentType: String,
    val amount: BigDecimal
)
