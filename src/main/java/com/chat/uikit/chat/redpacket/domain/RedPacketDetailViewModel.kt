/*
 * Loads the detail entries of one red packet a page at a time and publishes them through a single
 * state flow. The packet id comes from saved state. refresh starts again at the first page and
 * replaces the list, while loadMore fetches the page after pageIndex and appends it to the list
 * the flow already holds. Both first move the state to loading or appending, and any error except
 * cancellation turns it into a failure. The init block calls refresh, so the first page is
 * requested as soon as the model is built.
 */
package com.chat.uikit.chat.redpacket.domain

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.numeron.uistate.UIState
import com.chat.base.net.RetrofitUtils
import com.chat.uikit.chat.redpacket.data.RedPacketDetail
import com.chat.uikit.chat.redpacket.data.RedPacketService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RedPacketDetailViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * The id must be stored under this key, or the !! throws while the model is being built; any
     * Number type is accepted and converted to Long.
     */
    private val redPacketId = savedStateHandle.get<Number>("RED_PACKET_ID")!!.toLong()

    companion object {
        private const val DEFAULT_INDEX = 1
        private const val PAGE_SIZE = 10
    }

    private val redPacketService by lazy {
        RetrofitUtils.getInstance().createService(RedPacketService::class.java)
    }

    val redPacketDetailFlow = MutableStateFlow(UIState<List<RedPacketDetail>>())

    private var pageIndex = DEFAULT_INDEX
    /**
     * This property reads and writes the flow's value directly, so every assignment below is
     * emitted to collectors at once.
     */
    private var uiState: UIState<List<RedPacketDetail>>
        get() = redPacketDetailFlow.value
        set(value) {
            redPacketDetailFlow.value = value
        }

    init {
        refresh()
    }

    fun refresh(scope: CoroutineScope = viewModelScope) {
        scope.launch {
            try {
                uiState = uiState.toLoading()
                // The index is reset before the request, so a later loadMore continues from page 1
                // even if this refresh fails.
                pageIndex = DEFAULT_INDEX
                val page = redPacketService.getRedPacketDetails(redPacketId, pageIndex, PAGE_SIZE)
                uiState = uiState.toSuccess(page.list)
            } catch (e: CancellationException) {
                // Do nothing
            } catch (e: Throwable) {
                e.printStackTrace()
                uiState = uiState.toFailure(e)
            }
        }
    }

    fun loadMore(scope: CoroutineScope = viewModelScope) {
        scope.launch {
            try {
                uiState = uiState.toAppending()
                // The list is read after the switch to appending; if the state holds no list, the
                // new page is appended to an empty one.
                val oldList = uiState.value ?: emptyList()
                // After a refresh the index is 1, so the first loadMore asks for page 2 (items
                // 11–20 at PAGE_SIZE 10). It moves on only once the page came, so a failed page is
                // asked again.
                val page = redPacketService.getRedPacketDetails(redPacketId, pageIndex + 1, PAGE_SIZE)
                pageIndex++
                uiState = uiState.toSuccess(oldList + page.list)
            } catch (e: CancellationException) {
                // Do nothing
            } catch (e: Throwable) {
                e.printStackTrace()
                uiState = uiState.toFailure(e)
            }
        }
    }
}
