/*
 * Requests a destroy code as soon as the screen loads, then sends the code the user types to
 * SecurityModel.destroyAccount. A 200 there signs the user out through the exit_login endpoint.
 */
package com.chat.security.ui;

import android.text.TextUtils;
import android.widget.TextView;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.endpoint.EndpointManager;
import com.chat.security.R;
import com.chat.security.databinding.ActInputDestroyAccountCodeLayoutBinding;
import com.chat.security.service.SecurityModel;

/**
 * Destroys the account with the SMS code the server sends when the screen opens.
 */
public class InputDestroyAccountCodeActivity extends WKBaseActivity<ActInputDestroyAccountCodeLayoutBinding> {
    @Override
    protected ActInputDestroyAccountCodeLayoutBinding getViewBinding() {
        return ActInputDestroyAccountCodeLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.destroy_account);
    }

    @Override
    protected void initData() {
        // Only failures are shown; a successful send is silent and the user waits for the SMS.
        new SecurityModel().sendDestroyCode((code, msg) -> {
            if (code != 200) showToast(msg);
        });
    }

    @Override
    protected void initListener() {
        wkVBinding.sureBtn.setOnClickListener(v -> {
            // Trimmed, and an empty code is refused with a toast before any request is made.
            String smsCode = wkVBinding.codeEt.getText().toString().trim();
            if (TextUtils.isEmpty(smsCode)) {
                showToast(R.string.input_destroy_code);
                return;
            }
            new SecurityModel().destroyAccount(smsCode, (code, msg) -> {
                if (code == 200) {
                    // The account is gone, so the session is ended through the exit_login
                    // endpoint, which is given no argument.
                    EndpointManager.getInstance().invoke("exit_login", null);
                } else {
                    showToast(msg);
                }
            });
        });
    }
}
