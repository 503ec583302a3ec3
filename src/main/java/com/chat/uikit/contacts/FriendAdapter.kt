/*
 * Displays group headers, friends and groups in one contacts list, without selection checkboxes.
 * Friend rows show the avatar, category and bot badges, online or last-seen text, and a long-press
 * menu for setting a remark, sending a message or grouping the contact. Group rows get a
 * long-press delete entry that sends a group setting update and removes the row from this adapter
 * when the call succeeds. Rows are told apart by class in getDefItemViewType, and both
 * onCreateDefViewHolder and convert switch on the resulting type.
 */
package com.chat.uikit.contacts

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chat.base.endpoint.entity.ChatViewMenu
import com.chat.base.entity.GroupDetail
import com.chat.base.entity.PopupMenuItem
import com.chat.base.ui.Theme
import com.chat.base.ui.components.AvatarView
import com.chat.base.utils.FlavorHelper
import com.chat.base.utils.LayoutHelper
import com.chat.base.utils.WKDialogUtils
import com.chat.base.utils.WKTimeUtils
import com.chat.uikit.R
import com.chat.uikit.chat.manager.WKIMUtils
import com.chat.uikit.group.service.GroupModel
import com.chat.uikit.user.SetUpGroupsActivity
import com.chat.uikit.user.SetUserRemarkActivity
import com.chat.base.utils.WKToastUtils
import com.lorvevan.wukongim.entity.WKChannelType

class FriendAdapter : BaseQuickAdapter<Any, BaseViewHolder>(0) {

    /**
     * Set by the owner to receive header taps together with the header entity.
     */
    @JvmField
    var onGroupClick: ((position: Int, GroupEntity: GroupUIEntity) -> Unit)? = null

