/*
 * Fetches a captcha for mCaptchaKey from BlockPuzzleModel and shows it either as a slider puzzle
 * in dragView or as a click-in-sequence image in clickView, chosen by captcha_type. The user's
 * answer is passed as a string to OnResultsListener.onSuccess. The caller then reports the
 * server's verdict through setCaptchaResult, which dismisses the dialog on success or loads a new
 * captcha on failure. needWait lets only one answer be sent per loaded captcha, and loadCaptcha
 * clears it. isClick records the active mode and decides which view the listeners and
 * setCaptchaResult act on.
 */
package com.chat.captcha.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.chat.base.utils.WKLogUtils
import com.chat.captcha.R
import com.chat.captcha.entity.Captcha
import com.chat.captcha.service.BlockPuzzleModel
import com.chat.captcha.utils.ImageUtil
import com.chat.captcha.view.ClickImageView
import com.chat.captcha.view.DragImageView
import com.luck.picture.lib.utils.ToastUtils

import io.sentry.android.core.SentryLogcatAdapter

class BlockPuzzleDialog(
    mContext: Context,
    var mCaptchaKey: String,
    var mOnResultsListener: OnResultsListener?
) : Dialog(mContext, R.style.dialog) {
    var dragView: DragImageView? = null
    var clickView: ClickImageView? = null
    var iv_click: ImageView? = null
    var btn_ok: TextView? = null
    var tv_refresh: ImageView? = null
    var tv_tag: TextView? = null
    var rl_pb: ProgressBar? = null
    /**
     * True while a click-type captcha is shown; initEvent and setCaptchaResult branch on it.
     */
    var isClick = false
    var handler: Handler? = null

    /**
     * Set once an answer has been sent, so repeated taps or drags are ignored until loadCaptcha
     * resets it.
     */
    var needWait = false
    /**
     * The slide captcha's tile_y, which is sent together with the drag position.
     */
    var point_y = 0

    init {
        //设置宽度
        window!!.setGravity(Gravity.CENTER)
        window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // The cast throws if the dialog was created with a context that is not an Activity.
        val windowManager = (mContext as Activity).windowManager
        // On API 30 and above the width comes from currentWindowMetrics; older versions read it
        // from the default display.
        val width: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            windowMetrics.bounds.width()
        } else {
            windowManager.defaultDisplay.width
        }
        val lp = window!!.attributes
        // The dialog takes 90% of the window width; for example, 1080 px gives 1080 * 9 / 10 = 972
        // px.
        lp.width = width * 9 / 10
        window!!.attributes = lp

        // 禁止点击对话框外面取消对话框
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_block_puzzle)
        tv_refresh = findViewById(R.id.tv_refresh)
        tv_tag = findViewById(R.id.tv_tag)
        dragView = findViewById(R.id.dragView)
        clickView = findViewById(R.id.clickView)
        iv_click = findViewById(R.id.iv_click)
        btn_ok = findViewById(R.id.btn_ok)
        rl_pb = findViewById(R.id.rl_pb)
        findViewById<ImageView?>(R.id.iv_close)?.setOnClickListener { dismiss() }
        tv_refresh?.setOnClickListener { loadCaptcha() }
        // The default image is used as both background and piece until server data arrives, and
        // the slider stays locked so nothing can be submitted yet.
        val bitmap = ImageUtil.getBitmap(context, R.mipmap.bg_default)
        dragView?.setUp(bitmap, bitmap)
        dragView?.setSBMove(false)
        val clickBitmap = ImageUtil.getBitmap(context, R.mipmap.bg_default)
        clickView?.setUp(clickBitmap)
        loadCaptcha()
    }

    private fun loadCaptcha() {
        rl_pb?.visibility = View.VISIBLE
        // Cleared so the newly loaded captcha accepts exactly one answer.
        needWait = false
        try {
            // Exceptions thrown inside this callback reach the catch below only if getCaptcha
            // invokes it before returning.
            BlockPuzzleModel.getInstance().getCaptcha(mCaptchaKey) { code: Int, message: String?, data: Captcha? ->
                rl_pb?.visibility = View.GONE
                // A null payload is reported as a failure whatever the code is.
                if (data == null) {
                    ToastUtils.showToast(context, context.getString(R.string.verify_fail))
                    return@getCaptcha
                }
                if (code == 200) {
                    if ("slide" == data.captcha_type) {
                        isClick = false
                        tv_tag?.text = context.getString(R.string.please_drag_slider)
                        // Clears the sequence hint image, which only click mode uses.
                        iv_click?.setImageResource(0)
                        point_y = data.tile_y
                        // Passes the background image, the tile thumbnail and the tile's position
                        // and size; both decoded bitmaps are asserted non-null.
                        dragView?.setUp(
                            ImageUtil.base64ToBitmap(data.image_base64)!!,
                            ImageUtil.base64ToBitmap(data.thumb_base64)!!,
                            data.tile_x, data.tile_y, data.tile_width, data.tile_height
                        )
                        dragView?.setSBMove(true)
                        // Re-registering on each load replaces the listener left by the previous
                        // captcha.
                        initEvent()
                        dragView?.visibility = View.VISIBLE
                        clickView?.visibility = View.GONE
                        btn_ok?.visibility = View.GONE
                        rl_pb?.visibility = View.GONE
                    } else if ("click" == data.captcha_type) {
                        isClick = true
                        tv_tag?.text = context.getString(R.string.please_click_image_in_sequence)
                        clickView?.setUp(ImageUtil.base64ToBitmap(data.image_base64)!!)
                        iv_click?.setImageBitmap(
                            ImageUtil.base64ToBitmap(data.thumb_base64)!!
                        )
                        dragView?.visibility = View.GONE
                        clickView?.visibility = View.VISIBLE
                        btn_ok?.visibility = View.VISIBLE
                        rl_pb?.visibility = View.GONE
                        initEvent()
                    } else {
                        // An unknown type is only logged; the views keep whatever they showed
                        // before.
                        SentryLogcatAdapter.e("LoginPresenter", "onResult: 验证码类型异常")
                    }
                } else {
                    WKLogUtils.e("获取验证失败$message")
                    ToastUtils.showToast(context, context.getString(R.string.verify_fail))
                    return@getCaptcha
                }
            }
        } catch (e: Exception) {
            WKLogUtils.e("获取验证失败$e")
            rl_pb?.visibility = View.GONE
            ToastUtils.showToast(context, context.getString(R.string.verify_fail))
        }
    }


    private fun initEvent() {
        if (isClick) {
            // In click mode the answer is sent only when the confirm button is pressed, using the
            // string form of the recorded points.
            btn_ok?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (needWait) {
                        return
                    }
                    needWait = true
                    val s = clickView?.pointData.toString()
                    WKLogUtils.e("devuser", s)
                    if (mOnResultsListener != null) {
                        mOnResultsListener?.onSuccess(s)
                    }
                }
            })
        } else {
            // In slide mode the answer is sent as soon as the drag ends; for example, position
            // 123.5 with point_y 40 gives "123.5,40".
            dragView?.setDragListenner(object : DragImageView.DragListenner {
                override fun onDrag(position: Double) {
                    if (needWait) {
                        return
                    }
                    needWait = true
                    val s = "$position,$point_y"
                    WKLogUtils.e("devuser", s)
                    if (mOnResultsListener != null) {
                        mOnResultsListener?.onSuccess(s)
                    }
                }
            })
        }
    }

    /**
     * Creates a main-looper Handler on first use and reuses it for later posts.
     */
    fun runUIDelayed(run: Runnable, delayMillis: Int) {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        handler!!.postDelayed(run, delayMillis.toLong())
    }

    interface OnResultsListener {
        fun onSuccess(json: String)
        fun onFail(json: String)
    }

    /**
     * Success plays the view's ok state and dismisses the dialog; failure plays the fail state and
     * requests a new captcha. The view is reset in both cases, and nothing happens if the layout
     * lacks that view.
     */
    fun setCaptchaResult(isSuccess: Boolean) {
        if (isClick) {
            if (clickView == null) return
            if (isSuccess) {
                clickView?.ok()
                dismiss()
            } else {
                clickView?.fail()
                loadCaptcha()
            }
            clickView?.reset()
        } else {
            if (dragView == null) return
            if (isSuccess) {
                dragView?.ok()
                dismiss()
            } else {
                dragView?.fail()
                loadCaptcha()
            }
            dragView?.reset()
        }
    }
}
