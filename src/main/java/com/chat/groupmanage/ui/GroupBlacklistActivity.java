/*
 * Lists the blacklisted members of one group and lets the user remove them or add more.
 * loadMembers reads members with status 2 from the local channel-member store and appends one
 * extra item of type 2, which opens the member picker. Removal goes through a confirm dialog, then
 * the presenter, then a local status reset. A keyed refresh listener registered in initListener
 * reloads the list, and onDestroy removes it under the same key. loadMembers uses the adapter, so
 * the adapter created in initView must exist before initData runs.
 */
package com.chat.groupmanage.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.utils.singleclick.SingleClickUtil;
import com.chat.groupmanage.R;
import com.chat.groupmanage.entity.GroupMemberEntity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannelMember;
import com.lorvevan.wukongim.entity.WKChannelType;

import java.util.ArrayList;
import java.util.List;

import wkgroupmanager.adapter.GroupMemberAdapter;
import wkgroupmanager.databinding.GroupBlacklistBinding;
import wkgroupmanager.presenter.GroupBlacklistPresenter;

public class GroupBlacklistActivity extends WKBaseActivity<GroupBlacklistBinding> {


    private String groupId;
    private GroupMemberAdapter adapter;

    @Override
    protected void initData() {
        super.initData();
        groupId = getIntent().getStringExtra("groupId");
        loadMembers();
    }

    @Override
    protected void initListener() {
        adapter.addChildClickViewIds(R.id.removeIv);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            GroupMemberEntity item = (GroupMemberEntity) adapter.getItem(position);
            if (item != null) {
                // A which value of 0 closes the dialog without a request. Any other value removes
                // this single member.
                showDialog(String.format(getString(R.string.remove_user_in_black_list), item.channelMember.memberName), which -> {
                    if (which == 0) {
                        return;
                    }
                    List<String> uids = new ArrayList<>();
                    uids.add(item.channelMember.memberUID);
                    GroupBlacklistPresenter.getInstance().updateBlacklist(groupId, "remove", uids, (code, msg) -> {
                        // A code of 200, or any code with an empty message, counts as success. For
                        // example, code 500 with an empty message still resets the member locally,
                        // and only a non-empty message is shown as a toast.
                        if (code == 200 || TextUtils.isEmpty(msg)) {
                            // Setting status 0 takes the member out of the status-2 set that
                            // loadMembers queries, so the next reload drops the row.
                            WKIM.getInstance().getChannelMembersManager().updateMemberStatus(groupId, WKChannelType.GROUP, item.channelMember.memberUID, 0);

                        } else {
                            showToast(msg);
                        }
                    });
                });
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> SingleClickUtil.determineTriggerSingleClick(view, v -> {
            GroupMemberEntity item = (GroupMemberEntity) adapter.getItem(position);
            if (item != null) {
                // Only the trailing item built in loadMembers has type 2, so tapping a member row
                // does nothing. Type 1 is passed to the picker as the mode for this screen.
                if (item.itemType == 2) {
                    Intent intent = new Intent(GroupBlacklistActivity.this, ChooseNormalMembersActivity.class);
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }
        }));
        // Every refresh event rebuilds the whole list, whatever the channel or the isEnd flag.
        WKIM.getInstance().getChannelMembersManager().addOnRefreshChannelMemberInfo("group_blacklist_refresh_channel_member", (channelMember, isEnd) -> loadMembers());
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        adapter = new GroupMemberAdapter(new ArrayList<>());
        initAdapter(wkVBinding.recyclerView, adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The key must match the one used in initListener, or the listener keeps firing after the
        // screen is gone.
        WKIM.getInstance().getChannelMembersManager().removeRefreshChannelMemberInfo("group_blacklist_refresh_channel_member");
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.black_list);
    }


    @Override
    protected GroupBlacklistBinding getViewBinding() {
        return GroupBlacklistBinding.inflate(getLayoutInflater());
    }


    private void loadMembers() {
        // Status 2 marks blacklisted members for this screen. Each one becomes one row, in the
        // order the store returns them.
        List<WKChannelMember> members = WKIM.getInstance().getChannelMembersManager().getWithStatus(groupId, WKChannelType.GROUP, 2);
        List<GroupMemberEntity> groupMemberEntities = new ArrayList<>();
        for (int i = 0, size = members.size(); i < size; i++) {
            groupMemberEntities.add(new GroupMemberEntity(members.get(i)));
        }
        // trailing item that opens the member picker to add to the blacklist
        GroupMemberEntity groupMemberEntity = new GroupMemberEntity(null);
        groupMemberEntity.itemType = 2;
        groupMemberEntities.add(groupMemberEntity);
        adapter.setList(groupMemberEntities);
    }
}
