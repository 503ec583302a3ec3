package wkgroupmanager.presenter;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.common.WKCommonModel;
import com.chat.base.net.ICommonListener;
import com.chat.base.net.RetrofitUtils;

import java.util.List;

/**
 * Adds members to a group's blacklist and removes them from it on the server.
 */
public class GroupBlacklistPresenter {
    private GroupBlacklistPresenter() {
    }

    private static class GroupBlacklistPresenterBinder {
        final static GroupBlacklistPresenter presenter = new GroupBlacklistPresenter();
    }

    public static GroupBlacklistPresenter getInstance() {
        return GroupBlacklistPresenterBinder.presenter;
    }

    /**
     * action "add" or "remove": 200 and "" when done, else the server's status and message.
     */
    public void updateBlacklist(String groupNo, String action, List<String> uids, ICommonListener listener) {
        JSONObject body = new JSONObject();
        body.put("uids", uids);
        GroupManageService service = RetrofitUtils.getInstance().create(GroupManageService.class);
        RetrofitUtils.request(service.updateBlacklist(groupNo, action, body), WKCommonModel.commonResult(listener));
    }
}
