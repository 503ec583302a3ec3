package com.chat.uikit.wallet.domain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chat.base.net.RetrofitUtils
import com.chat.base.net.ud.WKUploader
import com.chat.uikit.feedback.FeedbackModel
import com.chat.uikit.utils.StateCallback
import com.chat.uikit.wallet.data.WithdrawCode
import com.chat.uikit.wallet.data.WithdrawInfo
import com.chat.uikit.wallet.data.WithdrawRequest
import com.chat.uikit.wallet.data.WithdrawService
import com.chat.uikit.wallet.data.WithdrawTypeStr
import java.io.File
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The wallet of the signed-in user, shared by the wallet's screens: its balance and payment codes
 * (loaded at once and again after each upload or withdrawal), uploading a code and withdrawing.
 */
class WalletViewModel : ViewModel() {

    private val withdrawService by lazy {
        RetrofitUtils.getInstance().createService(WithdrawService::class.java)
    }

    private val infoFlow = MutableStateFlow<Pair<WithdrawInfo?, Throwable?>>(null to null)

    /** The last info loaded, with the error of the last load (null when it worked). */
    val withdrawInfoFlow: StateFlow<Pair<WithdrawInfo?, Throwable?>> = infoFlow

    private var uploadJob: Job? = null

    init {
        getWithdrawInfo(viewModelScope)
    }

    fun getWithdrawInfo(scope: CoroutineScope) {
        scope.launch {
            try {
                infoFlow.value = withdrawService.getWithdrawInfo().data to null
            } catch (e: CancellationException) {
                // Do nothing
            } catch (e: Throwable) {
                e.printStackTrace()
                infoFlow.value = infoFlow.value.first to e
            }
        }
    }

    /**
     * Submits a payment code: a picked image (its local path) is uploaded first; the USDT code
     * comes already uploaded (its URL). A code that could not be uploaded goes as "", which the
     * server refuses.
     */
    fun uploadWithdrawCode(
        scope: CoroutineScope,
        type: String,
        codeFile: String,
        usdtAddress: String,
        onSubmit: StateCallback<Unit>
    ) {
        uploadJob = scope.launch {
            try {
                onSubmit.onLoading(-1f)
                val code = if (type == WithdrawTypeStr.USDT.type) codeFile else upload(codeFile)
                withdrawService.uploadCode(WithdrawCode(type, code, usdtAddress))
                getWithdrawInfo(viewModelScope)
                if (isActive) {
                    onSubmit.onSuccess(Unit)
                }
            } catch (e: CancellationException) {
                // Do nothing
            } catch (e: Throwable) {
                e.printStackTrace()
                if (isActive) {
                    onSubmit.onFailure(e)
                }
            }
        }
    }

    fun cancelUpload() {
        uploadJob?.cancel()
        uploadJob = null
    }

    /**
     * Uploads the image at path to the file server; its URL, or "" when it could not be uploaded.
     */
    suspend fun upload(path: String): String {
        val bytes = withContext(Dispatchers.IO) { runCatching { File(path).readBytes() }.getOrNull() }
            ?: return ""
        val hash = FeedbackModel.calculateSHA256Normal(bytes)
        val (uploadUrl, url) = suspendCancellableCoroutine { continuation ->
            WKUploader.getInstance().getUploadFileUrlNew(hash, bytes.size.toLong(), path.substringAfterLast('.', "png")) { uploadUrl, url ->
                continuation.resume(uploadUrl to url)
            }
        }
        // no upload address: the server has the file already, or it gave no address (url is "")
        if (uploadUrl.isEmpty()) return url
        return suspendCancellableCoroutine { continuation ->
            WKUploader.getInstance().uploadNew(hash, bytes, uploadUrl, url, url, object : WKUploader.IUploadBack {
                override fun onSuccess(url: String) = continuation.resume(url)

                override fun onError(code: Int, msg: String) = continuation.resume("")
            })
        }
    }

    fun withdraw(scope: CoroutineScope, type: String, amount: BigDecimal, callback: (Throwable?) -> Unit) {
        scope.launch {
            try {
                withdrawService.withdraw(WithdrawRequest(type, amount))
                getWithdrawInfo(viewModelScope)
                callback(null)
            } catch (e: CancellationException) {
                // Do nothing
            } catch (e: Throwable) {
                e.printStackTrace()
                callback(e)
            }
        }
    }
}
