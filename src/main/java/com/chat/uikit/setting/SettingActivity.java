/*
 * Wires the settings screen through WKBaseActivity: getViewBinding supplies the layout, setTitle
 * fills the base title bar, and initListener attaches the three click handlers.
 */
package com.chat.uikit.setting;

import android.content.Intent;
import android.widget.TextView;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.endpoint.EndpointManager;
import com.chat.uikit.R;
import com.chat.uikit.databinding.ActSettingLayoutBinding;
import com.chat.uikit.feedback.FeedbackActivity;

/**
 * Settings: feedback, switching account and signing out. Rows with no screen of their own do
 * nothing yet.
 */
public class SettingActivity extends WKBaseActivity<ActSettingLayoutBinding> {
    @Override
    protected ActSettingLayoutBinding getViewBinding() {
        return ActSettingLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.setting);
    }

    @Override
    protected void initListener() {
        wkVBinding.feedbackLayout.setOnClickListener(v -> startActivity(new Intent(this, FeedbackActivity.class)));
        wkVBinding.switchAccount.setOnClickListener(v -> startActivity(new Intent(this, SwitchAccountActivity.class)));
        // Signing out is left to whatever handles "exit_login"; this screen passes no argument and
        // does not finish itself.
        wkVBinding.loginOutTv.setOnClickListener(v -> EndpointManager.getInstance().invoke("exit_login", null));
    }
}
