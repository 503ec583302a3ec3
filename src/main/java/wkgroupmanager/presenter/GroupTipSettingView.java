package wkgroupmanager.presenter;

import java.util.List;

/**
 * What GroupTipSettingPresenter reports to its screen. Its two screens override different
 * members, so all but the two they share have defaults; a disbanded group reaches either name.
 */
public interface GroupTipSettingView {
    void hideLoading();

    void showError(String msg);

    default void showLoading() {
    }

    default void onSaveSuccess() {
    }

    default void setMembers(List list) {
    }

    default void showMembers(List list) {
    }

    /**
     * The group no longer exists on the server.
     */
    default void disbandGroup() {
        onGroupDisband();
    }

    default void onGroupDisband() {
    }
}
