package wkgroupmanager.presenter;

import java.util.List;

/**
 * What GroupTipSettingPresenter reports to its screen. Its two screens override different
 * members, so those only one of them overrides have defaults.
 */
public interface GroupTipSettingView {
    void hideLoading();

    void showError(String msg);

    default void showLoading() {
    }

    default void onSaveSuccess() {
    }

    void setMembers(List list);

    /**
     * The group no longer exists on the server.
     */
    void disbandGroup();
}
