/*
 * Adapter for the contacts header that renders each ContactsMenu entry with one of two layouts,
 * chosen by the entry's text. getDefItemViewType picks the type, onCreateDefViewHolder inflates
 * the matching layout, and convert sends the row to the header binder or the tab-menu binder. The
 * tab menu forwards friend and group clicks to the OnTabClickListener set through
 * setOnTabClickListener. It then restyles the tabs itself in updateSelection.
 */
package com.chat.uikit.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chat.base.endpoint.entity.ContactsMenu
import com.chat.base.ui.components.AvatarView
import com.chat.base.ui.components.CounterView
import com.chat.base.utils.FlavorHelper
import com.chat.uikit.R
import com.lorvevan.wukongim.entity.WKChannelType

class ContactsHeaderAdapter : BaseQuickAdapter<ContactsMenu, BaseViewHolder>(0) {
    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_MENU = 2
    }
    
    /**
     * Only an entry whose text is exactly "single_group_menu" becomes TYPE_MENU, and every other
     * value makes a header row.
     */
    override fun getDefItemViewType(position: Int): Int {
        val data = data[position]
        return when (data.text) {
            "single_group_menu" -> TYPE_MENU
            else -> TYPE_HEADER
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutRes = when (viewType) {
            TYPE_HEADER -> R.layout.item_contacts_header_layout
            TYPE_MENU -> R.layout.item_single_group_menu
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, item: ContactsMenu) {
        when (holder.itemViewType) {
            TYPE_HEADER -> bindHeaderView(holder, item)
            TYPE_MENU -> bindTabMenuView(holder,item)
        }
    }

    private fun bindTabMenuView(holder: BaseViewHolder, item: ContactsMenu) {
        // The tab callback runs first and the indicator update follows. Without a listener, the
        // selection still changes on screen.
        holder.getView<TextView>(R.id.tab_friend).setOnClickListener {
            tabClickListener?.onFriendTabClick()
            updateSelection(holder, true)
        }

        holder.getView<TextView>(R.id.tab_group).setOnClickListener {
            tabClickListener?.onGroupTabClick()
            updateSelection(holder, false)
        }
    }
    private fun bindHeaderView(holder: BaseViewHolder, item: ContactsMenu) {

        holder.setImageResource(R.id.imageView, item.imgResourceID)
        holder.setText(R.id.nameTv, item.text)

        val counterView = holder.getView<CounterView>(R.id.msgCountTv)
        counterView.setColors(R.color.white, R.color.reminderColor)
        counterView.setCount(item.badgeNum, true)
        // The badge is hidden when badgeNum is zero or negative.
        counterView.setVisibility(if (item.badgeNum > 0) View.VISIBLE else View.GONE)

        val avatarView = holder.getView<AvatarView>(R.id.avatarView)
        avatarView.setSize(40f)
        // A non-empty uid shows the user row, its dot and that user's personal avatar. Otherwise
        // only the row is hidden.
        if (!TextUtils.isEmpty(item.uid)) {
            holder.setVisible(R.id.userLayout, true)
            holder.setVisible(R.id.dotIv, true)
            avatarView.showAvatar(item.uid, WKChannelType.PERSONAL)
        } else {
            holder.setVisible(R.id.userLayout, false)
        }

        // The two flavors treat endView in opposite ways: with viewGroup 1 every row but the last
        // shows it, and otherwise only the last row does. For 3 rows, position 2 is last, so under
        // viewGroup 1 rows 0 and 1 show it and row 2 hides it.
        if (FlavorHelper.viewGroup == 1) {
            if (holder.bindingAdapterPosition != this.data.size - 1) {
                holder.setGone(R.id.endView, false)
            } else {
                holder.setGone(R.id.endView, true)
            }
        } else {
            holder.setGone(R.id.endView, holder.bindingAdapterPosition != this.data.size - 1)
        }

    }

    private fun updateSelection(holder: BaseViewHolder, isFriendSelected: Boolean) {
        holder.setVisible(R.id.indicator_friend, isFriendSelected)
        holder.setVisible(R.id.indicator_group, !isFriendSelected)

        // Indicator visibility always switches, but tab text colours change only when
        // themeColorGroup is 1. The selected tab gets color_4890FE and the other gets
        // color_8292AB.
        if(FlavorHelper.themeColorGroup == 1){
            if (isFriendSelected) {
                holder.setTextColorRes(R.id.tab_friend, R.color.color_4890FE)
                holder.setTextColorRes(R.id.tab_group, R.color.color_8292AB)
            } else {
                holder.setTextColorRes(R.id.tab_friend, R.color.color_8292AB)
                holder.setTextColorRes(R.id.tab_group, R.color.color_4890FE)
            }
        }

    }

    // 点击回调接口
    interface OnTabClickListener {
        fun onFriendTabClick()
        fun onGroupTabClick()
    }

    fun setOnTabClickListener(listener: OnTabClickListener) {
        tabClickListener = listener
    }
    private var tabClickListener: OnTabClickListener? = null
}
