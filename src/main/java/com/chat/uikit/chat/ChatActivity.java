/*
 * Shows one chat's messages in a RecyclerView backed by ChatAdapter's item list, which only this
 * activity fills. initData pages backwards through loadOlder until an optional target message is
 * loaded, then scrolls to it or to the newest row. Pull-to-refresh calls loadOlder again, and a
 * new-message listener registered in initListener hands SDK messages to onNewMsg on the UI thread.
 * Each insert or update also rebinds the neighboring row, because the adapter sets each row's
 * previous and next message at bind time. onDestroy removes the listener and the group-chat
 * registration.
 */
package com.chat.uikit.chat;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.entity.PopupMenuItem;
import com.chat.base.msgitem.WKUIChatMsgItemEntity;
import com.chat.base.utils.WKDialogUtils;
import com.chat.file.SearchChatFileActivity;
import com.chat.groupmanage.ui.GroupBlacklistActivity;
import com.chat.groupmanage.ui.GroupTipSettingActivity;
import com.chat.groupmanage.ui.HistorySettingActivity;
import com.chat.uikit.R;
import com.chat.uikit.WKUIKitApplication;
import com.chat.uikit.databinding.ActChatLayoutBinding;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKChannelType;
import com.lorvevan.wukongim.entity.WKMsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A chat (extras channelId, channelType, tipsOrderSeq): the channel's messages from the SDK's
 * store, newest at the bottom, older ones on a pull, new ones as the SDK saves them.
 */
public class ChatActivity extends WKBaseActivity<ActChatLayoutBinding> {
    /**
     * Number of messages asked for per loadOlder call; a shorter page is still shown, and only an
     * empty page stops initData's paging.
     */
    private static final int PAGE = 20;
    private String channelId;
    private byte channelType;
    /**
     * orderSeq of the message to open at; 0 means open at the newest message.
     */
    private long tipsOrderSeq;
    private ChatAdapter adapter;

    @Override
    protected ActChatLayoutBinding getViewBinding() {
        return ActChatLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initPresenter() {
        channelId = getIntent().getStringExtra("channelId");
        // Extras as written by WKIMUtils.startChatActivity; a missing type falls back to a
        // personal chat.
        channelType = getIntent().getByteExtra("channelType", WKChannelType.PERSONAL);
        tipsOrderSeq = getIntent().getLongExtra("tipsOrderSeq", 0);
        // an open group chat closes when the group is disbanded
        if (channelType == WKChannelType.GROUP) WKUIKitApplication.getInstance().openGroupChats.add(this);
    }

    @Override
    protected void initView() {
        // The title prefers the channel's remark, then its name, then the raw channelId, which is
        // also used when the SDK returns no channel.
        WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(channelId, channelType);
        String title = channelId;
        if (channel != null) {
            title = !TextUtils.isEmpty(channel.channelRemark) ? channel.channelRemark
                    : !TextUtils.isEmpty(channel.channelName) ? channel.channelName : channelId;
        }
        wkVBinding.topLayout.titleCenterTv.setText(title);
        adapter = new ChatAdapter(this);
        wkVBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        wkVBinding.recyclerView.setAdapter(adapter);
        // Only the pull-down refresh is used, for older messages; newer ones arrive through the
        // new-message listener.
        wkVBinding.chatRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {
        wkVBinding.topLayout.backIv.setOnClickListener(v -> finish());
        // The chat's files; for a group, a menu of them and the group's management screens.
        wkVBinding.topLayout.titleRightIv.setOnClickListener(v -> {
            if (channelType != WKChannelType.GROUP) {
                openFiles();
                return;
            }
            WKDialogUtils.getInstance().showPopup(v, Arrays.asList(
                    new PopupMenuItem(getString(R.string.chat_files), 0, this::openFiles),
                    new PopupMenuItem(getString(R.string.black_list), 0, () -> openGroupScreen(GroupBlacklistActivity.class)),
                    new PopupMenuItem(getString(R.string.group_tip_setting), 0, () -> openGroupScreen(GroupTipSettingActivity.class)),
                    new PopupMenuItem(getString(R.string.history_msg_setting), 0, () -> openGroupScreen(HistorySettingActivity.class))));
        });
        // loadOlder reads the local store synchronously, so the refresh can be finished right
        // after it returns.
        wkVBinding.chatRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadOlder();
            refreshLayout.finishRefresh();
        });
        // post moves the handling onto the UI thread, so the adapter list is only changed there.
        WKIM.getInstance().getMsgManager().addOnNewMsgListener(listenerKey(), msg ->
                wkVBinding.recyclerView.post(() -> onNewMsg(msg)));
    }

