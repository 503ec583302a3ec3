/*
 * Shows one group invitation taken from the intent extra and lets the user accept or reject it.
 * The group's display name is looked up in the local channel table. The invited user, the inviter
 * and an optional remark are filled from the invite object. Both buttons send the same invite
 * through `WKCommonModel` and close the screen only when the server answers 200; any other code
 * shows the returned message in a toast.
 */
package com.chat.uikit.chat;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.common.WKCommonModel;
import com.chat.base.entity.GroupInviteData;
import com.chat.uikit.R;
import com.chat.uikit.databinding.ActGroupJoinOperationLayoutBinding;
import com.lorvevan.wukongim.WKIMApplication;
import com.lorvevan.wukongim.db.ChannelDBManager;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKChannelType;

import java.util.ArrayList;
import java.util.List;

public class GroupJoinOperationActivity extends WKBaseActivity<ActGroupJoinOperationLayoutBinding> {
    GroupInviteData inviteData;
    @Override
    protected ActGroupJoinOperationLayoutBinding getViewBinding() {
        return ActGroupJoinOperationLayoutBinding.inflate(getLayoutInflater());
    }
    
    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(getString(R.string.group_invitation));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // This extra is written by `GroupJoinNotificationActivity` under the same key. The text
        // views are filled only when it is present.
        inviteData = (GroupInviteData) getIntent().getSerializableExtra("GROUP_INVITE_DATA");
        if (inviteData != null) {
            String groupName = queryGroupNameBy(inviteData.getGroup_no());
            wkVBinding.tvUsername.setText(inviteData.getInvited_name());
            wkVBinding.tvApplyInfo.setText(String.format(getString(R.string.apply_join), groupName));
            wkVBinding.tvInviter.setText(String.format(getString(R.string.inviter_info), inviteData.getInviter_name()));
            // The remark row is shown only for a non-null, non-empty remark and is hidden
            // otherwise.
            if (inviteData.getRemark() != null && !inviteData.getRemark().isEmpty()) {
                wkVBinding.inviteRemarkTv.setVisibility(View.VISIBLE);
                wkVBinding.inviteRemarkTv.setText(String.format(getString(R.string.invite_remark), inviteData.getRemark()));
            }else {
                wkVBinding.inviteRemarkTv.setVisibility(View.GONE);
            }
        }
        wkVBinding.btnConfirm.setOnClickListener(v -> {
            WKCommonModel.getInstance().acceptGroupInvite(inviteData, (code, msg) -> {
                // Only a 200 response closes the screen; on any other code the user stays here and
                // can retry.
                if (code == 200) {
                    finish();
                }else {
                    showToast(msg);
                }
            });
        });
        wkVBinding.btnCancel.setOnClickListener(v -> {
            WKCommonModel.getInstance().rejectGroupInvite(inviteData, (code, msg) -> {
                if (code == 200) {
                    finish();
                }else {
                    showToast(msg);
                }
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * Reads every row of the `channel` table whose `channel_type` is the group type and turns each
     * into a `WKChannel`. It then scans them in order for a `channelID` equal to `groupNo` and
     * returns that channel's name. If the database helper is missing or nothing matches, it
     * returns an empty string, and the apply text is formatted with that empty name.
     */
    private String queryGroupNameBy(String groupNo) {
        String where = "channel_type=?";
        String[] params = {String.valueOf(WKChannelType.GROUP)};
        List<WKChannel> list = new ArrayList<>();
        if (WKIMApplication.getInstance().getDbHelper() != null) {
            // Try-with-resources closes the cursor even if reading a row throws.
            try (Cursor cursor = WKIMApplication.getInstance().getDbHelper().select("channel", where, params, null)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        WKChannel channel = ChannelDBManager.getInstance().serializableChannel(cursor);
                        // Rows that `serializableChannel` cannot turn into a channel are skipped
                        // rather than added as null.
                        if (channel != null) {
                            list.add(channel);
                        }
                    }
                }
            }
        }
        for (WKChannel channel : list) {
            if (channel.channelID.equals(groupNo)) {
                return channel.channelName;
            }
        }
        return "";
    }


    private void assembleData() {

    }
}
