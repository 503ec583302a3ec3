/*
 * Shows the friend groups from WKCommonModel's local cache in GroupActivityAdapter and tells the
 * adapter which friend is being placed. An image tap then asks FriendModel to move that friend
 * into the tapped group.
 */
package com.chat.uikit.user;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.common.WKCommonModel;
import com.chat.base.entity.FriendGroup;
import com.chat.uikit.contacts.service.FriendModel;
import com.chat.uikit.databinding.ActUpdateUserGroupsLayoutBinding;
import com.chat.uikit.group.adapter.GroupActivityAdapter;

/**
 * Moves a friend (extras uid, channelName) into the friend group tapped; the groups that already
 * hold the friend are greyed out.
 */
public class SetUpGroupsActivity extends WKBaseActivity<ActUpdateUserGroupsLayoutBinding> {
    /**
     * Created with the activity, so initView and initListener reach the same adapter whichever
     * runs first.
     */
    private final GroupActivityAdapter adapter = new GroupActivityAdapter();

    @Override
    protected ActUpdateUserGroupsLayoutBinding getViewBinding() {
        return ActUpdateUserGroupsLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        wkVBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        wkVBinding.recyclerView.setAdapter(adapter);
        // No request is made here; the list is whatever the last friend-group sync left in the
        // cache.
        adapter.setList(WKCommonModel.getInstance().getLocalSyncFriendGroups());
        adapter.upUserAdapter(getIntent().getStringExtra("uid"), getIntent().getStringExtra("channelName"));
    }

    @Override
    protected void initListener() {
        adapter.setOnItemImageClickListener(new GroupActivityAdapter.OnItemImageClickListener() {
            @Override
            public void onImageClick(int position, @NonNull FriendGroup item, @NonNull ImageView imageView) {
                // Only the row's image is a target, and the uid is read from the intent again at
                // each tap.
                FriendModel.getInstance().moveToFriendGroup(getIntent().getStringExtra("uid"), item.getFriend_group_id(), (code, msg) -> {
                    // On 200 the screen closes; otherwise it stays open with the message, so
                    // another group can be tried.
                    if (code == 200) finish();
                    else showToast(msg);
                });
            }
        });
    }
}
