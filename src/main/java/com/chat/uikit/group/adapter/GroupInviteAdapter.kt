/*
 * Adapter for group join requests. Each GroupInviteData row shows the invited user's avatar and
 * name, the target group's name, the inviter, an optional remark, and either an action button or a
 * status label. The group name comes from queryGroupNameBy, which reads the local channel table on
 * every bind. Button clicks are forwarded through the onTextViewClick lambda with the row position
 * and the item.
 */
package com.chat.uikit.group.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chat.base.config.WKApiConfig
import com.chat.base.entity.GroupInviteData
import com.chat.base.glide.GlideUtils
import com.chat.base.ui.components.AvatarView
import com.chat.uikit.R
import com.lorvevan.wukongim.WKIMApplication
import com.lorvevan.wukongim.db.ChannelDBManager
import com.lorvevan.wukongim.entity.WKChannel

class GroupInviteAdapter :
    BaseQuickAdapter<GroupInviteData, BaseViewHolder>(R.layout.item_group_join_layout)  {
    override fun convert(holder: BaseViewHolder, item: GroupInviteData) {

        val avatarView: AvatarView = holder.getView(R.id.avatarView)
        // Load avatar image
        if(TextUtils.isEmpty(item.avatar)){
            GlideUtils.getInstance().displayAvatar(context, item.invited_name, avatarView.imageView)
        }else{
            GlideUtils.getInstance().showAvatarImg(
                context,
                WKApiConfig.getShowUrl(item.avatar),
                item.invited_uid,
                avatarView.imageView
            )
        }
        holder.setText(R.id.tv_username, item.invited_name)
        holder.setText(R.id.tv_applyInfo, String.format(context.getString(R.string.apply_join), queryGroupNameBy(item.group_no)))
        holder.setText(R.id.tv_inviter, String.format(context.getString(R.string.inviter_info), item.inviter_name))

        val remark = item.remark
        // The remark line appears only for a non-null, non-empty remark, wrapped in the
        // invite_remark format string.
        if (remark != null && remark.isNotEmpty()) {
            holder.setVisible(R.id.inviteRemarkTv, true)
            holder.setText(R.id.inviteRemarkTv, String.format(context.getString(R.string.invite_remark), remark))
        } else {
            holder.setVisible(R.id.inviteRemarkTv, false)
        }

        // Status 0 shows the action button. Status 1 and 2 hide it and show the agreed or refused
        // label instead.
        if (item.status == 0) {
            holder.setVisible(R.id.tv_actionButton, true);
            holder.setVisible(R.id.tv_statusText, false);
        }

        if (item.status == 1) {
            holder.setVisible(R.id.tv_actionButton, false);
            holder.setVisible(R.id.tv_statusText, true);
            holder.setText(R.id.tv_statusText, "已同意")
        }

        if (item.status == 2) {
            holder.setVisible(R.id.tv_actionButton, false);
            holder.setVisible(R.id.tv_statusText, true);
            holder.setText(R.id.tv_statusText, "已拒绝")
        }
        // The position is captured when the row is bound, not when the button is clicked.
        val position = holder.bindingAdapterPosition
        holder.getView<TextView>(R.id.tv_actionButton).setOnClickListener {
            onTextViewClick?.invoke(position, item)
        }
    }
    private fun queryGroupNameBy(groupNo: String): String {
        val channelList = arrayListOf<WKChannel>() // 初始化为空的ArrayList
        val where = "channel_type=?"
        val whereArgs = arrayOf(
            "2"    // 只查询群组频道（channel_type为2）
        )
        // Loads every channel row of type 2 and then scans them for a matching channelID. It
        // returns an empty string when dbHelper or the cursor is null or no row matches, and the
        // apply text then carries an empty group name.
        val cursor = WKIMApplication.getInstance().dbHelper?.select("channel", where, whereArgs, null)
        cursor?.use { // 自动关闭cursor
            while (it.moveToNext()) {
                val c = ChannelDBManager.getInstance().serializableChannel(it)
                c?.let {
                    channelList.add(c)
                }
            }
        }
        channelList.forEach {
            if(it.channelID == groupNo) {
                return it.channelName;
            }
        }
        return ""
    }
    var onTextViewClick: ((position: Int, data: GroupInviteData) -> Unit)? = null

}
