/*
 * Holds typed references to the chat screen's views, found in one pass over the inflated layout.
 * The static table maps each view ID to a slot in a 37-entry array that mapBindings fills. The
 * private constructor casts each slot to its view type and passes the views to the parent class,
 * binding the two included layouts through their own binding classes. The layout has no variables
 * or observed fields, so the dirty flag is the only state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the object's lock.
 */
package com.chat.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.uikit.R;

public class ActChatLayoutBindingImpl extends ActChatLayoutBinding {

    /**
     * Stays null, so mapBindings treats the views at slots 2 and 3 as plain views; the constructor
     * then wraps them with their own bind methods.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource ID to its index in the bindings array. Numbering starts at 2 because
     * slots 0 and 1 are the two views with no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 2);
        sViewsWithIds.put(R.id.chatUnreadLayout, 3);
        sViewsWithIds.put(R.id.scrollViewLayout, 4);
        sViewsWithIds.put(R.id.callLayout, 5);
        sViewsWithIds.put(R.id.tv_group_notice, 6);
        sViewsWithIds.put(R.id.pinnedLayout, 7);
        sViewsWithIds.put(R.id.panel_switch_layout, 8);
        sViewsWithIds.put(R.id.content_view, 9);
        sViewsWithIds.put(R.id.imageView, 10);
        sViewsWithIds.put(R.id.blurView, 11);
        sViewsWithIds.put(R.id.chatRefreshLayout, 12);
        sViewsWithIds.put(R.id.chatLoadMoreView, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
        sViewsWithIds.put(R.id.chatRefreshView, 15);
        sViewsWithIds.put(R.id.recyclerViewContentLayout, 16);
        sViewsWithIds.put(R.id.timeTv, 17);
        sViewsWithIds.put(R.id.followScrollView, 18);
        sViewsWithIds.put(R.id.bottomView, 19);
        sViewsWithIds.put(R.id.chatTopLayout, 20);
        sViewsWithIds.put(R.id.panelView, 21);
        sViewsWithIds.put(R.id.chatView, 22);
        sViewsWithIds.put(R.id.iv_chat_send_voice, 23);
        sViewsWithIds.put(R.id.menuView, 24);
        sViewsWithIds.put(R.id.menuLayout, 25);
        sViewsWithIds.put(R.id.menuIv, 26);
        sViewsWithIds.put(R.id.editText, 27);
        sViewsWithIds.put(R.id.hitTv, 28);
        sViewsWithIds.put(R.id.flameIV, 29);
        sViewsWithIds.put(R.id.emotionView, 30);
        sViewsWithIds.put(R.id.iv_chat_send_emoji, 31);
        sViewsWithIds.put(R.id.send_more, 32);
        sViewsWithIds.put(R.id.send_btn, 33);
        sViewsWithIds.put(R.id.toolbarRecyclerView, 34);
        sViewsWithIds.put(R.id.panel_container, 35);
        sViewsWithIds.put(R.id.panel_emotion, 36);
    }

    public ActChatLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the array length, one more than the highest slot index (36) listed above. A view
        // that mapBindings does not find leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActChatLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange never reacts.
        // Slots 2 and 3 are wrapped by the included layouts' bind methods, or passed as null when
        // the view is absent. Every other slot is a plain cast, so a view of the wrong type fails
        // here with ClassCastException.
        super(bindingComponent, root, 0
            , (com.chat.base.views.blurview.ShapeBlurView) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (com.chat.uikit.chat.ChatLoadMoreView) bindings[13]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
            , (com.chat.uikit.chat.ChatLoadMoreView) bindings[15]
            , (android.widget.FrameLayout) bindings[20]
            , bindings[3] != null ? com.chat.uikit.databinding.ChatUnreadLayoutBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.LinearLayout) bindings[22]
            , (com.effective.android.panel.view.content.RelativeContentContainer) bindings[9]
            , (com.chat.base.ui.components.ContactEditText) bindings[27]
            , (android.view.View) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (com.effective.android.panel.view.panel.PanelContainer) bindings[35]
            , (com.effective.android.panel.view.panel.PanelView) bindings[36]
            , (com.effective.android.panel.view.PanelSwitchLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , bindings[2] != null ? com.chat.uikit.databinding.ChatTitleLayoutBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags on these two views once mapping is done. setRootTag then links the root
        // to this binding, and invalidateAll schedules the first pass.
        this.recyclerViewLayout.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag to 0x1, the only bit this binding uses, and asks for a rebind. executeBindings
     * later sets the flag back to 0.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read or
        // write under the same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction, because the field starts with all bits set and invalidateAll
        // sets it again. It stays true until executeBindings has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
