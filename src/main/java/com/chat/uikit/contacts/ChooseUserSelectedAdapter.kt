/*
 * Keeps the chooser's chips and the trailing search row in one multi-type list, with each type's
 * layout registered in init. The search row's text watcher and key listener are attached once per
 * holder when it is created, not on every bind, and they report typing and removals to the
 * IGetEdit owner. convert only styles chip rows and dims a chip once it is marked for deletion.
 */
package com.chat.uikit.contacts

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chat.base.entity.GroupDetail
import com.chat.base.ui.components.AvatarView
import com.chat.uikit.R
import com.lorvevan.wukongim.entity.WKChannelType

/**
 * The chooser's strip of picks: a chip per chosen friend (FriendUIEntity, itemType 0) or group
 * (GroupDetail, itemType 2), and the search field as last row (FriendUIEntity, itemType 1). Typing
 * searches; delete in an empty field marks the last friend's chip, and a second delete removes it.
 */
class ChooseUserSelectedAdapter(private val iGetEdit: IGetEdit) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {

    /**
     * Implemented by the chooser: onDeleted gets the uid of a friend chip removed with the delete
     * key, and searchUser gets the field's full text after each change.
     */
    interface IGetEdit {
        fun onDeleted(uid: String)
        fun searchUser(content: String)
    }

    init {
        addItemType(0, R.layout.item_choose_user_selected_layout)
        addItemType(2, R.layout.item_choose_user_selected_layout)
        addItemType(1, R.layout.item_choose_user_search_layout)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Only the search row needs listeners.
        if (viewType != 1) return
        val searchEt = viewHolder.getView<EditText>(R.id.searchEt)
        searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                iGetEdit.searchUser(s.toString())
            }
        })
        // The search row is last, so the chip before it is at size - 2. Example: for [friend A,
        // group B, search] that index holds group B, which is not a FriendUIEntity, so the key is
        // not consumed and group chips are never removed here.
        searchEt.setOnKeyListener { _, keyCode, event ->
            val last = data.size - 2
            val chip = if (last >= 0) data[last] as? FriendUIEntity else null
            // Returning false leaves the key to the field, so ordinary deletes in typed text still
            // work.
            if (keyCode != KeyEvent.KEYCODE_DEL || event.action != KeyEvent.ACTION_DOWN || searchEt.text.isNotEmpty() || chip == null) {
                false
            } else {
                // The first press marks and dims the chip; the next press, with the field still
                // empty, removes the chip and reports its uid.
                if (!chip.isSetDelete) {
                    chip.isSetDelete = true
                    notifyItemChanged(last)
                } else {
                    removeAt(last)
                    iGetEdit.onDeleted(chip.channel.channelID)
                }
                true
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // The search row has no avatarView, so it is skipped here.
        val avatarView = holder.getViewOrNull<AvatarView>(R.id.avatarView) ?: return
        if (item is GroupDetail) {
            avatarView.showAvatar(item.group_no, WKChannelType.GROUP, item.avatar)
            holder.itemView.alpha = if (item.isSetDelete) 0.5f else 1f
        } else if (item is FriendUIEntity) {
            avatarView.showAvatar(item.channel)
            holder.itemView.alpha = if (item.isSetDelete) 0.5f else 1f
        }
    }
}
