/*
 * Lets the user withdraw an amount from the wallet through a chosen payout method and validates
 * each step before calling the shared WalletViewModel. onViewCreated shows either the WeChat and
 * Alipay options or the USDT option, restricts the amount field through WithdrawInputFilter, and
 * wires the withdraw button. On click, the balance from the view model's cached withdraw info is
 * checked first, then the typed amount, the configured minimum and the chosen method's audit
 * status. Only after the user confirms a final dialog does it call withdraw and report the outcome
 * in a dialog.
 */
package com.chat.uikit.wallet.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.chat.base.config.WKConfig
import com.chat.base.utils.FlavorHelper
import com.chat.base.utils.WKDialogUtils
import com.chat.uikit.R
import com.chat.uikit.databinding.FragWithdrawBinding
import com.chat.uikit.utils.viewBindings
import com.chat.uikit.wallet.data.WithdrawAuditStatus
import com.chat.uikit.wallet.data.WithdrawTypeStr
import com.chat.uikit.wallet.domain.WalletViewModel
import java.math.BigDecimal
import java.util.regex.Pattern

class WithdrawFragment: Fragment(R.layout.frag_withdraw) {

    private val viewBinding: FragWithdrawBinding by viewBindings()
    /**
     * Scoped to the hosting activity, so this fragment reads the same withdrawInfoFlow that any
     * other screen using that activity as owner has loaded or refreshed.
     */
    private val walletViewModel: WalletViewModel by viewModels(ownerProducer = { requireActivity() })

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A currency value of 1 hides the WeChat and Alipay rows and shows only the USDT row; any
        // other value does the reverse.
        if (FlavorHelper.currency == 1) {
            viewBinding.withdrawWechatLayout.visibility = View.GONE
            viewBinding.withdrawWechatV.visibility = View.GONE
            viewBinding.withdrawAlipayLayout.visibility = View.GONE
            viewBinding.withdrawAlipayV.visibility = View.GONE
            viewBinding.withdrawUsdtLinkLayout.visibility = View.VISIBLE
            viewBinding.withdrawUsdtV.visibility = View.VISIBLE
        }
        else {
            viewBinding.withdrawWechatLayout.visibility = View.VISIBLE
            viewBinding.withdrawWechatV.visibility = View.VISIBLE
            viewBinding.withdrawAlipayLayout.visibility = View.VISIBLE
            viewBinding.withdrawAlipayV.visibility = View.VISIBLE
            viewBinding.withdrawUsdtLinkLayout.visibility = View.GONE
            viewBinding.withdrawUsdtV.visibility = View.GONE
        }
        // These two rows toggle their radio buttons by hand so that at most one of WeChat and
        // Alipay is checked.
        viewBinding.withdrawAlipayLayout.setOnClickListener {
            viewBinding.withdrawAlipayRadioButton.isChecked = true
            viewBinding.withdrawWechatRadioButton.isChecked = false
        }
        viewBinding.withdrawWechatLayout.setOnClickListener {
            viewBinding.withdrawAlipayRadioButton.isChecked = false
            viewBinding.withdrawWechatRadioButton.isChecked = true
        }
        // The filter runs before the text changes, so an amount with a second dot or a third
        // decimal digit never reaches the field.
        viewBinding.withdrawAmountEditText.filters = arrayOf(WithdrawInputFilter())
        viewBinding.withdrawAmountEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
            {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Any edit clears the error left by an earlier failed click, so a stale message never
            // stays next to a corrected amount.
            override fun afterTextChanged(s: Editable?) {
                viewBinding.withdrawErrorTextView.visibility = View.GONE
            }
        })

        viewBinding.withdrawButton.setOnClickListener {
            // Takes the first component of the flow's current value. It is null until withdraw
            // info has loaded, and the balance check below then fails.
            val withdrawInfo = walletViewModel.withdrawInfoFlow.value.first
            val availableBalance = withdrawInfo?.balance?.toBigDecimalOrNull()
            // A missing or unparsable balance stops the withdrawal. In the dialog, choice 1
            // reloads withdraw info, and any other choice closes the whole activity.
            if (availableBalance == null) {
                WKDialogUtils.getInstance().showDialog(it.context, it.resources.getString(R.string.withdraw), it.resources.getString(R.string.withdraw_amount_err), false, "", "", 0, 0) { index ->
                    if (index == 1) {
                        walletViewModel.getWithdrawInfo(viewLifecycleOwner.lifecycleScope)
                    }
                    else {
                        requireActivity().finish()
                    }
                }
                return@setOnClickListener
            }
            // An empty field or lone "." gives null here and shows the invalid-amount error. Zero
            // passes this check but is then compared with the configured minimum.
            val amount = viewBinding.withdrawAmountEditText.text?.toString()?.toBigDecimalOrNull()
            if (null == amount || amount < BigDecimal.ZERO) {
                viewBinding.withdrawErrorTextView.setText(R.string.withdraw_amount_invalidate)
                viewBinding.withdrawErrorTextView.visibility = View.VISIBLE
                return@setOnClickListener
            }
            // BigDecimal comparison ignores scale, so with a balance of "100.00", an amount of 100
            // passes and 100.01 shows the exceed error.
            if (amount > availableBalance) {
                viewBinding.withdrawErrorTextView.setText(R.string.withdraw_amount_exceed)
                viewBinding.withdrawErrorTextView.visibility = View.VISIBLE
                return@setOnClickListener
            }
            // The minimum comes from the app config at click time, and its raw value is formatted
            // into the message shown to the user.
            if (amount < WKConfig.getInstance().appConfig.min_withdraw_amount.toBigDecimal()) {
                WKDialogUtils.getInstance().showSingleBtnDialog(
                    it.context,
                    it.resources.getString(R.string.withdraw),
                    it.resources.getString(R.string.withdraw_amount_smaller).format(WKConfig.getInstance().appConfig.min_withdraw_amount),
                    null,
                    null
                )
                return@setOnClickListener
            }
            // The radio buttons are checked in order WeChat, Alipay, USDT, and the first checked
            // one decides the type. Its payment code must be APPROVED, or a dialog explains what
            // is missing and nothing is sent. When no button is checked, a generic missing-code
            // dialog is shown.
            val withdrawType = if (viewBinding.withdrawWechatRadioButton.isChecked) {
                if (withdrawInfo?.wechatPaymentCodeAuditStatus != WithdrawAuditStatus.APPROVED) {
                    WKDialogUtils.getInstance().showSingleBtnDialog(
                        it.context,
                        it.resources.getString(R.string.withdraw),
                        it.resources.getString(R.string.withdraw_wechat_code_miss),
                        null,
                        null
                    )
                    return@setOnClickListener
                }
                WithdrawTypeStr.WECHAT.type
            } else if (viewBinding.withdrawAlipayRadioButton.isChecked) {
                if (withdrawInfo?.alipayPaymentCodeAuditStatus != WithdrawAuditStatus.APPROVED) {
                    WKDialogUtils.getInstance().showSingleBtnDialog(
                        it.context,
                        it.resources.getString(R.string.withdraw),
                        it.resources.getString(R.string.withdraw_alipay_code_miss),
                        null,
                        null
                    )
                    return@setOnClickListener
                }
                WithdrawTypeStr.ALIPAY.type
            } else if (viewBinding.withdrawUsdtAddressRadioButton.isChecked) {
                if (withdrawInfo?.usdtPaymentCodeAuditStatus != WithdrawAuditStatus.APPROVED) {
                    WKDialogUtils.getInstance().showSingleBtnDialog(
                        it.context,
                        it.resources.getString(R.string.withdraw),
                        it.resources.getString(R.string.withdraw_usdt_miss),
                        null,
                        null
                    )
                    return@setOnClickListener
                }
                WithdrawTypeStr.USDT.type
            }
            else {
                WKDialogUtils.getInstance().showSingleBtnDialog(
                    it.context,
                    it.resources.getString(R.string.withdraw),
                    it.resources.getString(R.string.withdraw_code_miss),
                    null,
                    null
                )
                return@setOnClickListener
            }
            // All checks have passed at this point. The request is sent only when the confirm
            // dialog reports choice 1, with the type and amount captured above.
            WKDialogUtils.getInstance().showDialog(
                it.context,
                it.resources.getString(R.string.withdraw),
                it.resources.getString(R.string.withdraw_ensure),
                true,
                "",
                "",
                0,
                0
            ) { index ->
                if (index == 1) {
                    // The callback gets a non-null err on failure. The error dialog is then shown
                    // and return@withdraw skips the success dialog, so exactly one of the two
                    // appears.
                    walletViewModel.withdraw(viewLifecycleOwner.lifecycleScope, withdrawType, amount) { err ->
                        err?.run {
                            WKDialogUtils.getInstance().showSingleBtnDialog(
                                it.context,
                                it.resources.getString(R.string.withdraw),
                                it.resources.getString(R.string.withdraw_error),
                                null,
                                null
                            )
                            return@withdraw
                        }
                        WKDialogUtils.getInstance().showSingleBtnDialog(
                            it.context,
                            it.resources.getString(R.string.withdraw),
                            it.resources.getString(R.string.withdraw_success),
                            null,
                            null
                        )
                    }
                }
            }
        }
    }

    // Accepts only non-negative amounts with at most two decimal places
    class WithdrawInputFilter: InputFilter {
        /**
         * Matches digits with an optional dot and up to two more digits, or the empty string, or a
         * lone dot. The full-string match lets the field be cleared and lets a user start typing
         * with ".".
         */
        private val pattern : Pattern = Pattern.compile("[0-9]*+((\\.[0-9]{0,2})?)||(\\.)?")
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Any pasted or typed minus sign rejects the whole insertion, so negative amounts
            // cannot be entered.
            if (source.contains("-")) {
                return ""
            }
            // Builds the text as it would look after the edit by putting source in place of dest's
            // range from dstart to dend. For example, "12.3" with "4" typed at the end gives
            // "12.34".
            val text = dest.subSequence(0, dstart).toString() + source + dest.subSequence(dend, dest.length).toString()
            // Different first and last dot positions mean at least two dots, as in "1.2.", so the
            // edit is refused.
            if (text.indexOf('.') != text.lastIndexOf('.')) {
                return ""
            }
            // Returning "" drops the inserted text and keeps dest unchanged. For example, typing
            // "5" after "12.34" gives "12.345", which has three decimals and is refused.
            if (!pattern.matcher(text).matches()) {
                return ""
            }
            // Null tells the framework to accept source as typed, without changes.
            return null
        }
    }
}
