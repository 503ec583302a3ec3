/*
 * Lets a user choose whether group members can see earlier messages and earlier media. On setup it
 * reads the two hide flags from the locally cached channel extras, or fetches the channel remotely
 * when either flag is absent, and shows them on two switches. Switch changes made by touch go
 * through the presenter as channel settings keyed by the same flag names.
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

import wkgroupmanager.databinding.HistorySettingBinding;
import wkgroupmanager.presenter.GroupTipSettingPresenter;
import wkgroupmanager.presenter.GroupTipSettingView;

public class HistorySettingActivity extends WKBaseActivity<HistorySettingBinding> implements GroupTipSettingView {
    private String groupId;
    private GroupTipSettingPresenter presenter;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        wkVBinding.viewHistoryMsgSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only touch-driven changes count: the setChecked calls in initView also fire this
            // listener, and without this check loading the stored values would send them straight
            // back as updates.
            if(buttonView.isPressed()) {
                // A switch that is on means visible, so it sends 0; off sends 1 (hidden).
                presenter.updateChannelSetting(groupId, "hide_history_msg", !isChecked ? 1 : 0);
            }
        });
        wkVBinding.viewHistoryMediaSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                // Media history may only be changed while message history is visible; otherwise
                // the user is told to enable that first and nothing is sent.
                if (!wkVBinding.viewHistoryMsgSwitch.isChecked()) {
                    showToast(R.string.please_open_view_history_msg_first);
                    return;
                }
                presenter.updateChannelSetting(groupId, "hide_history_media_msg", !isChecked ? 1 : 0);
            }
        });
    }


    @Override
    protected void initPresenter() {
        presenter = new GroupTipSettingPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        groupId = getIntent().getStringExtra("groupId");
        // Stored flags mean "hidden", the switches show "visible": a value of 0 turns a switch on
        WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(groupId, WKChannelType.GROUP);
        // Both keys must exist with non-null values to use the cache; if only one is present, both
        // flags are taken from the remote fetch instead.
        if (channel != null && channel.localExtra != null
                && channel.localExtra.containsKey("hide_history_msg") && channel.localExtra.get("hide_history_msg") != null
                && channel.localExtra.containsKey("hide_history_media_msg") && channel.localExtra.get("hide_history_media_msg") != null) {
            wkVBinding.viewHistoryMsgSwitch.setChecked((Integer) channel.localExtra.get("hide_history_msg") == 0);
            wkVBinding.viewHistoryMediaSwitch.setChecked((Integer) channel.localExtra.get("hide_history_media_msg") == 0);
        } else {
            // The switches are set only if an entity comes back; since these calls are not
            // presses, no update is sent.
            WKCommonModel.getInstance().getChannel(groupId, WKChannelType.GROUP, (code, msg, entity) -> {
                if(entity != null) {
                    wkVBinding.viewHistoryMsgSwitch.setChecked(entity.hide_history_msg == 0);
                    wkVBinding.viewHistoryMediaSwitch.setChecked(entity.hide_history_media_msg == 0);
                }
            });
        }
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.history_msg_setting);
    }

    @Override
    protected HistorySettingBinding getViewBinding() {
        return HistorySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void disbandGroup() {
        // Closes this screen, then invokes the "group_disband" endpoint with no argument so any
        // registered handler can react.
        finish();
        EndpointManager.getInstance().invoke("group_disband", null);
    }

    @Override
    public void setMembers(List list) {}

    @Override
    public void onSaveSuccess() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }
}
