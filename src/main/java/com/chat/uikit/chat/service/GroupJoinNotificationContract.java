package com.chat.uikit.chat.service;

import com.chat.base.entity.GroupInviteData;

import java.util.List;

/**
 * What the group-invitation inbox shows of its pages.
 */
public interface GroupJoinNotificationContract {
    interface MainView {
        void setList(List<GroupInviteData> list);

        void showError(String message);

        void showLoading();

        void hideLoading();
    }
}