    override fun getDefItemViewType(position: Int): Int {
        return when (data[position]) {
            is GroupUIEntity -> TYPE_TITLE
            is FriendUIEntity -> TYPE_FRIEND
            is GroupDetail -> TYPE_GROUP

            else -> {
                // Items of any other class fail here, so the list may contain only these three
                // classes.
                throw IllegalArgumentException("未知数据类型: ${data[position].javaClass}")
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val layoutRes = when (viewType) {
            TYPE_TITLE -> R.layout.item_group_select_layout
            TYPE_FRIEND -> R.layout.item_friend_layout
            TYPE_GROUP -> R.layout.item_group_layout
            else -> throw IllegalArgumentException("未知类型: $viewType")
        }

        val view = inflater.inflate(layoutRes, parent, false)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        when (holder.itemViewType) {
            TYPE_FRIEND -> bindFriend(holder, item as FriendUIEntity)
            TYPE_GROUP -> bindGroup(holder, item as GroupDetail)
            TYPE_TITLE -> {
                bindTitle(holder, item as GroupUIEntity)
                holder.itemView.setOnClickListener {
                    val pos = holder.bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) {
                        // The callback receives one less than the adapter position. For example, a
                        // header at position 3 is reported as 2.
                        onGroupClick?.invoke(pos-1, item)
                    }
                }
            }
        }
    }

    private fun bindTitle(holder: BaseViewHolder, item: GroupUIEntity) {
        holder.setText(R.id.tv_title,item.groupName)
        holder.setText(R.id.tv_count,item.totalNum.toString())
        holder.setImageResource(R.id.iv_arrow,
            if(item.isOpen) R.mipmap.ic_arrow_group_open else R.mipmap.ic_arrow_group_close
        )
    }

    private fun bindFriend(holder: BaseViewHolder, item: FriendUIEntity) {
        holder.setText(R.id.nameTv, if(TextUtils.isEmpty(item.channel.channelRemark)) item.channel.channelName else item.channel.channelRemark)
        //头像
        holder.getView<AvatarView>(R.id.avatarView).apply {
            // The avatar size is fixed for friend rows before the channel avatar is shown.
            setSize(50f)
            showAvatar(item.channel,true)
        }
        val categoryLayout = holder.getView<LinearLayout>(R.id.categoryLayout)
        // Holders are recycled, so old badges are cleared first. Without this, badges from earlier
        // rows would pile up in the layout.
        categoryLayout.removeAllViews()
        // Category is matched by exact string equality against "system", "customerService" and
        // "visitor", so at most one category badge is added, and any other value adds none.
        if (!TextUtils.isEmpty(item.channel.category)) {
            if (item.channel.category == "system") {
                categoryLayout.addView(
                    Theme.getChannelCategoryTV(
                        context,
                        context.getString(R.string.official),
                        ContextCompat.getColor(context, R.color.transparent),
                        ContextCompat.getColor(context, R.color.reminderColor),
                        ContextCompat.getColor(context, R.color.reminderColor)
                    ),
                    LayoutHelper.createLinear(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER,
                        5,
                        1,
                        0,
                        0
                    )
                )
            }
            if (item.channel.category == "customerService") {
                categoryLayout.addView(
                    Theme.getChannelCategoryTV(
                        context,
                        context.getString(R.string.customer_service),
                        Theme.colorAccount,
                        ContextCompat.getColor(context, R.color.white),
                        Theme.colorAccount
                    ),
                    LayoutHelper.createLinear(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER,
                        5,
                        1,
                        0,
                        0
                    )
                )
            }
            if (item.channel.category == "visitor") {
                categoryLayout.addView(
                    Theme.getChannelCategoryTV(
                        context,
                        context.getString(R.string.visitor),
                        ContextCompat.getColor(context, R.color.transparent),
                        ContextCompat.getColor(context, R.color.colorFFC107),
                        ContextCompat.getColor(context, R.color.colorFFC107)
                    ),
                    LayoutHelper.createLinear(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER,
                        5,
                        1,
                        0,
                        0
                    )
                )
            }
        }
        // The bot badge is checked independently of category, so a bot that also has a category
        // gets two badges.
        if (item.channel.robot == 1) {
            categoryLayout.addView(
                Theme.getChannelCategoryTV(
                    context,
                    context.getString(R.string.bot),
                    ContextCompat.getColor(context, R.color.colorFFC107),
                    ContextCompat.getColor(context, R.color.white),
                    ContextCompat.getColor(context, R.color.colorFFC107)
                ), LayoutHelper.createLinear(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER,
                    5,
                    1,
                    1,
                    0
                )
            )
        }

        // Online shows the online text. A lastOffline of 0 hides the label. Otherwise the result
        // of getOnlineTime decides what is shown.
        if (item.channel.online == 1) {
            holder.setGone(R.id.offlineTv, false)
            holder.setText(R.id.offlineTv,context.getString(R.string.online))
        } else if (item.channel.lastOffline == 0L) {
            holder.setGone(R.id.offlineTv, true)
        } else {
            val time = WKTimeUtils.getInstance().getOnlineTime(item.channel.lastOffline)
            // When getOnlineTime returns empty text, the label shows "last seen" with a formatted
            // date. When it returns text, the label is hidden and that text is not used.
            if (TextUtils.isEmpty(time)) {
                holder.setGone(R.id.offlineTv,false)
                // lastOffline is multiplied by 1000 before formatting, so it is handled as
                // seconds.
                holder.setText(R.id.offlineTv,String.format("%s %s",context.getString(R.string.last_seen_time), WKTimeUtils.getInstance().getShowDateAndMinute(item.channel.lastOffline * 1000L)))
            } else holder.setGone(R.id.offlineTv,true)
        }
        // The menu list is rebuilt on every bind, and each entry captures the item for the current
        // row.
        val menus = ArrayList<PopupMenuItem>()
        // Remark and grouping entries are offered only to non-bot channels with an empty category,
        // while the send-message entry is added for every friend.
        if (item.channel.robot != 1 && TextUtils.isEmpty(item.channel.category)) { //机器人 和 系統號, 不能設置備註
            menus.add(
                PopupMenuItem(
                    context.getString(R.string.set_remark), R.mipmap.msg_edit
                ) {
                    // The editor receives the channel ID as "uid" and the current remark as
                    // "oldStr".
                    val intent = Intent(context, SetUserRemarkActivity::class.java)
                    intent.putExtra("uid", item.channel.channelID)
                    intent.putExtra(
                        "oldStr",
                        if (item.channel == null) "" else item.channel.channelRemark
                    )
                    context.startActivity(intent)
                }
            )
        }

        menus.add(
            PopupMenuItem(
                context.getString(R.string.send_msg), R.mipmap.menu_chats
            ) {
                // The adapter's context is cast to ComponentActivity, so the list must be hosted
                // in one, or the cast throws.
                WKIMUtils.getInstance().startChatActivity(
                    ChatViewMenu(
                        context as ComponentActivity,
                        item.channel.channelID,
                        item.channel.channelType,
                        0,
                        false
                    )
                )
            }
        )

        if (item.channel.robot != 1 && TextUtils.isEmpty(item.channel.category)) {
            menus.add(
                PopupMenuItem(
                    context.getString(R.string.set_selectCu), R.mipmap.set_groups
                ) {
                    // The grouping screen gets the uid, the channel name and the current remark as
                    // extras.
                    val intent = Intent(context, SetUpGroupsActivity::class.java)
                    intent.putExtra("uid", item.channel.channelID)
                    intent.putExtra("channelName", item.channel.channelName)
                    intent.putExtra(
                        "oldStr",
                        if (item.channel == null) "" else item.channel.channelRemark
                    )
                    context.startActivity(intent)
                }
            )
        }

        // The popup is attached to contentLayout, so a long press anywhere in that layout opens
        // these entries.
        WKDialogUtils.getInstance().setViewLongClickPopup(holder.getView(R.id.contentLayout), menus)

    }


    private fun bindGroup(holder: BaseViewHolder, item: GroupDetail) {
        holder.setText(R.id.nameTv, if(TextUtils.isEmpty(item.remark)) item.name else item.remark)
        //头像
        holder.getView<AvatarView>(R.id.avatarView).apply {
            // The avatar size is only set when FlavorHelper.viewGroup equals 1; otherwise it keeps
            // the size given by the layout.
            if (FlavorHelper.viewGroup == 1) {
                setSize(50f)
            }
            showAvatar(item.group_no,WKChannelType.GROUP,item.avatar)
        }
        val menus = arrayListOf<PopupMenuItem>()
        // The only menu entry for a group row is delete, and it has no icon (resource 0).
        menus.add(
            PopupMenuItem(
                context.getString(R.string.delete),0
            ) {
                // A group setting update is sent with key "save" and value 0, and the result
                // arrives in the callback as code and msg.
                GroupModel.getInstance().updateGroupSetting(
                    item.group_no,
                    "save",
                    0
                ) { code, msg ->
                    if (code == 200) {
                        // Only a 200 code removes this item from the adapter's data, which also
                        // refreshes the list.
                        remove(item)

                    } else {
                        // On any other code the row stays, and the returned message is shown as a
                        // toast.
                        WKToastUtils.getInstance().showToast(msg)
                    }
                }
            }
        )
        WKDialogUtils.getInstance().setViewLongClickPopup(holder.getView(R.id.contentLayout), menus)
    }


    /**
     * These ids must stay distinct because they link the view type to the layout choice.
     */
    companion object {
        private const val TYPE_FRIEND = 2
        private const val TYPE_GROUP = 3
        private const val TYPE_TITLE = 1
    }

    /**
     * Returns the index of the first friend whose pying begins with catalog, ignoring case, or -1
     * if none matches. Header and group rows are skipped.
     */
    private fun getPositionForSection(catalog:String):Int{
        for (i in 0 until data.size) {
            if (data[i] !is FriendUIEntity) {
                continue
            }
            // Only the first character of pying is compared. For example, "zhang" becomes "z",
            // which matches catalog "Z".
            val sortStr = (data[i] as FriendUIEntity).pying.substring(0, 1)
            if (catalog.equals(sortStr, ignoreCase = true)) {
                return i
            }
        }
        return -1
    }
}
