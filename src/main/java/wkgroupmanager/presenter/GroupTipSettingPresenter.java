package wkgroupmanager.presenter;

import com.chat.uikit.group.service.GroupModel;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannelType;

/**
 * Changes one of a group's settings on the server, then in the group channel's local extra.
 */
public class GroupTipSettingPresenter {
    private final GroupTipSettingView view;

    public GroupTipSettingPresenter(GroupTipSettingView view) {
        this.view = view;
    }

    public void updateGroupSetting(String groupNo, String key, int value) {
        view.showLoading();
        GroupModel.getInstance().updateGroupSetting(groupNo, key, value, (code, msg) -> {
            if (code == 200) {
                WKIM.getInstance().getChannelManager().updateLocalExtra(groupNo, WKChannelType.GROUP, key, value);
            }
            view.hideLoading();
            if (code == 200) {
                view.onSaveSuccess();
            } else if (code == 404) {
                // 404: the group is gone (disbanded)
                view.disbandGroup();
            } else {
                view.showError(msg);
            }
        });
    }

    /**
     * The history settings are settings of the group like the others.
     */
    public void updateChannelSetting(String groupNo, String key, int value) {
        updateGroupSetting(groupNo, key, value);
    }
}
