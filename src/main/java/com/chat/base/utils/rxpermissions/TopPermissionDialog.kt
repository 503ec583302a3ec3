/*
 * Shows a full-width dialog pinned to the top of the screen whose text is the description string
 * of the given permission code. onCreate sets up the layout and window, and show() fills in the
 * text afterwards.
 */
package com.chat.base.utils.rxpermissions

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import com.chat.base.R
import com.chat.base.enums.PermissionCode

class TopPermissionDialog(
    private val mContext: Context,
    private val permissionCode: PermissionCode
) : Dialog(mContext) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_top_permission)
        window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window!!.setGravity(Gravity.TOP)
        // This call replaces the semi-transparent background set above, so the window ends up
        // transparent.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun show() {
        super.show()
        // On the first call, super.show() runs onCreate, so tv_content only exists once it
        // returns.
        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvContent.text = mContext.getString(permissionCode.descResId)
    }


}
