/*
 * One withdrawal record read by fastjson, with snake_case keys mapped and the payment type and
 * status parsed as enums.
 */
package com.chat.uikit.wallet.data

import com.alibaba.fastjson.annotation.JSONField

data class WithdrawDetail(
    val id: Long,
    @JSONField(name = "created_at")
    val createdAt: Long,
    @JSONField(name = "updated_at")
    val updatedAt: Long,
    @JSONField(name = "payment_type")
    val paymentType: WithdrawPlatform,
    val amount: String,
    val status: WithdrawAuditStatus,
    val remark: String?,
)