    private void openFiles() {
        Intent intent = new Intent(this, SearchChatFileActivity.class);
        // These extra names use underscores, unlike the ones ChatActivity itself reads.
        intent.putExtra("channel_id", channelId);
        intent.putExtra("channel_type", channelType);
        startActivity(intent);
    }

    private void openGroupScreen(Class<?> screen) {
        // Each group screen gets the channel id under the extra name groupId.
        startActivity(new Intent(this, screen).putExtra("groupId", channelId));
    }

    @Override
    protected void initData() {
        // Example: with tipsOrderSeq 500 and a first page whose top message has orderSeq 900,
        // another page is loaded, repeating until the top orderSeq is 500 or less or a page comes
        // back empty. Item 0 is read only while more is true, and that means the list is not
        // empty.
        boolean more = loadOlder() > 0;
        // Pages back until the message to show is loaded.
        while (more && tipsOrderSeq > 0 && adapter.items.get(0).getWkMsg().orderSeq > tipsOrderSeq) {
            more = loadOlder() > 0;
        }
        // Defaults to the newest row; the loop moves it to the row whose orderSeq equals
        // tipsOrderSeq if that row is loaded. With no messages, position is -1 and nothing
        // scrolls.
        int position = adapter.getItemCount() - 1;
        for (int i = 0; tipsOrderSeq > 0 && i < adapter.getItemCount(); i++) {
            if (adapter.items.get(i).getWkMsg().orderSeq == tipsOrderSeq) position = i;
        }
        if (position >= 0) wkVBinding.recyclerView.scrollToPosition(position);
    }

    /**
     * Puts the page before the oldest message shown at the top; answers its size.
     */
    private int loadOlder() {
        // The orderSeq of the current top row bounds the query; 0 is passed when nothing is loaded
        // yet.
        long oldest = adapter.items.isEmpty() ? 0 : adapter.items.get(0).getWkMsg().orderSeq;
        List<WKMsg> page = WKIM.getInstance().getMsgManager()
                .searchMsgWithChannelAndContentTypes(channelId, channelType, oldest, PAGE, null);
        List<WKUIChatMsgItemEntity> older = new ArrayList<>();
        // Inserting each message at index 0 reverses the page's order before the page goes above
        // the existing rows.
        for (WKMsg msg : page) {
            older.add(0, new WKUIChatMsgItemEntity(msg));
        }
        adapter.items.addAll(0, older);
        adapter.notifyItemRangeInserted(0, older.size());
        // The former top row now sits at index older.size() and has a new previous message, so it
        // is rebound.
        if (!older.isEmpty()) adapter.notifyItemChanged(older.size());
        return page.size();
    }

    private void onNewMsg(WKMsg msg) {
        // The listener gets messages for every channel; only this channel's messages are kept.
        if (!channelId.equals(msg.channelID) || channelType != msg.channelType) return;
        // A message already shown, matched by clientMsgNO, is replaced in place, so a later save
        // of the same message updates its row instead of adding a second one.
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).getWkMsg().clientMsgNO.equals(msg.clientMsgNO)) {
                adapter.items.get(i).setWkMsg(msg);
                adapter.notifyItemChanged(i);
                return;
            }
        }
        // Any other message is appended as the newest row, and the list scrolls to it.
        adapter.items.add(new WKUIChatMsgItemEntity(msg));
        adapter.notifyItemInserted(adapter.items.size() - 1);
        // The message above may now join the new one's run of bubbles.
        if (adapter.items.size() > 1) adapter.notifyItemChanged(adapter.items.size() - 2);
        wkVBinding.recyclerView.scrollToPosition(adapter.items.size() - 1);
    }

    private String listenerKey() {
        // Computed the same way when the listener is registered and when it is removed, so
        // onDestroy removes the listener this instance added.
        return "chat" + hashCode();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in initListener and initPresenter before the activity goes
        // away.
        WKIM.getInstance().getMsgManager().removeNewMsgListener(listenerKey());
        WKUIKitApplication.getInstance().openGroupChats.remove(this);
        super.onDestroy();
    }
}
