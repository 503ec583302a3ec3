/*
 * Maps each withdrawal audit state to Android string and color resources for its label, action
 * button and remark.
 */
package com.chat.uikit.wallet.data

import com.chat.uikit.R

enum class WithdrawAuditStatus(
    val nameRes: Int,
    val colorRes: Int,
    val buttonTextRes: Int,
    val buttonColorRes: Int,
    val remarkRes: Int,
) {
    /**
     * Pending reuses its status label as the button text, with its own button color.
     */
    PENDING(
        R.string.withdraw_audit_pending,
        R.color.ps_color_33,
        R.string.withdraw_audit_pending,
        R.color.ps_color_ba3,
        R.string.withdraw_remark_pending,
    ),
    APPROVED(
        R.string.withdraw_audit_approved,
        R.color.ps_color_20c064,
        R.string.withdraw_code_reset,
        R.color.ps_color_20c064,
        R.string.withdraw_remark_approved,
    ),
    /**
     * Rejected shares Approved's button text and color; only the label, label color and remark
     * differ.
     */
    REJECTED(
        R.string.withdraw_audit_rejected,
        R.color.ps_color_fa632d,
        R.string.withdraw_code_reset,
        R.color.ps_color_20c064,
        R.string.withdraw_remark_rejected,
    ),
}
