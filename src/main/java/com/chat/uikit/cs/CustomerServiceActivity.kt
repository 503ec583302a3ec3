/*
 * Screen with three click handlers wired in initListener. The back icon closes the activity. The
 * access button passes the customer_link from the global app config to the inherited showWebView.
 * The copy button puts that same link on the system clipboard and shows a toast. The link is read
 * from WKConfig on each click rather than cached, so a config change made after the screen opens
 * is picked up.
 */
package com.chat.uikit.cs

import android.content.ClipData
import android.content.ClipboardManager
import com.chat.base.base.WKBaseActivity
import com.chat.base.config.WKConfig
import com.chat.base.config.WKConstants
import com.chat.base.utils.WKToastUtils
import com.chat.base.utils.singleclick.SingleClickUtil
import com.chat.uikit.R
import com.chat.uikit.databinding.ActCustomerServiceBinding

class CustomerServiceActivity : WKBaseActivity<ActCustomerServiceBinding>() {
    override fun getViewBinding(): ActCustomerServiceBinding {
        return ActCustomerServiceBinding.inflate(layoutInflater)
    }

    override fun initListener() {
        super.initListener()
        
        // 返回按钮
        SingleClickUtil.onSingleClick(wkVBinding.backIv) {
            finish()
        }
        
        // 打开客服链接
        SingleClickUtil.onSingleClick(wkVBinding.accessBtn) {
            val customerLink = WKConfig.getInstance().appConfig.customer_link
            showWebView(customerLink)
        }
        
        // 复制链接
        SingleClickUtil.onSingleClick(wkVBinding.copyLinkBtn) {
            val customerLink = WKConfig.getInstance().appConfig.customer_link
            val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText(WKConstants.CLIPDATA_LABEL, customerLink)
            cm.setPrimaryClip(clipData)
            WKToastUtils.getInstance().showToastNormal(getString(R.string.copyed))
        }
    }
}
