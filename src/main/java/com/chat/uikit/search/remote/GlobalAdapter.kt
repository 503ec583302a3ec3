/*
 * Renders the global search's flat list with two layouts, picked by each item's itemType: 1 for
 * section headers and 0 for hits. The adapter keeps no data of its own; opening and closing are
 * left to whoever sets onGroupClick.
 */
package com.chat.uikit.search.remote

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chat.uikit.R
import com.chat.uikit.contacts.GroupUIEntity

/**
 * The global search's rows: section headers (GroupUIEntity, tapped to open or close) and hits
 * (DataVO): a friend's or group's name, or a message's text under its channel's name.
 */
class GlobalAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {
    var onGroupClick: ((Int, GroupUIEntity) -> Unit)? = null

    init {
        addItemType(1, R.layout.item_group_select_layout)
        addItemType(0, R.layout.item_global_layout)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        if (item is GroupUIEntity) {
            holder.setText(R.id.tv_title, item.groupName)
            // The count is the header's full dataVOList, whether the section is open or closed.
            holder.setText(R.id.tv_count, item.dataVOList.size.toString())
            holder.setImageResource(R.id.iv_arrow, if (item.isOpen) R.mipmap.ic_arrow_group_open else R.mipmap.ic_arrow_group_close)
            // The position is read at click time, so it stays correct after rows are added or
            // removed.
            holder.itemView.setOnClickListener { onGroupClick?.invoke(holder.bindingAdapterPosition, item) }
            return
        }
        val dataVO = item as DataVO
        val channel = dataVO.channel
        // Rows with no channel show their text; channel rows show the remark, or the name when the
        // remark is empty.
        holder.setText(R.id.nameTv, if (channel == null) dataVO.text else channel.channel_remark.ifEmpty { channel.channel_name })
        holder.setText(R.id.contentTv, dataVO.message?.payload?.get("content")?.toString() ?: "")
        // The content line shows only for type 2 message hits.
        holder.setGone(R.id.contentTv, dataVO.type != 2)
    }
}
