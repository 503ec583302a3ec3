/*
 * RecyclerView adapter over GroupMemberEntity items that picks the row layout by item type, with 0
 * inflating the member row and 2 the add entry. convert sets the name only when the item carries a
 * channel member, so an item without one keeps its layout's own text.
 */
package wkgroupmanager.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.groupmanage.R;
import com.chat.groupmanage.entity.GroupMemberEntity;

import java.util.List;

/**
 * Member rows (name and remove icon) and the add entry.
 */
public class GroupMemberAdapter extends BaseMultiItemQuickAdapter<GroupMemberEntity, BaseViewHolder> {
    public GroupMemberAdapter(List<GroupMemberEntity> list) {
        super(list);
        addItemType(0, R.layout.item_group_member);
        addItemType(2, R.layout.item_group_member_add);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GroupMemberEntity item) {
        if (item.channelMember != null) {
            holder.setText(R.id.nameTv, item.channelMember.memberName);
        }
    }
}
