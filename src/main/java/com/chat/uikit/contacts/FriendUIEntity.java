package com.chat.uikit.contacts;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorvevan.wukongim.entity.WKChannel;

/**
 * A friend's row in the contacts lists (itemType 0; 1 is the chooser's search row).
 */
public class FriendUIEntity implements MultiItemEntity {
    public WKChannel channel;
    public boolean check;
    public boolean isCanCheck = true;
    public boolean isSetDelete;
    public String pying = "";
    public int itemType;

    public FriendUIEntity(WKChannel channel) {
        this.channel = channel;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
