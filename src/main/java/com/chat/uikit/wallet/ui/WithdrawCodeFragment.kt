/*
 * Lets the user submit withdrawal payment codes for Alipay, WeChat or USDT and shows each one's
 * audit state. A button click launches a coroutine that suspends in requestPermissions, then in
 * chooseWithdrawableCode for an image, and then hands the result to the activity-scoped
 * WalletViewModel with a SubmitCallback that drives a loading popup. A refused permission or
 * cancelled picker cancels that coroutine, so the later steps never run. The USDT path instead
 * opens a dialog where an optional image is uploaded first and the address is submitted
 * afterwards. Separately, withdrawInfoFlow is collected while the view is resumed, and
 * setWithdrawInfo redraws each row's button, icon and remark from its audit status.
 */
package com.chat.uikit.wallet.ui

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.fastjson.JSONObject
import com.chat.base.glide.ChooseMimeType
import com.chat.base.glide.ChooseResult
import com.chat.base.glide.GlideUtils
import com.chat.base.ui.components.AlertDialog
import com.chat.base.utils.FlavorHelper
import com.chat.base.utils.WKDialogUtils
import com.chat.base.utils.WKPermissions
import com.chat.base.utils.WKToastUtils
import com.chat.uikit.R
import com.chat.uikit.databinding.FragWithdrawCodeBinding
import com.chat.uikit.utils.StateCallback
import com.chat.uikit.utils.viewBindings
import com.chat.uikit.wallet.data.WithdrawAuditStatus
import com.chat.uikit.wallet.data.WithdrawAuditStatus.APPROVED
import com.chat.uikit.wallet.data.WithdrawAuditStatus.PENDING
import com.chat.uikit.wallet.data.WithdrawInfo
import com.chat.uikit.wallet.data.WithdrawTypeStr
import com.chat.uikit.wallet.domain.WalletViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 提现码
 */
class WithdrawCodeFragment : Fragment(R.layout.frag_withdraw_code) {

