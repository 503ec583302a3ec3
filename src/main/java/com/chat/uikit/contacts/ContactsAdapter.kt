/*
 * Displays a single mixed list of group headers, friends and groups, where every friend and group
 * row carries a checkbox for picking contacts. getDefItemViewType maps each item's class to a view
 * type, onCreateDefViewHolder inflates that type's layout, and the two-argument convert does a
 * full bind. The payload overload of convert redraws only the checkbox when a partial refresh is
 * requested. Friends that cannot be picked are drawn as already checked and disabled, while groups
 * are always enabled.
 */
package com.chat.uikit.contacts

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chat.base.entity.GroupDetail
import com.chat.base.ui.Theme
import com.chat.base.ui.components.AvatarView
import com.chat.base.ui.components.CheckBox
import com.chat.base.utils.AndroidUtilities
import com.chat.uikit.R
import com.lorvevan.wukongim.entity.WKChannelType

/**
 * Data is typed as Any because headers, friends and groups share one list, so every row has to be
 * told apart by its runtime class.
 */
class ContactsAdapter: BaseQuickAdapter<Any, BaseViewHolder>(0) {

    /**
     * Set by the owner to hear about header taps; the adapter only reports the tap and does not
     * change its own list here.
     */
    @JvmField
    var onGroupClick: ((position: Int, GroupEntity: GroupUIEntity) -> Unit)? = null

    /**
     * The class check decides the row type, and onCreateDefViewHolder and convert both rely on
     * these same type constants.
     */
    override fun getDefItemViewType(position: Int): Int {
        return when (data[position]) {
            is GroupUIEntity -> TYPE_TITLE
            is FriendUIEntity -> TYPE_FRIEND
            is GroupDetail -> TYPE_GROUP

            else -> {
                // Any item that is not one of the three supported classes fails here, so the data
                // list must hold only those classes.
                throw IllegalArgumentException("未知数据类型: ${data[position].javaClass}")
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val layoutRes = when (viewType) {
            TYPE_TITLE -> R.layout.item_group_select_layout
            TYPE_FRIEND -> R.layout.item_contacts_layout
            TYPE_GROUP -> R.layout.item_group_layout
            else -> throw IllegalArgumentException("未知类型: $viewType")
        }

        val view = inflater.inflate(layoutRes, parent, false)
        return BaseViewHolder(view)
    }



    /**
     * Partial-refresh path: only the checkbox is redrawn, and avatar and name binding is skipped.
     */
    override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        when (holder.itemViewType) {
            TYPE_FRIEND -> {
                // The first payload is read as a FriendUIEntity and acts only as a signal to
                // refresh, while the selection state itself is read from the bound item.
                val payload = payloads[0] as FriendUIEntity?
                val bindVo = item as? FriendUIEntity
                if (payload != null) {
                    holder.getView<CheckBox>(R.id.checkBox).apply {
                        // A friend is drawn as selected when it is checked or cannot be checked.
                        // For example, check=false with isCanCheck=false still shows a filled box,
                        // matching bindFriend.
                        val select = bindVo!!.check || !bindVo.isCanCheck
                        setChecked(select, true)
                        setDrawBackground(select)
                    }
                }
            }
            TYPE_GROUP -> {
                val payload = payloads[0] as GroupDetail?
                val bindVo = item as? GroupDetail
                if (payload != null) {
                    holder.getView<CheckBox>(R.id.checkBox).apply {
                        // Groups have no isCanCheck flag, so only their check flag decides the
                        // state.
                        val select = bindVo!!.check
                        setChecked(select, true)
                        setDrawBackground(select)
                    }
                }
            }
            else -> {

            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        when (holder.itemViewType) {
            TYPE_FRIEND -> bindFriend(holder, item as FriendUIEntity)
            TYPE_GROUP -> bindGroup(holder, item as GroupDetail)
            TYPE_TITLE -> {
                bindTitle(holder, item as GroupUIEntity)
                // The listener is set again on each bind and reads bindingAdapterPosition when
                // clicked, so the reported position stays current after inserts or removals. Taps
                // are ignored while the holder is detached and reports NO_POSITION.
                holder.itemView.setOnClickListener {
                    val pos = holder.bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) {
                        onGroupClick?.invoke(pos, item)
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
        holder.getView<AvatarView>(R.id.avatarView).showAvatar(item.channel)
        // A non-empty remark takes priority over the channel name.
        holder.setText(R.id.nameTv, if(TextUtils.isEmpty(item.channel.channelRemark)) item.channel.channelName else item.channel.channelRemark)
        holder.setVisible(R.id.pyTv,false)

        // This must stay consistent with the rule in the payload path so that full and partial
        // binds draw the same state.
        val select = item.check || !item.isCanCheck


        //选择
        val checkBox = holder.getView<CheckBox>(R.id.checkBox)
        checkBox.apply {
            setResId(context, R.mipmap.round_check2)  // 设置选中的资源文件
            setDrawBackground(select)  // 是否画背景, false 未选中为空心的
            setHasBorder(true) // 是否画边框
            strokeWidth = AndroidUtilities.dp( 2f) // 边框的宽度
            borderColor = ContextCompat.getColor(context, R.color.layoutColor)// 边框的颜色
            size = 24 // 大小
            setColor(if(item.isCanCheck) Theme.colorAccount else Theme.colorAccountDisable, ContextCompat.getColor(context, R.color.white)) // 选框的的颜色
            visibility = View.VISIBLE // 是否显示
            // A friend that cannot be checked is disabled as well as drawn as selected.
            isEnabled = item.isCanCheck
            setChecked(select, true) // 是否选中
        }

    }
    private fun bindGroup(holder: BaseViewHolder, item: GroupDetail) {
        // The remark is preferred over the group name when it is not empty.
        holder.setText(R.id.nameTv, if(TextUtils.isEmpty(item.remark)) item.name else item.remark)
        // 其他UI显示逻辑
        //头像
        holder.getView<AvatarView>(R.id.avatarView).showAvatar(item.group_no,WKChannelType.GROUP,item.avatar)

        val select = item.check
        //选择
        val checkBox = holder.getView<CheckBox>(R.id.checkBox)
        checkBox.apply {
            setResId(context, R.mipmap.round_check2)  // 设置选中的资源文件
            setDrawBackground(select)  // 是否画背景, false 未选中为空心的
            setHasBorder(true) // 是否画边框
            strokeWidth = AndroidUtilities.dp( 2f) // 边框的宽度
            borderColor = ContextCompat.getColor(context, R.color.layoutColor)// 边框的颜色
            size = 24 // 大小
            setColor(Theme.colorAccount, ContextCompat.getColor(context, R.color.white)) // 选框的的颜色
            visibility = View.VISIBLE // 是否显示
            isEnabled = true
            setChecked(select, true) // 是否选中
        }
    }


    /**
     * These type ids tie getDefItemViewType to the layout choice in onCreateDefViewHolder, so each
     * value must stay unique.
     */
    companion object {
        private const val TYPE_FRIEND = 2
        private const val TYPE_GROUP = 3
        private const val TYPE_TITLE = 1
    }
}
