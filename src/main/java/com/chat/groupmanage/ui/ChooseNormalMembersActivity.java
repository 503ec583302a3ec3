/*
 * Lists the group's members with status 0 or 1, minus the signed-in user, and lets one of them be
 * added to the group blacklist. A tap asks for confirmation. On confirm, the presenter sends an
 * add request for that member's uid. On code 200 the local member record is set to status 2 and
 * the screen closes; any other code only shows the message. The group id arrives as the groupId
 * extra.
 */
package com.chat.groupmanage.ui;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.base.WKBaseActivity;
import com.chat.base.config.WKConfig;
import com.chat.groupmanage.R;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannelMember;
import com.lorvevan.wukongim.entity.WKChannelType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import wkgroupmanager.databinding.GroupBlacklistBinding;
import wkgroupmanager.presenter.GroupBlacklistPresenter;

/**
 * The group's members not on its blacklist (status 0 or 1) but the user; a tapped one, once
 * confirmed, goes on the group's blacklist (type 1, the only type).
 */
public class ChooseNormalMembersActivity extends WKBaseActivity<GroupBlacklistBinding> {

    @Override
    protected GroupBlacklistBinding getViewBinding() {
        return GroupBlacklistBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.choose_members);
    }

    @Override
    protected void initView() {
        String groupId = getIntent().getStringExtra("groupId");
        // Filtered list backing the adapter. The item click reads from it by position, so it must
        // stay in the adapter's order.
        List<WKChannelMember> members = new ArrayList<>();
        // 0: taken off the blacklist here, 1: a plain member as the server lists it
        List<WKChannelMember> plain = WKIM.getInstance().getChannelMembersManager().getWithStatus(groupId, WKChannelType.GROUP, 0);
        // Appends the status 1 members after the status 0 ones, in the list the first call
        // returned.
        plain.addAll(WKIM.getInstance().getChannelMembersManager().getWithStatus(groupId, WKChannelType.GROUP, 1));
        for (WKChannelMember member : plain) {
            // The signed-in user is left out, so they are never offered to themselves.
            if (!member.memberUID.equals(WKConfig.getInstance().getUid())) members.add(member);
        }
        // Uses the platform's one-line list row, showing only the member name.
        BaseQuickAdapter<WKChannelMember, BaseViewHolder> adapter = new BaseQuickAdapter<WKChannelMember, BaseViewHolder>(android.R.layout.simple_list_item_1, members) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, WKChannelMember member) {
                holder.setText(android.R.id.text1, member.memberName);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            WKChannelMember member = members.get(position);
            showDialog(getString(R.string.add_user_in_black_list, member.memberName), which -> {
                if (which == 0) {
                    return;
                }
                GroupBlacklistPresenter.getInstance().updateBlacklist(groupId, "add", Collections.singletonList(member.memberUID), (code, msg) -> {
                    if (code == 200) {
                        // Status 2 takes the member out of the statuses 0 and 1 that this screen's
                        // queries read.
                        WKIM.getInstance().getChannelMembersManager().updateMemberStatus(groupId, WKChannelType.GROUP, member.memberUID, 2);
                        finish();
                    } else {
                        // On failure the screen stays open, so another member or a retry can be
                        // chosen.
                        showToast(msg);
                    }
                });
            });
        });
        initAdapter(wkVBinding.recyclerView, adapter);
    }
}
