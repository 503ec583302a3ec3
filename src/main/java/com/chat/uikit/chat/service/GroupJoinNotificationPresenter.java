package com.chat.uikit.chat.service;

import com.chat.base.common.WKCommonModel;

/**
 * Loads the group invitations a page at a time for the inbox.
 */
public class GroupJoinNotificationPresenter {
    private final GroupJoinNotificationContract.MainView view;

    public GroupJoinNotificationPresenter(GroupJoinNotificationContract.MainView view) {
        this.view = view;
    }

    /** Page numbers start at 1; the view gets the page's invitations or the error's message. */
    public void getList(int page) {
        WKCommonModel.getInstance().getGroupInviteList(page, (code, msg, list) -> {
            if (code == 200) {
                view.setList(list);
            } else {
                view.showError(msg);
            }
        });
    }
}
