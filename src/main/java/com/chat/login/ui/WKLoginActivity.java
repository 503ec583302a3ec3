/*
 * Reads account and password, refuses empty ones with a toast, and signs in through LoginModel
 * behind the loading popup. After a successful sign-in it picks the next screen from the saved
 * user's name and finishes itself.
 */
package com.chat.login.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.config.WKConfig;
import com.chat.login.R;
import com.chat.login.databinding.ActLoginLayoutBinding;
import com.chat.login.service.LoginModel;
import com.chat.uikit.TabActivity;

/**
 * Sign-in with account and password; then the main tabs, or profile completion for a user with no
 * name.
 */
public class WKLoginActivity extends WKBaseActivity<ActLoginLayoutBinding> {

    @Override
    protected ActLoginLayoutBinding getViewBinding() {
        return ActLoginLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initListener() {
        wkVBinding.loginBtn.setOnClickListener(v -> {
            String account = text(wkVBinding.nameEt);
            String pwd = text(wkVBinding.pwdEt);
            if (TextUtils.isEmpty(account)) {
                showToast(R.string.account_not_null);
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                showToast(R.string.pwd_not_null);
                return;
            }
            // The popup is dismissed first thing in the callback, whatever the result, so a failed
            // sign-in leaves the form usable.
            loadingPopup.show();
            LoginModel.getInstance().login(account, pwd, (code, msg) -> {
                loadingPopup.dismiss();
                if (code != 200) {
                    showToast(msg);
                    return;
                }
                // LoginModel saves the user before reporting 200, so this reads the account just
                // signed in. An empty or missing name goes to PerfectUserInfoActivity, any other
                // name to TabActivity.
                boolean noName = TextUtils.isEmpty(WKConfig.getInstance().getUserInfo().name);
                startActivity(new Intent(this, noName ? PerfectUserInfoActivity.class : TabActivity.class));
                finish();
            });
        });
    }

    /**
     * Trimmed text, with a null editor text treated as empty.
     */
    private static String text(EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }
}
