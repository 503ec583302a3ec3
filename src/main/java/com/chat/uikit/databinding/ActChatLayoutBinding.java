/*
 * Binds the chat screen layout R.layout.act_chat_layout to typed view references so callers reach
 * its widgets through final fields instead of view lookups. Callers get an instance from one of
 * the static inflate or bind methods, each of which ends in a ViewDataBinding helper with this
 * layout id. The shorter overloads fill in DataBindingUtil.getDefaultComponent(). The protected
 * constructor takes every view reference at once, so all fields are set before any caller sees the
 * binding.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.ui.components.ContactEditText;
import com.chat.base.views.blurview.ShapeBlurView;
import com.chat.uikit.R;
import com.chat.uikit.chat.ChatLoadMoreView;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract, so callers never construct it directly; the ViewDataBinding helpers called below
 * return the concrete instance, typed as this class.
 */
public abstract class ActChatLayoutBinding extends ViewDataBinding {

    /**
     * Each public field is final and assigned exactly once in the constructor, so a binding's view
     * references never change during its life.
     */
    public final ShapeBlurView blurView;

    public final LinearLayout bottomView;

    public final LinearLayout callLayout;

    public final ChatLoadMoreView chatLoadMoreView;

    @NonNull
    public final SmartRefreshLayout chatRefreshLayout;

    public final ChatLoadMoreView chatRefreshView;

    public final FrameLayout chatTopLayout;

    /**
     * Holds a nested binding object rather than a plain view, so callers reach the views of that
     * part of the screen through its own fields.
     */
    public final ChatUnreadLayoutBinding chatUnreadLayout;

    public final LinearLayout chatView;

    public final RelativeContentContainer contentView;

    public final ContactEditText editText;

    public final View emotionView;

    public final AppCompatImageView flameIV;

    public final FrameLayout followScrollView;

    public final TextView hitTv;

    public final AppCompatImageView imageView;

    public final AppCompatImageView ivChatSendEmoji;

    public final AppCompatImageView ivChatSendVoice;

    public final AppCompatImageView menuIv;

    public final LinearLayout menuLayout;

    @NonNull
    public final LinearLayout menuView;

    public final PanelContainer panelContainer;

    public final PanelView panelEmotion;

    public final PanelSwitchLayout panelSwitchLayout;

    public final FrameLayout panelView;

    public final LinearLayout pinnedLayout;

    public final RecyclerView recyclerView;

    public final FrameLayout recyclerViewContentLayout;

    public final RelativeLayout recyclerViewLayout;

    @NonNull
    public final LinearLayout rootView;

    public final LinearLayout scrollViewLayout;

    public final AppCompatButton sendBtn;

    public final AppCompatImageView sendMore;

    public final TextView timeTv;

    public final RecyclerView toolbarRecyclerView;

    /**
     * Like chatUnreadLayout, a nested binding; its title views are reached as topLayout's fields,
     * not as fields of this class.
     */
    @NonNull
    public final ChatTitleLayoutBinding topLayout;

    public final TextView tvGroupNotice;

    /**
     * The parameter list runs in the same order as the field declarations, so adding or removing a
     * view means editing the fields, this signature and the assignments below together.
     */
    protected ActChatLayoutBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, ShapeBlurView blurView, LinearLayout bottomView,
                                LinearLayout callLayout, ChatLoadMoreView chatLoadMoreView,
                                SmartRefreshLayout chatRefreshLayout, ChatLoadMoreView chatRefreshView,
                                FrameLayout chatTopLayout, ChatUnreadLayoutBinding chatUnreadLayout,
                                LinearLayout chatView, RelativeContentContainer contentView,
                                ContactEditText editText, View emotionView, AppCompatImageView flameIV,
                                FrameLayout followScrollView, TextView hitTv, AppCompatImageView imageView,
                                AppCompatImageView ivChatSendEmoji, AppCompatImageView ivChatSendVoice,
                                AppCompatImageView menuIv, LinearLayout menuLayout, LinearLayout menuView,
                                PanelContainer panelContainer, PanelView panelEmotion,
                                PanelSwitchLayout panelSwitchLayout, FrameLayout panelView,
                                LinearLayout pinnedLayout, RecyclerView recyclerView,
                                FrameLayout recyclerViewContentLayout, RelativeLayout recyclerViewLayout,
                                LinearLayout rootView, LinearLayout scrollViewLayout, AppCompatButton sendBtn,
                                AppCompatImageView sendMore, TextView timeTv, RecyclerView toolbarRecyclerView,
                                ChatTitleLayoutBinding topLayout, TextView tvGroupNotice) {
        // Passes the binding component, the root view and the local field count up to
        // ViewDataBinding, which keeps them for observable-field tracking before any field here is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.bottomView = bottomView;
        this.callLayout = callLayout;
        this.chatLoadMoreView = chatLoadMoreView;
        this.chatRefreshLayout = chatRefreshLayout;
        this.chatRefreshView = chatRefreshView;
        this.chatTopLayout = chatTopLayout;
        this.chatUnreadLayout = chatUnreadLayout;
        this.chatView = chatView;
        this.contentView = contentView;
        this.editText = editText;
        this.emotionView = emotionView;
        this.flameIV = flameIV;
        this.followScrollView = followScrollView;
        this.hitTv = hitTv;
        this.imageView = imageView;
        this.ivChatSendEmoji = ivChatSendEmoji;
        this.ivChatSendVoice = ivChatSendVoice;
        this.menuIv = menuIv;
        this.menuLayout = menuLayout;
        this.menuView = menuView;
        this.panelContainer = panelContainer;
        this.panelEmotion = panelEmotion;
        this.panelSwitchLayout = panelSwitchLayout;
        this.panelView = panelView;
        this.pinnedLayout = pinnedLayout;
        this.recyclerView = recyclerView;
        this.recyclerViewContentLayout = recyclerViewContentLayout;
        this.recyclerViewLayout = recyclerViewLayout;
        this.rootView = rootView;
        this.scrollViewLayout = scrollViewLayout;
        this.sendBtn = sendBtn;
        this.sendMore = sendMore;
        this.timeTv = timeTv;
        this.toolbarRecyclerView = toolbarRecyclerView;
        this.topLayout = topLayout;
        this.tvGroupNotice = tvGroupNotice;
    }

    /**
     * Inflates with the caller's parent; with attachToRoot false the new view is not added to
     * root, and root may be null.
     */
    @NonNull
    public static ActChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so this overload behaves exactly as the deprecated
        // four-argument form called with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object component) {
        // Every inflate path ends here or at the two-argument twin below, so
        // R.layout.act_chat_layout is what ties this class to its layout file.
        return ViewDataBinding.<ActChatLayoutBinding>inflateInternal(inflater, R.layout.act_chat_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling inflate(inflater, null, false): with no parent given, the returned root
        // view is detached and must be added to a container by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        // Passes a null parent and false explicitly, so the inflated root is never attached and
        // gets no layout parameters from a parent.
        return ViewDataBinding.<ActChatLayoutBinding>inflateInternal(inflater, R.layout.act_chat_layout, null, false, component);
    }

    /**
     * Wraps a view tree that already exists instead of inflating a new one, using the default
     * binding component.
     */
    public static ActChatLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActChatLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding's bind with this layout id. The view should be the root of
        // an act_chat_layout inflation, and the result is cast because that helper returns the
        // general binding type.
        return (ActChatLayoutBinding)bind(component, view, R.layout.act_chat_layout);
    }
}
