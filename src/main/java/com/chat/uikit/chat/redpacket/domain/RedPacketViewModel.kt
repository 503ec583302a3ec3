/*
 * Loads one red packet by the id from saved state into a nullable state flow and lets the user
 * snatch it. The init fetch fills the flow once; until it returns, or if it fails, the flow holds
 * null. snatch reports loading, success or failure through a callback and then fetches the packet
 * again, so the flow follows the result. Errors other than cancellation are printed, and only
 * snatch passes them on to a caller.
 */
package com.chat.uikit.chat.redpacket.domain

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chat.base.net.RetrofitUtils
import com.chat.uikit.chat.redpacket.data.RedPacket
import com.chat.uikit.chat.redpacket.data.RedPacketId
import com.chat.uikit.chat.redpacket.data.RedPacketResult
import com.chat.uikit.chat.redpacket.data.RedPacketService
import com.chat.uikit.utils.StateCallback
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RedPacketViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Marked internal, so other code in the same module can reuse this id and the service below.
     */
    internal val redPacketId = savedStateHandle.get<Number>("RED_PACKET_ID")!!.toLong()

    internal val redPacketService: RedPacketService by lazy {
        RetrofitUtils.getInstance().createService(RedPacketService::class.java)
    }

    private val redPacketFlow = MutableStateFlow<RedPacket?>(null)

    init {
        viewModelScope.launch {
            try {
                redPacketFlow.value = redPacketService.getRedPacket(redPacketId).data
            } catch (e: CancellationException) {
                // Do nothing
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the mutable flow itself, so callers can also set its value.
     */
    fun getRedPacketFlow() = redPacketFlow

    fun snatch(scope: CoroutineScope, callback: StateCallback<RedPacketResult>) {
        scope.launch {
            try {
                // Each isActive check skips the callback once the caller's scope has been
                // cancelled, so a closed screen gets no further calls.
                if (isActive) {
                    callback.onLoading(-1f)
                }
                val result = redPacketService.snatch(RedPacketId(redPacketId))
                // The packet is fetched again after a snatch so the flow shows its new state. If
                // this fetch fails, the flow keeps the old state: the snatch itself went through.
                runCatching { redPacketService.getRedPacket(redPacketId).data }.getOrNull()?.let {
                    redPacketFlow.value = it
                }
                if (isActive) {
                    // This runs after the refetch, so the flow already shows the packet's new
                    // state when the callback gets the snatch result.
                    callback.onSuccess(result)
                }
            } catch (e: CancellationException) {
                // Do nothing
            } catch (e: Throwable) {
                e.printStackTrace()
                if (isActive) {
                    callback.onFailure(e)
                }
            }
        }
    }
}
