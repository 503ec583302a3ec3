package com.chat.groupmanage.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorvevan.wukongim.entity.WKChannelMember;

/**
 * A row of the group's member lists: a member (itemType 0), or the add entry (itemType 2, no member).
 */
public class GroupMemberEntity implements MultiItemEntity {
    public WKChannelMember channelMember;
    public int itemType;

    public GroupMemberEntity(WKChannelMember channelMember) {
        this.channelMember = channelMember;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
