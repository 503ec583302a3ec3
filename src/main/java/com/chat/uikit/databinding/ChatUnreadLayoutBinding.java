/*
 * Binding for a layout whose only bound view is its LinearLayout root: inflate creates the tree
 * from chat_unread_layout and bind wraps it. No child is looked up, so bind checks only that the
 * view is non-null and a LinearLayout.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chat.uikit.R;

/**
 * Binding for chat_unread_layout, the chat screen's unread-messages bar, included in act_chat_layout.
 */
public final class ChatUnreadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChatUnreadLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatUnreadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatUnreadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_unread_layout, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatUnreadLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException when the view is some other type.
    return new ChatUnreadLayoutBinding((LinearLayout) rootView);
  }
}
