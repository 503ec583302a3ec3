/*
 * Shows the user's blacklist. The list starts empty and is fetched again through
 * `FriendModel.getBlacklists` every time the screen resumes, so changes made elsewhere show up on
 * return. Tapping a row opens that user's detail screen through the endpoint registry.
 */
package com.chat.uikit.chat;

import android.widget.TextView;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.UserDetailMenu;
import com.chat.uikit.chat.adapter.NewBlackListAdapter;
import com.chat.uikit.contacts.service.FriendModel;
import com.chat.uikit.databinding.ActNewBlackListLayoutBinding;
import com.chat.uikit.enity.UserInfo;

import java.util.ArrayList;

public class NewBlackListActivity extends WKBaseActivity<ActNewBlackListLayoutBinding> {
    private NewBlackListAdapter adapter;

    @Override
    protected ActNewBlackListLayoutBinding getViewBinding() {
        return ActNewBlackListLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText("黑名单");
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        adapter = new NewBlackListAdapter(new ArrayList<>());
        initAdapter(wkVBinding.recyclerView, adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            UserInfo userInfo = (UserInfo) adapter.getItem(position);
            if (userInfo != null) {
                // The detail screen is reached through the `show_user_detail_activity` endpoint,
                // and only the uid of the tapped user is passed.
                EndpointManager.getInstance().invoke("show_user_detail_activity", new UserDetailMenu(NewBlackListActivity.this,userInfo.uid));
            }
        });
    }

    void getData() {
        FriendModel.getInstance().getBlacklists((code, msg, userInfoList) -> {
            // Only a 200 response replaces the rows; on failure the previous rows stay and the
            // message is shown in a toast.
            if (code == 200) {
                adapter.setList(userInfoList);
            } else {
                showToast(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }
}
