/*
 * Lists the saved accounts from WKAccountHelper plus one synthetic last row. Tapping an account
 * signs in again with its stored credentials through LoginModel. On success the app's task
 * restarts at TabActivity; on failure the screen stays and shows the server's message.
 */
package com.chat.uikit.setting;

import android.content.Intent;
import android.widget.TextView;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.config.WKAccountHelper;
import com.chat.base.config.WKConfig;
import com.chat.base.entity.UserAccountData;
import com.chat.login.service.LoginModel;
import com.chat.login.ui.WKLoginActivity;
import com.chat.uikit.R;
import com.chat.uikit.TabActivity;
import com.chat.uikit.databinding.ActSwtichAccountLayoutBinding;
import com.chat.uikit.view.UserAccountAdapter;

import java.util.List;

/**
 * The accounts signed in on this device: tapping one signs in as it, the last row opens the login
 * screen.
 */
public class SwitchAccountActivity extends WKBaseActivity<ActSwtichAccountLayoutBinding> {
    @Override
    protected ActSwtichAccountLayoutBinding getViewBinding() {
        return ActSwtichAccountLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.switch_account);
    }

    @Override
    protected void initView() {
        List<UserAccountData> list = WKAccountHelper.getInstance().getList(LoginModel.ACCOUNT_LIST_KEY);
        UserAccountData add = new UserAccountData();
        // The click handler tells this row apart from real accounts by the uid "add" alone.
        add.userUID = "add";
        // Appended after the saved accounts, so it is always the last row.
        list.add(add);
        UserAccountAdapter adapter = new UserAccountAdapter();
        initAdapter(wkVBinding.recyclerView, adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener((a, view, position) -> {
            UserAccountData account = adapter.getItem(position);
            if ("add".equals(account.userUID)) {
                startActivity(new Intent(this, WKLoginActivity.class));
            } else if (!account.userUID.equals(WKConfig.getInstance().getUid())) {
                switchTo(account);
            }
        });
    }

    private void switchTo(UserAccountData account) {
        loadingPopup.show();
        LoginModel.getInstance().login(account.account, account.pwd, (code, msg) -> {
            // Dismissed for every result, before the code is checked.
            loadingPopup.dismiss();
            if (code != 200) {
                showToast(msg);
                return;
            }
            Intent intent = new Intent(this, TabActivity.class);
            // NEW_TASK with CLEAR_TASK drops every activity of the current task, so back does not
            // return to screens of the previous account.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
    }
}