    /**
     * Owned by the activity rather than this fragment, so the upload state and withdrawInfoFlow
     * outlive this fragment's view and are shared with anything else in the activity that asks for
     * the same owner.
     */
    private val walletViewModel: WalletViewModel by viewModels({ requireActivity() })
    private val viewBinding: FragWithdrawCodeBinding by viewBindings()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A currency value of 1 shows only the USDT row; any other value shows the WeChat and
        // Alipay rows and hides USDT.
        if (FlavorHelper.currency == 1) {
            viewBinding.wechatCl.visibility = View.GONE
            viewBinding.wechatV.visibility = View.GONE
            viewBinding.alipayCl.visibility = View.GONE
            viewBinding.alipayV.visibility = View.GONE
            viewBinding.usdtCl.visibility = View.VISIBLE
            viewBinding.usdtV.visibility = View.VISIBLE
        } else {
            viewBinding.wechatCl.visibility = View.VISIBLE
            viewBinding.wechatV.visibility = View.VISIBLE
            viewBinding.alipayCl.visibility = View.VISIBLE
            viewBinding.alipayV.visibility = View.VISIBLE
            viewBinding.usdtCl.visibility = View.GONE
            viewBinding.usdtV.visibility = View.GONE
        }
        viewBinding.withdrawCodeAlipayButton.setOnClickListener {
            // The click coroutine runs in the fragment's scope, but the upload itself is given the
            // view lifecycle scope, so the upload work ends with the view.
            lifecycleScope.launch {
                this@WithdrawCodeFragment.requestPermissions()
                val result = this@WithdrawCodeFragment.chooseWithdrawableCode()
                Log.d(TAG, "path: ${result.path}")
                // Alipay sends no address. Dismissing the SubmitCallback popup for any reason
                // calls cancelUpload.
                walletViewModel.uploadWithdrawCode(
                    scope = this@WithdrawCodeFragment.viewLifecycleOwner.lifecycleScope,
                    type = WithdrawTypeStr.ALIPAY.type,
                    codeFile = result.path,
                    usdtAddress = "",
                    onSubmit = SubmitCallback(it.context, walletViewModel::cancelUpload)
                )
            }
        }
        // Same flow as Alipay; only the type differs, and the chosen path is not logged.
        viewBinding.withdrawCodeWechatButton.setOnClickListener {
            lifecycleScope.launch {
                this@WithdrawCodeFragment.requestPermissions()
                val result = this@WithdrawCodeFragment.chooseWithdrawableCode()
                walletViewModel.uploadWithdrawCode(
                    scope = this@WithdrawCodeFragment.viewLifecycleOwner.lifecycleScope,
                    type = WithdrawTypeStr.WECHAT.type,
                    codeFile = result.path,
                    usdtAddress = "",
                    onSubmit = SubmitCallback(it.context, walletViewModel::cancelUpload)
                )
            }
        }
        viewBinding.withdrawCodeUsdtButton.setOnClickListener {
            // These are locals for each click, captured by the dialog callbacks. Each new dialog
            // starts with no uploaded image and no upload in progress.
            var codeUrl = ""
            var isUploading = false
            lifecycleScope.launch {
                this@WithdrawCodeFragment.requestPermissions()
                // Permission is asked before the dialog opens, so a refusal cancels this coroutine
                // and the dialog never appears.
                WKDialogUtils.getInstance().showUSDTDialog(it.context, object :
                    WKDialogUtils.IUSDTDialog {
                    override fun onResult(usdtAddress: String, dialog: AlertDialog) {
                        // Submitting while the image upload is still running only shows a toast,
                        // and the dialog stays open.
                        if (isUploading) {
                            WKToastUtils.getInstance().showToast(getString(R.string.uploading))
                            return
                        }
                        // An empty address does nothing and leaves the dialog open. If no image
                        // was uploaded, codeUrl is sent at its initial value.
                        if (usdtAddress.isNotEmpty()) {
                            walletViewModel.uploadWithdrawCode(
                                scope = viewLifecycleOwner.lifecycleScope,
                                type = WithdrawTypeStr.USDT.type,
                                codeFile = codeUrl,
                                usdtAddress = usdtAddress,
                                onSubmit = SubmitCallback(
                                    it.context,
                                    walletViewModel::cancelUpload
                                )
                            )
                            // The dialog closes as soon as the submission starts. Success or
                            // failure is reported only through the SubmitCallback popup and toast.
                            dialog.dismiss()
                        }
                    }

                    override fun onUpload(btnIv: ImageView) {
                        // The image is uploaded right away, and the URL returned by upload is what
                        // the later submission sends. The local file is shown as the preview only
                        // when a URL comes back.
                        lifecycleScope.launch {
                            val result = this@WithdrawCodeFragment.chooseWithdrawableCode()
                            // chooseWithdrawableCode already cancels on an empty selection, so
                            // this else branch runs only when a chosen result has an empty path.
                            if (result.path.isNotEmpty()) {
                                isUploading = true
                                codeUrl = walletViewModel.upload(result.path)
                                if (codeUrl.isNotEmpty()) {
                                    GlideUtils.getInstance().showImg(it.context, result.path, btnIv)
                                    isUploading = false
                                } else {
                                    isUploading = false
                                    WKToastUtils.getInstance().showToast(
                                        it.context.getString(
                                            R.string.withdraw_usdt_code_upload_fail
                                        )
                                    )
                                }
                            } else {
                                WKToastUtils.getInstance().showToast(
                                    it.context.getString(
                                        R.string.withdraw_usdt_code_upload_fail
                                    )
                                )
                            }
                        }

                    }
                })
            }
        }
        // Collection stops when the view leaves RESUMED and starts again on each resume. Null info
        // is skipped, and the second pair component is ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                walletViewModel.withdrawInfoFlow.collect { (info, _) ->
                    if (info != null) {
                        setWithdrawInfo(info)
                    }
                }
            }
        }
    }

    /**
     * A null status leaves that row exactly as it was drawn before. The three rows are handled
     * independently.
     */
    private fun setWithdrawInfo(info: WithdrawInfo) {
        info.alipayPaymentCodeAuditStatus?.let {
            viewBinding.withdrawCodeAlipayButton.setText(it.buttonTextRes)
            viewBinding.withdrawCodeAlipayButton.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    it.buttonColorRes,
                    null
                )
            )
            // A pending review disables the button so the code cannot be submitted again while it
            // is under audit.
            viewBinding.withdrawCodeAlipayButton.isEnabled = it != PENDING
            viewBinding.withdrawAlipayImageView.setImageResource(
                when (it) {
                    APPROVED -> R.drawable.ic_withdrawal_code
                    // Resource 0 clears the image, so a pending row shows no icon.
                    PENDING -> 0
                    else -> R.drawable.ic_withdrawal_code_none
                }
            )
            // The audit remark fills the format argument of the status's remark string.
            viewBinding.withdrawAlipayRemarkTextView.text =
                getString(it.remarkRes, info.alipayPaymentCodeAuditRemark)
            viewBinding.withdrawAlipayRemarkTextView.setTextColor(
                if (it == WithdrawAuditStatus.REJECTED)
                    Color.RED
                else
                    Color.GRAY
            )
        }
        info.wechatPaymentCodeAuditStatus?.let {
            viewBinding.withdrawCodeWechatButton.setText(it.buttonTextRes)
            viewBinding.withdrawCodeWechatButton.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    it.buttonColorRes,
                    null
                )
            )
            viewBinding.withdrawCodeWechatButton.isEnabled = it != PENDING
            viewBinding.withdrawWechatImageView.setImageResource(
                when (it) {
                    APPROVED -> R.drawable.ic_withdrawal_code
                    PENDING -> 0
                    else -> R.drawable.ic_withdrawal_code_none
                }
            )
            viewBinding.withdrawWechatRemarkTextView.text =
                getString(it.remarkRes, info.wechatPaymentCodeAuditRemark)
            viewBinding.withdrawWechatRemarkTextView.setTextColor(
                if (it == WithdrawAuditStatus.REJECTED)
                    Color.RED
                else
                    Color.GRAY
            )
        }
        info.usdtPaymentCodeAuditStatus?.let {
            viewBinding.withdrawCodeUsdtButton.setText(it.buttonTextRes)
            viewBinding.withdrawCodeUsdtButton.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    it.buttonColorRes,
                    null
                )
            )
            // Same rule as the other rows: only PENDING disables the button.
            viewBinding.withdrawCodeUsdtButton.isEnabled = if (it == PENDING) false else true
            // Unlike the other rows, USDT draws its icon as a background: pending and approved
            // both show the address icon, and any other status shows the empty-code image on a
            // colored background.
            if (it == APPROVED || it == WithdrawAuditStatus.PENDING) {
                viewBinding.withdrawUsdtImageView.setBackgroundResource(R.mipmap.ic_usdt_address)
                viewBinding.withdrawUsdtImageView.setImageResource(0)
            } else {
                viewBinding.withdrawUsdtImageView.setBackgroundResource(R.color.withdraw_icon_bg)
                viewBinding.withdrawUsdtImageView.setImageResource(R.drawable.ic_withdrawal_code_none)
            }
            viewBinding.withdrawUsdtRemarkTextView.text =
                getString(it.remarkRes, info.usdtPaymentCodeAuditRemark)
            viewBinding.withdrawUsdtRemarkTextView.setTextColor(
                if (it == WithdrawAuditStatus.REJECTED)
                    Color.RED
                else
                    Color.GRAY
            )
        }
    }

    /**
     * Suspends until the permission dialog answers. onResult resumes once access is granted; a
     * refusal ends in clickResult, which cancels the caller's coroutine, so the picker and upload
     * after it never run.
     */
    private suspend fun requestPermissions() = suspendCancellableCoroutine { cancellableContinuation ->
        val text = this.getString(
            R.string.withdraw_code_permission_miss,
            this.getString(R.string.app_name)
        )
        // On API 33 and later the three media-read permissions are requested; older versions
        // request external-storage read.
        WKPermissions.getInstance().checkPermissions(
            object : WKPermissions.IPermissionResult {
                override fun onResult(result: Boolean) {
                    // A false result does not resume, so the coroutine keeps waiting until
                    // clickResult cancels it.
                    if (result) {
                        cancellableContinuation.resume(Unit)
                    }
                }

                override fun clickResult(isCancel: Boolean) {
                    cancellableContinuation.cancel()
                }
            },
            this.requireActivity(), text, *(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO
            ) else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
        )
    }

    /**
     * Asks the picker for a single image. It resumes with the first result, and an empty list or a
     * cancel cancels the calling coroutine.
     */
    private suspend fun chooseWithdrawableCode() = suspendCancellableCoroutine { cancellableContinuation ->
        GlideUtils.getInstance().chooseIMG(
            this.requireActivity(),
            1,
            false,
            ChooseMimeType.img,
            false,
            object : GlideUtils.ISelectBack {
                override fun onBack(paths: List<ChooseResult>) {
                    val result = paths.firstOrNull()
                    if (result == null) {
                        cancellableContinuation.cancel()
                    } else {
                        cancellableContinuation.resume(result)
                    }
                }

                override fun onCancel() {
                    cancellableContinuation.cancel()
                }
            }
        )
    }

    /**
     * Adapts the upload's StateCallback to a loading popup. Because onDismiss is wired to the
     * popup's dismissal, it runs after success and failure as well as when the user closes the
     * popup.
     */
    private class SubmitCallback(
        context: Context,
        onDismiss: () -> Unit
    ) : StateCallback<Unit> {
        /**
         * autoDismiss lets the user close the loading popup, which triggers onDismiss and so
         * cancels the upload.
         */
        private val loadingPopup = XPopup.Builder(context)
            .autoDismiss(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    onDismiss()
                }
            })
            .asLoading(context.getString(R.string.loading))

        override fun onLoading(progress: Float) {
            // Progress values are not shown; every loading update calls show on the same popup.
            loadingPopup.show()
        }

        override fun onSuccess(value: Unit) {
            loadingPopup.dismiss()
        }

        /**
         * The popup closes. The failure message is parsed as JSON and a toast appears only when it
         * carries a "msg" key; otherwise nothing is shown.
         */
        override fun onFailure(throwable: Throwable) {
            loadingPopup.dismiss()
            if (throwable.message?.isNotEmpty() == true) {
                // runCatching turns a message that is not JSON into null instead of an exception.
                // For example, a message of {"msg":"limit"} toasts "limit", while a plain
                // "timeout" shows nothing.
                val json = runCatching { JSONObject.parseObject(throwable.message) }.getOrNull()
                if (json?.containsKey("msg") == true){
                    WKToastUtils.getInstance().showToast(json.getString("msg"))
                }
            }
        }
    }

    companion object {
        /**
         * Used only by the Alipay path log.
         */
        private const val TAG = "WithdrawCodeFragment"
    }
}
