/*
 * Binds each blacklisted `UserInfo` to a row of `item_black_list_layout`, showing a display name
 * and the user's avatar.
 */
package com.chat.uikit.chat.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.ui.components.AvatarView;
import com.chat.uikit.R;
import com.chat.uikit.enity.UserInfo;
import com.lorvevan.wukongim.entity.WKChannelType;

import java.util.List;

public class NewBlackListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    public NewBlackListAdapter(List<UserInfo> list) {
        super(R.layout.item_black_list_layout,list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, @Nullable UserInfo userInfo) {
        // The remark takes priority over the name. For example, an empty remark with the name
        // "Ann" shows "Ann".
        baseViewHolder.setText(R.id.nameTv, TextUtils.isEmpty(userInfo.remark)?userInfo.name:userInfo.remark);
        AvatarView avatarView = baseViewHolder.getView(R.id.avatarView);
        // The avatar is loaded by uid as a personal channel.
        avatarView.showAvatar(userInfo.uid, WKChannelType.PERSONAL);
    }
}
