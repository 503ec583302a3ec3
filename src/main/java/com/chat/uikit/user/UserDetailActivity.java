/*
 * Takes the uid from the launching intent and shows its avatar and locally kept name at once, then
 * asks the server for the signed-in user's blacklist. When that list holds the uid, the name is
 * shown again from the list's entry and the hidden title-bar button appears. Tapping that button
 * asks the server to drop the uid, and the page finishes on code 200.
 */
package com.chat.uikit.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chat.base.base.WKBaseActivity;
import com.chat.uikit.R;
import com.chat.uikit.contacts.service.FriendModel;
import com.chat.uikit.databinding.ItemBlackListLayoutBinding;
import com.chat.uikit.enity.UserInfo;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKChannelType;

/**
 * A user's page (extra uid): the avatar and the name, the remark first. A user on the signed-in
 * user's blacklist is taken off it by the title bar's button, and the page closes.
 */
public class UserDetailActivity extends WKBaseActivity<ItemBlackListLayoutBinding> {
    private String uid;
    private Button removeBtn;

    @Override
    protected ItemBlackListLayoutBinding getViewBinding() {
        return ItemBlackListLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.user_detail);
    }

    /** Shown once the blacklist names the user. */
    @Override
    protected String getRightBtnText(Button rightBtn) {
        // The blacklist callback in initData reveals this button later, so it relies on this
        // method having stored it before the server's answer arrives.
        removeBtn = rightBtn;
        rightBtn.setVisibility(View.GONE);
        return getString(R.string.remove_black_list);
    }

    @Override
    protected void rightButtonClick() {
        FriendModel.getInstance().removeBlacklist(uid, (code, msg) -> {
            // Any code other than 200 keeps the page open and shows the server's message instead.
            if (code == 200) finish();
            else showToast(msg);
        });
    }

    @Override
    protected void initView() {
        uid = getIntent().getStringExtra("uid");
        wkVBinding.avatarView.showAvatar(uid, WKChannelType.PERSONAL);
        WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(uid, WKChannelType.PERSONAL);
        // A uid with no locally kept channel leaves the name empty until the blacklist reply, and
        // only if that reply names the uid.
        if (channel != null) showName(channel.channelName, channel.channelRemark);
    }

    @Override
    protected void initData() {
        FriendModel.getInstance().getBlacklists((code, msg, list) -> {
            if (code != 200) {
                showToast(msg);
                return;
            }
            for (UserInfo user : list) {
                // Entries for other users are skipped; only a matching entry fills the name and
                // shows the button.
                if (!user.uid.equals(uid)) continue;
                showName(user.name, user.remark);
                removeBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showName(String name, String remark) {
        // A null or empty remark falls back to the name; any non-empty remark replaces it.
        wkVBinding.nameTv.setText(TextUtils.isEmpty(remark) ? name : remark);
    }
}
