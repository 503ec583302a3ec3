/*
 * Wallet screen that shows a balance header above a view pager with three tabs: withdraw code,
 * withdraw and withdraw detail. initView builds the pager and binds the tab titles. initData
 * collects WalletViewModel's withdrawInfoFlow while the screen is resumed. Each emission updates
 * the balance, and an error opens a dialog that either refetches the info or closes the screen.
 */
package com.chat.uikit.wallet.ui

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.chat.base.adapter.WKFragmentStateAdapter
import com.chat.base.base.WKBaseActivity
import com.chat.base.utils.WKDialogUtils
import com.chat.uikit.R
import com.chat.uikit.databinding.ActWalletBinding
import com.chat.uikit.wallet.domain.WalletViewModel
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

class WalletActivity : WKBaseActivity<ActWalletBinding>() {

    companion object {
        /**
         * Tab titles indexed by pager position, so their order must match the fragments list built
         * in initView.
         */
        private val TAB_NAME_RES_ARR = intArrayOf(
            R.string.withdraw_code,
            R.string.withdraw,
            R.string.withdraw_detail
        )
    }

    private val walletViewModel: WalletViewModel by viewModels()
    override fun getViewBinding(): ActWalletBinding {
        return ActWalletBinding.inflate(layoutInflater)
    }

    override fun setTitle(titleTv: TextView) {
        titleTv.setText(R.string.wallet_title)
    }

    override fun getTitleBg(titleView: View): Int {
        return Color.WHITE
    }

    override fun initView() {
        val fragments = listOf(
            WithdrawCodeFragment(),
            WithdrawFragment(),
            WithdrawDetailFragment()
        )
        wkVBinding.walletViewPager.adapter = WKFragmentStateAdapter(this, fragments)
        // The mediator asks for each tab's text by position, and attach() is what creates the
        // tabs, so it has to run after the adapter is set.
        val tabLayoutMediator =
            TabLayoutMediator(wkVBinding.walletTabLayout, wkVBinding.walletViewPager) { tab, pos ->
                tab.setText(TAB_NAME_RES_ARR[pos])
            }
        tabLayoutMediator.attach()
    }

    override fun initData() {
        lifecycleScope.launch {
            // Collection is cancelled whenever the activity drops below RESUMED and starts again
            // on each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each emission is destructured into info and error, and each is checked
                // separately, so one emission can update the balance and also show the error
                // dialog.
                walletViewModel.withdrawInfoFlow.collect { (info, e) ->
                    if (info != null) {
                        wkVBinding.walletAmount.text = info.balance
                    }
                    if (e != null) {
                        WKDialogUtils.getInstance().showDialog(
                            this@WalletActivity,
                            "",
                            getString(R.string.wallet_info_error),
                            false,
                            getString(R.string.wallet_exit),
                            getString(R.string.wallet_retry),
                            0,
                            0
                        ) { index ->
                            // 1 = retry, otherwise leave the wallet
                            if (index == 1) {
                                // Retry starts a new fetch in the activity's lifecycleScope; its
                                // result is not read here, only through whatever withdrawInfoFlow
                                // emits next.
                                walletViewModel.getWithdrawInfo(lifecycleScope)
                            } else {
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }
}
