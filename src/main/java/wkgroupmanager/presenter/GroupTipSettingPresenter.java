package wkgroupmanager.presenter;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.RetrofitUtils;
import com.chat.base.net.entity.CommonResponse;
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
        JSONObject body = new JSONObject();
        body.put(key, value);
        view.showLoading();
        GroupManageService service = RetrofitUtils.getInstance().create(GroupManageService.class);
        RetrofitUtils.request(service.updateGroupSetting(groupNo, body), new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                WKIM.getInstance().getChannelManager().updateLocalExtra(groupNo, WKChannelType.GROUP, key, value);
                view.hideLoading();
                view.onSaveSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                view.hideLoading();
                // 404: the group is gone (disbanded)
                if (code == 404) {
                    view.disbandGroup();
                } else {
                    view.showError(RetrofitUtils.message(msg));
                }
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
