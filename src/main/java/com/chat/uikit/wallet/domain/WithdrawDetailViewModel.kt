/*
 * Holds the withdrawal list as a UIState in a StateFlow that the screen observes. refresh runs
 * once at creation and resets to the first page. loadMore asks for the page after pageIndex and
 * appends it. Both write through the uiState property, so each step replaces the flow's value.
 */
package com.chat.uikit.wallet.domain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.numeron.uistate.UIState
import com.chat.base.net.RetrofitUtils
import com.chat.uikit.wallet.data.WithdrawDetail
import com.chat.uikit.wallet.data.WithdrawService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The user's withdrawals, newest first, a page at a time.
 */
class WithdrawDetailViewModel : ViewModel() {

    companion object {
        /**
         * The first page number requested, so refresh always asks for page 1.
         */
        private const val DEFAULT_INDEX = 1
        private const val PAGE_SIZE = 10
    }

    private val withdrawService by lazy {
        RetrofitUtils.getInstance().createService(WithdrawService::class.java)
    }

    val detailListStateFlow = MutableStateFlow(UIState<List<WithdrawDetail>>())

    private var pageIndex = DEFAULT_INDEX
    /**
     * Reads and writes go straight to the flow's value, so the screen sees each loading, success
     * and failure step.
     */
    private var uiState: UIState<List<WithdrawDetail>>
        get() = detailListStateFlow.value
        set(value) {
            detailListStateFlow.value = value
        }

    init {
        refresh()
    }

    fun refresh(scope: CoroutineScope = viewModelScope) {
        scope.launch {
            try {
                uiState = uiState.toLoading()
                // Reset before the request, so that a following loadMore asks for page 2.
                pageIndex = DEFAULT_INDEX
                // The first page replaces any rows loaded before.
                uiState = uiState.toSuccess(withdrawService.getWithdrawDetail(pageIndex, PAGE_SIZE).list)
            } catch (e: CancellationException) {
                // Do nothing
            } catch (e: Throwable) {
                e.printStackTrace()
                uiState = uiState.toFailure(e)
            }
        }
    }

    /** The next page goes after the rows shown; the page index moves on only once it came. */
    fun loadMore(scope: CoroutineScope = viewModelScope) {
        scope.launch {
            try {
                uiState = uiState.toAppending()
                // The rows held now; the new page is added after them.
                val oldList = uiState.value ?: emptyList()
                val page = withdrawService.getWithdrawDetail(pageIndex + 1, PAGE_SIZE)
                // Moved only after the page arrived, so a failed load retries the same page: with
                // pageIndex 2, a failure leaves it at 2 and the next call asks for page 3 again.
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
