/*
 * Shows one red packet in a transparent dialog, keyed by an id passed in the arguments bundle.
 * While the fragment is resumed, it collects the packet from RedPacketViewModel's flow, reports
 * its state to the optional listener, and picks the info text and which button to show. The snatch
 * button asks the view model to claim the packet, and SnatchCallback turns the loading, success
 * and failure states into view changes. The detail button opens RedPacketDetailActivity with the
 * latest packet. Build instances through create() so the arguments exist before the id is read.
 */
package com.chat.uikit.chat.redpacket.ui

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.fastjson.JSONObject
import com.chat.base.msgitem.WKRedPacketProvider
import com.chat.base.utils.WKDialogUtils
import com.chat.uikit.R
import com.chat.uikit.chat.redpacket.data.RedPacketResult
import com.chat.uikit.chat.redpacket.domain.RedPacketViewModel
import com.chat.uikit.databinding.FragRedPacketBinding
import com.chat.uikit.utils.StateCallback
import com.chat.uikit.utils.viewBindings
import java.math.BigDecimal
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class RedPacketFragment : DialogFragment(R.layout.frag_red_packet) {

    private val viewBinding by viewBindings(FragRedPacketBinding::class.java)
    private val redPacketViewModel by viewModels<RedPacketViewModel>()

    var onRedPacketReceivedListener: WKRedPacketProvider.OnRedPacketReceivedListener? = null

    /**
     * Read from the arguments on every access; requireArguments throws if none were set, and a
     * missing key yields 0.
     */
    private val redPacketId: Long
        get() = requireArguments().getLong(RED_PACKET_ID)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Clears the window's default background so only the layout's own shape is visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.redPacketDetailButton.setOnClickListener { view ->
            val value = redPacketViewModel.getRedPacketFlow().value
            view.context.startActivity(
                Intent(view.context, RedPacketDetailActivity::class.java)
                    .putExtra("EXTRA_RED_PACKET", value)
                    .putExtra(RED_PACKET_ID, redPacketId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        viewBinding.redPacketSnatchButton.setOnClickListener {
            // The request runs in the view's lifecycle scope, so it is cancelled when the view is
            // destroyed; SnatchCallback disables the button while loading.
            redPacketViewModel.snatch(
                viewLifecycleOwner.lifecycleScope,
                SnatchCallback()
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Repeats on the fragment's own lifecycle, not the view's
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                redPacketViewModel.getRedPacketFlow()
                    .filterNotNull()
                    .collect { packet ->
                        val isReceived = (packet.receivedAmount?.toBigDecimal()
                            ?: BigDecimal.ZERO) > BigDecimal.ZERO
                        val isEmpty = packet.remainingCount <= 0
                        // Called on every emission, before the views are updated, even when the
                        // state has not changed.
                        onRedPacketReceivedListener?.onReceived(
                            packet.id,
                            isReceived,
                            isEmpty,
                            packet.isExpired
                        )
                        // Checks run in a fixed order: a packet the user already received shows
                        // its amount even if it is also empty or expired. Only the last branch
                        // shows the snatch button.
                        if (isReceived) {
                            viewBinding.redPacketInfoTextView.setText(
                                getString(
                                    R.string.red_packet_received,
                                    packet.receivedAmount
                                )
                            )
                            viewBinding.redPacketDetailButton.isVisible = true
                        } else if (isEmpty) {
                            viewBinding.redPacketInfoTextView.setText(
                                R.string.red_packet_no_balance
                            )
                            viewBinding.redPacketDetailButton.isVisible = true
                        } else if (packet.isExpired) {
                            viewBinding.redPacketInfoTextView.setText(R.string.red_packet_expired)
                            viewBinding.redPacketDetailButton.isVisible = true
                        } else {
                            viewBinding.redPacketInfoTextView.text = packet.content
                            viewBinding.redPacketSnatchButton.isVisible = true
                        }
                    }
            }
        }
    }

    /**
     * Maps the snatch states onto the views and re-enables the button on both success and failure.
     */
    private inner class SnatchCallback : StateCallback<RedPacketResult> {
        override fun onLoading(progress: Float) {
            viewBinding.redPacketSnatchButton.isEnabled = false
        }

        override fun onSuccess(value: RedPacketResult) {
            viewBinding.redPacketSnatchButton.isEnabled = true
            viewBinding.redPacketSnatchButton.isVisible = false
            viewBinding.redPacketDetailButton.isVisible = true
            // Shows the amount from the snatch result directly rather than waiting for the next
            // flow emission.
            viewBinding.redPacketInfoTextView.text =
                getString(R.string.red_packet_received, value.amount)
        }

        override fun onFailure(throwable: Throwable) {
            viewBinding.redPacketSnatchButton.isEnabled = true
            // The server's reason (expired, none left, already received), else a plain failure.
            val message = runCatching { JSONObject.parseObject(throwable.message).getString("msg") }.getOrNull()
            WKDialogUtils.getInstance().run {
                showSingleBtnDialog(requireContext(), getString(R.string.red_packet), message ?: getString(R.string.red_packet_snatch_failed), null, null)
            }
        }
    }

    companion object {

        const val TAG = "RedPackageFragment"
        /**
         * Serves as the key both in the arguments bundle and in the detail activity's intent
         * extras.
         */
        const val RED_PACKET_ID = "RED_PACKET_ID"

        @JvmStatic
        fun create(
            redPacketId: Long,
            onRedPacketReceivedListener: WKRedPacketProvider.OnRedPacketReceivedListener?
        ) = RedPacketFragment().apply {
            // Only the id goes into the arguments bundle; the listener is held only in the field
            // set below.
            arguments = bundleOf(RED_PACKET_ID to redPacketId)
            this.onRedPacketReceivedListener = onRedPacketReceivedListener
        }
    }
}
