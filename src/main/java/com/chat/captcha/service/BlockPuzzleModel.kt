package com.chat.captcha.service

import com.chat.base.net.IRequestResultListener
import com.chat.base.net.RetrofitUtils
import com.chat.captcha.entity.Captcha

/**
 * Fetches a new puzzle for a captcha key. The listener is answered once on the main thread:
 * 200 and the puzzle, or the failure's status and message with no puzzle.
 */
class BlockPuzzleModel private constructor() {

    fun getCaptcha(key: String, listener: (Int, String?, Captcha?) -> Unit) {
        val service = RetrofitUtils.getInstance().create(BlockPuzzleService::class.java)
        RetrofitUtils.request(service.getCaptcha(key), object : IRequestResultListener<Captcha> {
            override fun onSuccess(result: Captcha) = listener(200, "", result)
            override fun onFail(code: Int, msg: String?) = listener(code, msg, null)
        })
    }

    companion object {
        private val instance = BlockPuzzleModel()

        @JvmStatic
        fun getInstance() = instance
    }
}
