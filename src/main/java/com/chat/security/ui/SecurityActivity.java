/*
 * The security settings screen, titled security_safe. The blacklist row opens NewBlackListActivity
 * and the destroy-account row opens DestroyAccountActivity.
 */
package com.chat.security.ui;

import android.content.Intent;
import android.widget.TextView;

import com.chat.base.base.WKBaseActivity;
import com.chat.security.R;
import com.chat.security.databinding.ActSecurityLayoutBinding;
import com.chat.uikit.chat.NewBlackListActivity;

/**
 * Security and privacy: the blacklist and destroying the account. Rows with no screen of their own
 * do nothing yet.
 */
public class SecurityActivity extends WKBaseActivity<ActSecurityLayoutBinding> {
    @Override
    protected ActSecurityLayoutBinding getViewBinding() {
        return ActSecurityLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.security_safe);
    }

    @Override
    protected void initListener() {
        // Only these two rows get click listeners; each opens its screen on top of this one
        // without finishing it.
        wkVBinding.blackListLayout.setOnClickListener(v -> startActivity(new Intent(this, NewBlackListActivity.class)));
        wkVBinding.destroyAccountLayout.setOnClickListener(v -> startActivity(new Intent(this, DestroyAccountActivity.class)));
    }
}
