/*
 * Shows the detail screen for one red packet: a header with the amount the user received and how
 * many shares were claimed, then a list of receivers. The packet comes from the launching intent.
 * The receiver list comes from a view model flow. Pull-to-refresh and load-more ask the view model
 * for data, passing the activity's lifecycleScope. Each flow result is handed to a DiffUtil-backed
 * adapter, which also stops the matching spinner.
 */
package com.chat.uikit.chat.redpacket.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.viewModels
import com.chat.base.base.WKBaseActivity
import com.chat.uikit.R
import com.chat.uikit.chat.redpacket.data.RedPacket
import com.chat.uikit.chat.redpacket.data.RedPacketDetail
import com.chat.uikit.chat.redpacket.domain.RedPacketDetailViewModel
import com.chat.uikit.databinding.ActRedPacketDetailBinding
import com.chat.uikit.databinding.ItemRedPacketDetailBinding
import kotlinx.coroutines.launch
import cn.numeron.uistate.Appending
import cn.numeron.uistate.Loading
import java.text.SimpleDateFormat
import java.util.Locale

class RedPacketDetailActivity : WKBaseActivity<ActRedPacketDetailBinding>() {

    companion object {
        const val EXTRA_RED_PACKET = "EXTRA_RED_PACKET"
    }

    /**
     * The getter reads the intent again on every access, and the !! throws if the launcher did not
     * put a RedPacket under EXTRA_RED_PACKET.
     */
    private val redPacket: RedPacket
        get() = IntentCompat.getParcelableExtra(intent, EXTRA_RED_PACKET, RedPacket::class.java)!!

    private val redPacketDetailAdapter = RedPacketDetailAdapter()

    private val redPacketDetailViewModel: RedPacketDetailViewModel by viewModels()

    override fun getViewBinding() = ActRedPacketDetailBinding.inflate(layoutInflater)

    override fun setTitle(titleTv: TextView) {
        titleTv.setText(R.string.red_packet_detail)
    }

    override fun getTitleBg(titleView: View?): Int {
        return Color.WHITE
    }

    override fun initView() {
        // A packet the user never got has no amount to show.
        wkVBinding.redPacketAmountTextView.text = redPacket.receivedAmount?.let {
            getString(R.string.red_packet_amount, it)
        }
        // Claimed shares are totalCount minus remainingCount, so a packet with 10 shares and 3
        // left shows 7 of 10.
        wkVBinding.redPacketQuantityTextView.text = getString(
            R.string.red_packet_ratio,
            redPacket.totalCount - redPacket.remainingCount,
            redPacket.totalCount
        )
        wkVBinding.redPacketDetailRecyclerView.adapter = redPacketDetailAdapter
        wkVBinding.redPacketDetailRefreshLayout.setOnRefreshListener {
            redPacketDetailViewModel.refresh(lifecycleScope)
        }
        wkVBinding.redPacketDetailRefreshLayout.setOnLoadMoreListener {
            redPacketDetailViewModel.loadMore(lifecycleScope)
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            // Collection runs only while the activity is resumed; it is cancelled on pause and
            // started again on the next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                redPacketDetailViewModel.redPacketDetailFlow.collect { result ->
                    val redPacketDetails = result.value ?: emptyList()
                    redPacketDetailAdapter.submitList(redPacketDetails)
                    // While a refresh is still Loading the refresh spinner stays up; any other
                    // state ends it.
                    if (result !is Loading) {
                        wkVBinding.redPacketDetailRefreshLayout.finishRefresh()
                    }
                    // The load-more spinner is handled the same way: it stays up only while the
                    // result is Appending.
                    if (result !is Appending) {
                        wkVBinding.redPacketDetailRefreshLayout.finishLoadMore()
                    }
                }
            }
        }
    }

    private class RedPacketDetailAdapter : ListAdapter<RedPacketDetail, RedPacketDetailViewHolder>(
        RedPacketDetailDiffCallback()
    ) {

        /**
         * One formatter serves every row. It shows the time of day in the device's default time
         * zone, with no date.
         */
        private val formatter = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedPacketDetailViewHolder {
            val viewBinding = ItemRedPacketDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return RedPacketDetailViewHolder(viewBinding)
        }

        override fun onBindViewHolder(holder: RedPacketDetailViewHolder, position: Int) {
            val item = getItem(position)
            holder.viewBinding.apply {
                redPacketUserAvatarView.showAvatar(item.receiverAvatar, item.receiverName, false)
                redPacketUserTextView.text = item.receiverName
                // The amount is joined as text with the currency unit string taken from resources.
                redPacketAmountTextView.text = item.amount + redPacketAmountTextView.context.getString(R.string.wallet_yuan)
                // createdAt is in seconds, the formatter expects milliseconds
                redPacketTimeTextView.text = formatter.format(item.createdAt * 1000)
            }
        }
    }

    private class RedPacketDetailViewHolder(
        val viewBinding: ItemRedPacketDetailBinding,
    ) : RecyclerView.ViewHolder(viewBinding.root)

    private class RedPacketDetailDiffCallback : DiffUtil.ItemCallback<RedPacketDetail>() {

        /**
         * Rows count as the same entry when their ids match, so an updated receiver is redrawn in
         * place instead of being removed and re-added.
         */
        override fun areItemsTheSame(oldItem: RedPacketDetail, newItem: RedPacketDetail) =
            oldItem.id == newItem.id

        /**
         * Content is compared with RedPacketDetail's equals; a row is rebound only when that
         * reports a difference.
         */
        override fun areContentsTheSame(oldItem: RedPacketDetail, newItem: RedPacketDetail) =
            oldItem == newItem

    }


}
