/*
 * Shows two switches for a group's hint settings, filling them first from the channel's cached
 * localExtra and otherwise from a remote channel fetch. Switch changes are sent as 1 or 0 through
 * GroupTipSettingPresenter, which reports back through the GroupTipSettingView callbacks. The
 * switches are set in code while loading, so their listeners react only to presses.
 */
package com.chat.groupmanage.ui;

import android.widget.TextView;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.common.WKCommonModel;
import com.chat.base.endpoint.EndpointManager;
import com.chat.groupmanage.R;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKChannelType;

import java.util.List;

import wkgroupmanager.databinding.GroupTipSettingBinding;
import wkgroupmanager.presenter.GroupTipSettingPresenter;
import wkgroupmanager.presenter.GroupTipSettingView;

public class GroupTipSettingActivity extends WKBaseActivity<GroupTipSettingBinding> implements GroupTipSettingView {
    private String groupId;
    private GroupTipSettingPresenter presenter;

    @Override
    protected GroupTipSettingBinding getViewBinding() {
        return GroupTipSettingBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initListener() {
        wkVBinding.hideGroupHintSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            // setChecked calls made in initView also fire this listener. The isPressed check keeps
            // those calls from sending an update.
            if (view.isPressed()) {
                // A checked switch is sent as 1 and an unchecked one as 0, the same encoding the
                // loader reads back.
                presenter.updateGroupSetting(groupId, "hide_group_hint", isChecked ? 1 : 0);
            }
        });
        wkVBinding.showGroupInviteHintSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            if (view.isPressed()) {
                presenter.updateGroupSetting(groupId, "show_group_invite_hint", isChecked ? 1 : 0);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initPresenter() {
        presenter = new GroupTipSettingPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // groupId is read here, and the switch listeners later send it with each update.
        groupId = getIntent().getStringExtra("groupId");
        WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(groupId, WKChannelType.GROUP);
        // Both keys must be present and non-null. If only one is cached, both switches come from
        // the remote fetch instead.
        if (channel != null && channel.localExtra != null && channel.localExtra.containsKey("hide_group_hint") && channel.localExtra.get("hide_group_hint") != null && channel.localExtra.containsKey("show_group_invite_hint") && channel.localExtra.get("show_group_invite_hint") != null) {
            // The cached value must be an Integer. Only 1 turns a switch on, and any other number
            // leaves it off.
            wkVBinding.hideGroupHintSwitch.setChecked((Integer) channel.localExtra.get("hide_group_hint") == 1);
            wkVBinding.showGroupInviteHintSwitch.setChecked((Integer) channel.localExtra.get("show_group_invite_hint") == 1);
        } else {
            // The fetch replies asynchronously. A null entity leaves the switches as they are, and
            // the code and message are not shown.
            WKCommonModel.getInstance().getChannel(groupId, WKChannelType.GROUP, (code, msg, entity) -> {
                if (entity != null) {
                    wkVBinding.hideGroupHintSwitch.setChecked(entity.hide_group_hint == 1);
                    wkVBinding.showGroupInviteHintSwitch.setChecked(entity.show_group_invite_hint == 1);
                }
            });
        }

    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.group_tip_setting);
    }

    /**
     * The settings screen shows no member list, so this callback does nothing.
     */
    @Override
    public void setMembers(List mList) {

    }

    @Override
    public void disbandGroup() {
        // The screen closes first, then the "group_disband" endpoint is invoked with no argument.
        finish();
        EndpointManager.getInstance().invoke("group_disband", null);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }
}
