/*
 * Shows the account-deletion screen and gates its delete button on an audit check started in
 * initData. checkAudit asks the user audit service whether an unregister request is already
 * pending and records the answer in checkAuditStatus. The delete button reads that field before
 * opening confirm. After confirmation, the flow branches on app config: SMS verification moves to
 * a code-entry screen. Otherwise the account is either submitted for audit or deleted at once.
 */
package com.chat.security.ui;

import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.chat.base.FlavorName;
import com.chat.base.base.WKBaseActivity;
import com.chat.base.config.WKConfig;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.service.IUserAuditService;
import com.chat.base.service.ServiceManager;
import com.chat.base.ui.Theme;
import com.chat.base.utils.StringUtils;
import com.chat.base.utils.WKDialogUtils;
import com.chat.security.R;
import com.chat.security.databinding.ActDestoryAccountLayoutBinding;
import com.chat.security.service.SecurityModel;

public class DestroyAccountActivity extends WKBaseActivity<ActDestoryAccountLayoutBinding> {
    /**
     * Starts at 0, which matches none of the constants below, so the delete button does nothing
     * until the check answers; it also stays 0 if the user service is missing.
     */
    private int checkAuditStatus = 0;
    private final static int CHECKING = 1;
    private final static int PENDING = 2;
    private final static int NO_PENDING = 3;

    @Override
    protected ActDestoryAccountLayoutBinding getViewBinding() {
        return ActDestoryAccountLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText("");
    }

    @Override
    protected void initView() {
        wkVBinding.cancelBtn.getBackground().setTint(Theme.colorAccount);
        String userPhone = WKConfig.getInstance().getUserInfo().phone;
        // userPhone must be non-null here, since its length is read directly.
        wkVBinding.tvNum.setText(StringUtils.phoneHide(userPhone, userPhone.length()));

        // The agreement text is wrapped in a font tag so Html.fromHtml renders it in a different
        // color from the agree-privacy text before it.
        String fullText = getResources().getString(R.string.btn_agree_privacy) + "<font color = \"#3DA3FF\">" + getResources().getString(R.string.kit_user_agreement) + "</font>";
        wkVBinding.closeAccountUserPolicy.setText(Html.fromHtml(fullText));

        wkVBinding.noticeTv.setText(String.format(getString(R.string.notice_4), getString(R.string.app_name)));
    }

    @Override
    protected void initListener() {
        wkVBinding.closeAccountUserPolicy.setOnClickListener(view -> {
            // Compares a fixed string with the HAIGE flavor's value to choose between opening the
            // agreement URL and showWebViewText with a key.
            if ("haige".equals(FlavorName.HAIGE.getValue())) {
                showWebView(getString(R.string.user_agreement_url));
            } else {
                showWebViewText("yhxy");
            }
        });
        wkVBinding.cancelBtn.setOnClickListener(view -> finish());
        wkVBinding.logOffBtn.setOnClickListener(view -> {
            // Clicks while the check is running, pending or unanswered are ignored.
            if (checkAuditStatus == NO_PENDING) {
                confirm();
            }
        });
    }

    @Override
    protected void initData() {
        checkAudit();
    }

    private void confirm() {
        String content = String.format(getString(R.string.logoff_des), getString(R.string.app_name));
        WKDialogUtils.getInstance().showDialog(this, getString(R.string.destroy_account), content, true, getString(R.string.cancel), getString(R.string.sure), 0, 0, index -> {
            // Only index 1 continues; the buttons are passed as cancel, then sure.
            if (index == 1) {
                if (WKConfig.getInstance().getAppConfig().sms_status == 1) {
                    //进入验证码界面
                    startActivity(new Intent(DestroyAccountActivity.this, InputDestroyAccountCodeActivity.class));
                    finish();
                } else {
                    //判断是否需要审核，需要则进入审核
                    if (WKConfig.getInstance().isUnregisterNeedAudit()) {
                        submitApply();
                    } else {
                        destroyAccount();
                    }
                }

            }
        });
    }

    /**
     * 检查审核状态
     */
    private void checkAudit() {
        // Blocks overlapping requests and re-checks once a pending application is known; from 0 or
        // NO_PENDING, a new check may start.
        if (checkAuditStatus == CHECKING || checkAuditStatus == PENDING) return;
        IUserAuditService userAuditService = ServiceManager.getInstance().getUserService();
        if (userAuditService == null) {
            showToast(R.string.user_service_not_init);
            return;
        }
        checkAuditStatus = CHECKING;
        userAuditService.getAuditsBase(WKConfig.getInstance().getUid(), "unregister", result -> {
            // true means an unregister audit is already pending, so the button is disabled and
            // dimmed to 0.2 alpha. false re-enables it at full alpha.
            if (result) {
                checkAuditStatus = PENDING;
                wkVBinding.logOffBtn.setEnabled(false);
                wkVBinding.logOffBtn.setAlpha(0.2f);
                wkVBinding.logOffBtn.setText(getString(R.string.pending));
                showToast(getString(R.string.logoff_apply_submit_pending));
            } else {
                checkAuditStatus = NO_PENDING;
                wkVBinding.logOffBtn.setEnabled(true);
                wkVBinding.logOffBtn.setAlpha(1f);
                wkVBinding.logOffBtn.setText(getString(R.string.destroy_account));
            }
        });
    }

    private void submitApply() {
        IUserAuditService userAuditService = ServiceManager.getInstance().getUserService();
        if (userAuditService == null) {
            showToast(R.string.user_service_not_init);
            return;
        }
        // A 200 code shows the toast and closes the screen; any other code shows the returned
        // message and leaves the user here.
        userAuditService.auditsBase(WKConfig.getInstance().getUid(), "unregister", null, (code, msg) -> {
            if (code == 200) {
                showToast(R.string.logoff_apply_submit);
                finish();
            } else {
                showToast(msg);
            }
        });
    }

    /**
     * 注销账号
     */
    private void destroyAccount() {
        // Only a 200 result triggers exit_login; failures show the message and keep the activity
        // open.
        new SecurityModel().destroyAccount("0", (code, msg) -> {
            if (code == 200) {
                //退出登录
                EndpointManager.getInstance().invoke("exit_login", null);
            } else {
                showToast(msg);
            }
        });
    }


}
