/*
 * Hands out the binding for act_chat_layout and nothing else. Any other layout id gets null, any
 * other tag gets 0, and the several-views and BR-name lookups always return null.
 */
package com.chat.uikit;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.uikit.databinding.ActChatLayoutBindingImpl;

/**
 * The module's mapper from data-binding layouts to their bindings (what the data-binding compiler
 * generates): act_chat_layout is the only one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The tag the root of act_chat_layout carries; a view is bound only if its tag equals this
     * exactly.
     */
    private static final String ACT_CHAT_LAYOUT = "layout/act_chat_layout_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.act_chat_layout) {
            if (ACT_CHAT_LAYOUT.equals(view.getTag())) {
                return new ActChatLayoutBindingImpl(component, view);
            }
            // The layout id matched but the view's tag did not; the message shows the tag that was
            // received.
            throw new IllegalArgumentException("The tag for act_chat_layout is invalid. Received: " + view.getTag());
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here binds to several root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return ACT_CHAT_LAYOUT.equals(tag) ? R.layout.act_chat_layout : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
