package com.chat.uikit.contacts;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chat.base.entity.GroupDetail;
import com.chat.uikit.search.remote.DataVO;

import java.util.ArrayList;
import java.util.List;

/**
 * A header of the contacts lists that opens and closes: a friend group with its friends, a
 * section of groups, or a section of global-search hits.
 */
public class GroupUIEntity implements MultiItemEntity {
    public String groupName = "";
    public boolean isOpen;
    public int totalNum;
    public int onlineNum;
    public List<FriendUIEntity> friendUIEntityList = new ArrayList<>();
    public List<GroupDetail> groupEntityList = new ArrayList<>();
    public List<DataVO> dataVOList = new ArrayList<>();

    @Override
    public int getItemType() {
        return 1;
    }
}
