/*
 * Binds account rows for a list of UserAccountData. A row with the userUID "add" is drawn as an
 * add-account entry with an icon. Any other row shows the user's name and personal avatar, and
 * marks the account whose uid matches the current config.
 */
package com.chat.uikit.view

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chat.base.config.WKConfig
import com.chat.base.entity.UserAccountData
import com.chat.base.ui.components.AvatarView
import com.chat.uikit.R
import com.lorvevan.wukongim.entity.WKChannelType

class UserAccountAdapter: BaseQuickAdapter<UserAccountData, BaseViewHolder>(R.layout.item_account_layout) {
    override fun convert(holder: BaseViewHolder, item: UserAccountData) {
        val avatarView = holder.getView<AvatarView>(R.id.avatarView)
        avatarView.setSize(50f)
        // "add" is a marker row, not a real user, so it never shows the current-account tag.
        if (item.userUID == "add") {
            holder.setText(R.id.nameTv, "添加账号")
            avatarView.imageView.setImageResource(R.mipmap.icon_chat_add)
            holder.getView<TextView>(R.id.currentTv).visibility = View.INVISIBLE
        } else {
            holder.setText(R.id.nameTv, item.userName)
            avatarView.showAvatar(item.userUID, WKChannelType.PERSONAL)
            // Both branches set the visibility because rows are recycled and would otherwise keep
            // the tag from a previous binding.
            if (WKConfig.getInstance().uid == item.userUID) {
                holder.getView<TextView>(R.id.currentTv).visibility = View.VISIBLE
            } else {
                holder.getView<TextView>(R.id.currentTv).visibility = View.INVISIBLE
            }
        }
    }
}
