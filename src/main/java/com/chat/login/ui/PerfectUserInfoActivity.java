/*
 * Asks the newly signed-in user for a name and sends it through LoginModel.updateName; on success
 * it opens TabActivity and closes itself.
 */
package com.chat.login.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.chat.base.base.WKBaseActivity;
import com.chat.login.R;
import com.chat.login.databinding.ActPerfectUserInfoLayoutBinding;
import com.chat.login.service.LoginModel;
import com.chat.uikit.TabActivity;

/**
 * A signed-in user with no name sets one, then goes to the main tabs.
 */
public class PerfectUserInfoActivity extends WKBaseActivity<ActPerfectUserInfoLayoutBinding> {

    @Override
    protected ActPerfectUserInfoLayoutBinding getViewBinding() {
        return ActPerfectUserInfoLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initListener() {
        wkVBinding.sureBtn.setOnClickListener(v -> {
            // A null editor text counts as empty and surrounding spaces are trimmed, so a name of
            // only spaces is refused with a toast before any request.
            String name = wkVBinding.nameEt.getText() == null ? "" : wkVBinding.nameEt.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showToast(R.string.name_not_null);
                return;
            }
            // On 200 this screen finishes so that Back from the tabs does not return here; any
            // other code shows the server's message and leaves the field as typed.
            LoginModel.getInstance().updateName(name, (code, msg) -> {
                if (code == 200) {
                    startActivity(new Intent(this, TabActivity.class));
                    finish();
                } else {
                    showToast(msg);
                }
            });
        });
    }
}
