/*
 * Builds each chat row in code. A row is a horizontal LinearLayout holding an avatar for a
 * received message, then the view that a WKChatBaseProvider creates for the message's content
 * type. The view type packs the provider type together with the sent or received side, so rows of
 * each side are recycled separately. onCreateViewHolder unpacks it to build the row, and
 * onBindViewHolder has the same provider fill it. Before binding, each item gets its previous and
 * next messages from the list, so callers that change the list must also rebind the neighbors.
 */
package com.chat.uikit.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.config.WKConfig;
import com.chat.base.msgitem.WKChatBaseProvider;
import com.chat.base.msgitem.WKChatIteMsgFromType;
import com.chat.base.msgitem.WKMsgItemViewManager;
import com.chat.base.msgitem.WKUIChatMsgItemEntity;
import com.chat.base.ui.components.AvatarView;
import com.lorvevan.wukongim.entity.WKChannelType;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a chat, oldest at the top: each message drawn by the provider of its content type,
 * a received one beside its sender's avatar.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ItemHolder> {
    /**
     * Filled and changed directly by ChatActivity, oldest message first; each change there is
     * followed by a matching notify call.
     */
    final List<WKUIChatMsgItemEntity> items = new ArrayList<>();
    private final Context context;

    public ChatAdapter(Context context) {
        this.context = context;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final AvatarView avatarView;
        final View contentView;

        ItemHolder(View itemView, AvatarView avatarView, View contentView) {
            super(itemView);
            this.avatarView = avatarView;
            this.contentView = contentView;
        }
    }

    /**
     * A message counts as SEND when its fromUID equals the signed-in uid from WKConfig; otherwise
     * it counts as RECEIVED.
     */
    private WKChatIteMsgFromType from(int position) {
        return items.get(position).getWkMsg().fromUID.equals(WKConfig.getInstance().getUid())
                ? WKChatIteMsgFromType.SEND : WKChatIteMsgFromType.RECEIVED;
    }

    /**
     * The provider from the manager is given this adapter's context before each use.
     */
    private WKChatBaseProvider provider(int type) {
        WKChatBaseProvider provider = WKMsgItemViewManager.INSTANCE.getItemProvider(type);
        provider.context = context;
        return provider;
    }

    /**
     * The provider's content type, doubled, plus 1 for a sent message.
     */
    @Override
    public int getItemViewType(int position) {
        // Example: provider type 3 gives 6 for a received message and 7 for a sent one;
        // onCreateViewHolder reads the side from the low bit and the provider type as viewType /
        // 2.
        int type = WKMsgItemViewManager.INSTANCE.getItemProvider(items.get(position).getWkMsg()).getItemViewType();
        return type * 2 + (from(position) == WKChatIteMsgFromType.SEND ? 1 : 0);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        WKChatIteMsgFromType from = viewType % 2 == 1 ? WKChatIteMsgFromType.SEND : WKChatIteMsgFromType.RECEIVED;
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 8dp in pixels: the full amount is used on the sides and half of it above and below.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        // Sent rows sit on the end side, and received rows on the start side beside the avatar.
        row.setGravity(from == WKChatIteMsgFromType.SEND ? Gravity.END : Gravity.START);
        AvatarView avatarView = null;
        // Only received rows get an avatar, so holders of sent rows keep a null avatarView.
        if (from == WKChatIteMsgFromType.RECEIVED) {
            avatarView = new AvatarView(context, null);
            avatarView.setSize(36f);
            row.addView(avatarView);
        }
        View contentView = provider(viewType / 2).getChatViewItem(row, from);
        // Zero width with weight 1 lets the content take whatever width the avatar leaves.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        params.setMarginStart(padding);
        row.addView(contentView, params);
        return new ItemHolder(row, avatarView, contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        WKUIChatMsgItemEntity item = items.get(position);
        // Neighbors are set again at every bind, so a row's neighbors are current only after it is
        // rebound; the first and last rows get null.
        item.setPreviousMsg(position > 0 ? items.get(position - 1).getWkMsg() : null);
        item.setNextMsg(position < items.size() - 1 ? items.get(position + 1).getWkMsg() : null);
        if (holder.avatarView != null) {
            // The avatar is looked up by the sender's uid as a personal channel.
            holder.avatarView.showAvatar(item.getWkMsg().fromUID, WKChannelType.PERSONAL);
        }
        // The same view-type split as in onCreateViewHolder picks the provider that built this
        // row.
        provider(getItemViewType(position) / 2).setData(position, holder.contentView, item, from(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
