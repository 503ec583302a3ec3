/*
 * Withdrawal overview: the balance plus, for each of WeChat, Alipay and USDT, a nullable payment
 * code, audit status and remark; only USDT also carries an address.
 */
package com.chat.uikit.wallet.data

data class WithdrawInfo(
    val balance: String,

    val wechatPaymentCode: String?,
    val alipayPaymentCode: String?,
    val usdtPaymentCode: String?,
    val usdtPaymentAddress: String?,

    val wechatPaymentCodeAuditStatus: WithdrawAuditStatus?,
    val alipayPaymentCodeAuditStatus: WithdrawAuditStatus?,
    val usdtPaymentCodeAuditStatus: WithdrawAuditStatus?,

    val wechatPaymentCodeAuditRemark: String?,
    val alipayPaymentCodeAuditRemark: String?,
    val usdtPaymentCodeAuditRemark: String?,
)
