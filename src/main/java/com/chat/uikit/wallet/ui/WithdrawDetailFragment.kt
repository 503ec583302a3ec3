/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more. Both gestures call
 * the view model with the fragment's lifecycleScope. Results come back through
 * detailListStateFlow, which is collected only while the view is resumed. Each emitted state
 * replaces the adapter's list and ends whichever refresh or load-more indicator the state no
 * longer needs. The adapter diffs records by id and by equals, and binds each record's payment
 * type, amount, time and status color.
 */
package com.chat.uikit.wallet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.numeron.uistate.Appending
import cn.numeron.uistate.Loading
import com.chat.uikit.R
import com.chat.uikit.databinding.FragWithdrawDetailBinding
import com.chat.uikit.databinding.ItemWithdrawRecordBinding
import com.chat.uikit.utils.viewBindings
import com.chat.uikit.wallet.data.WithdrawDetail
import com.chat.uikit.wallet.domain.WithdrawDetailViewModel
import com.google.android.material.divider.MaterialDividerItemDecoration
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

class WithdrawDetailFragment : Fragment(R.layout.frag_withdraw_detail) {

    companion object {
        private const val TAG = "WithdrawDetailFragment"
    }

    private val viewBinding by viewBindings(FragWithdrawDetailBinding::class.java)
    private val withdrawDetailViewModel by viewModels<WithdrawDetailViewModel>()
    internal val withdrawAdapter = WithdrawAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.withdrawRefreshLayout.setOnRefreshListener {
            withdrawDetailViewModel.refresh(lifecycleScope)
        }
        viewBinding.withdrawRefreshLayout.setOnLoadMoreListener {
            withdrawDetailViewModel.loadMore(lifecycleScope)
        }

        val decoration = MaterialDividerItemDecoration(
            view.context, RecyclerView.VERTICAL
        ).apply {
            val displayMetrics = view.resources.displayMetrics
            // Converts a 16dp start inset to pixels; at density 2.0 this gives 32 px, so dividers
            // start past the row's leading margin.
            dividerInsetStart = (16f * displayMetrics.density).toInt()
        }
        viewBinding.withdrawRecyclerView.apply {
            adapter = withdrawAdapter
            addItemDecoration(decoration)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it drops
            // below it, so no list updates or indicator calls happen while the fragment is paused.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                withdrawDetailViewModel.detailListStateFlow.collect { state ->
                    withdrawAdapter.submitList(state.value ?: listOf())
                    // The refresh spinner keeps running only while the state is Loading; any other
                    // state ends it.
                    if (state !is Loading) {
                        viewBinding.withdrawRefreshLayout.finishRefresh()
                    }
                    // The load-more footer keeps running only while the state is Appending, so a
                    // finished or failed page load stops it.
                    if (state !is Appending) {
                        viewBinding.withdrawRefreshLayout.finishLoadMore()
                    }
                }
            }
        }

    }

    internal class WithdrawAdapter :
        ListAdapter<WithdrawDetail, WithdrawDetailViewHolder>(WithdrawDetailDiffCallback()) {

        /**
         * One formatter per adapter, using the default locale, renders times as
         * year.month.day-hour:minute.
         */
        private val formatter = SimpleDateFormat("yyyy.MM.dd-HH:mm", Locale.getDefault())

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): WithdrawDetailViewHolder {
            val viewBinding = ItemWithdrawRecordBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return WithdrawDetailViewHolder(viewBinding)
        }

        override fun onBindViewHolder(holder: WithdrawDetailViewHolder, position: Int) {
            val withdrawDetail = getItem(position)
            holder.viewBinding.apply {
                withdrawNameTextView.setText(withdrawDetail.paymentType.nameRes)
                withdrawAmountTextView.text = root.resources.getString(
                    R.string.withdraw_amount, withdrawDetail.amount
                )
                // createdAt is treated as seconds and multiplied by a Long to get milliseconds, so
                // 1,700 becomes 1,700,000 ms.
                withdrawTimeTextView.text = formatter.format(withdrawDetail.createdAt * 1000L)
                // The status string resource takes the record's remark as its format argument.
                withdrawStatusTextView.text = root.resources.getString(
                    withdrawDetail.status.nameRes, withdrawDetail.remark
                )
                withdrawStatusTextView.setTextColor(
                    ResourcesCompat.getColor(
                        root.resources, withdrawDetail.status.colorRes, null
                    )
                )
            }
        }


    }

    internal class WithdrawDetailDiffCallback : DiffUtil.ItemCallback<WithdrawDetail>() {
        override fun areItemsTheSame(oldItem: WithdrawDetail, newItem: WithdrawDetail): Boolean {
            // Rows count as the same record when their ids match, which lets DiffUtil move or
            // update a row instead of replacing it.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: WithdrawDetail, newItem: WithdrawDetail): Boolean {
            // Contents are compared with equals, so any changed field rebinds the row.
            return oldItem == newItem
        }
    }

    internal class WithdrawDetailViewHolder(val viewBinding: ItemWithdrawRecordBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

}
