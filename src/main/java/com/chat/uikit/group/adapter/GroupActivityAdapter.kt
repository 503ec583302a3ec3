/*
 * Adapter listing FriendGroup items in which groups that already contain a given user are greyed
 * out and ignore clicks. upUserAdapter stores the uid and channelName to match and rebinds every
 * row. convert checks each group's members against those values and forwards clicks on unselected
 * rows to the OnItemImageClickListener, together with the row position and the check image.
 */
package com.chat.uikit.group.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chat.base.entity.FriendGroup
import com.chat.uikit.R

class GroupActivityAdapter : BaseQuickAdapter<FriendGroup, BaseViewHolder>(R.layout.activity_item_group){

    private var uid:String =""
    private var channelName:String =""
    private var imageClickListener: OnItemImageClickListener? = null

    // 定义点击监听器接口
    interface OnItemImageClickListener {
        fun onImageClick(position: Int, item: FriendGroup, imageView: ImageView)
    }
    // 设置点击监听器
    fun setOnItemImageClickListener(listener: OnItemImageClickListener) {
        this.imageClickListener = listener
    }
    override fun convert(holder: BaseViewHolder, item: FriendGroup) {
        holder.setText(R.id.ad_title, item.group_name)
        val checkImg = holder.getView<ImageView>(R.id.ad_selectImg)
        // This is computed at bind time and the click handler below reuses it. It only changes
        // when the row is rebound, which upUserAdapter forces through notifyDataSetChanged.
        val isSelected = isItemSelected(item)
        if (isSelected) {
            // 选中状态：置灰
            checkImg.setColorFilter(Color.GRAY) // 置灰效果
        } else {
            // 未选中状态：清除滤镜
            checkImg.clearColorFilter()
        }
        // 设置点击事件
        holder.itemView.setOnClickListener {
            if (!isSelected) {
                // adapterPosition is read when the click happens, not when the row was bound.
                this.imageClickListener?.onImageClick(holder.adapterPosition, item, checkImg)
            }
        }
    }
    /**
     * Returns true at the first member whose uid and username both match. A member that matches
     * only one of them does not count.
     */
    private fun isItemSelected(item: FriendGroup):Boolean {
        // 判断条件：username 和 uid 都相等
        for(member in item.members){
            if(member.uid == uid && member.username == channelName){
                return true
            }
        }
        return false
    }
    fun upUserAdapter(uid:String, channelName:String){
        this.uid=uid
        this.channelName=channelName
        notifyDataSetChanged()
    }
}
