/*
 * Binds the three TextViews of chat_title_layout together with its LinearLayout root. inflate
 * builds the tree and hands it to bind, and callers read the public fields directly.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chat.uikit.R;

/**
 * Binding for chat_title_layout, the chat screen's title bar, included in act_chat_layout.
 */
public final class ChatTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backIv;

  @NonNull
  public final TextView titleCenterTv;

  @NonNull
  public final TextView titleRightIv;

  private ChatTitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView backIv,
      @NonNull TextView titleCenterTv, @NonNull TextView titleRightIv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.titleCenterTv = titleCenterTv;
    this.titleRightIv = titleRightIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the parent only supplies layout params; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTitleLayoutBinding bind(@NonNull View rootView) {
    // This explicit check gives the message "rootView" before any lookup runs on a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // These lookups use View.findViewById, which returns null rather than throwing, so an id not
    // found leaves its field null. The root's own id is searched too.
    return new ChatTitleLayoutBinding((LinearLayout) rootView, rootView.findViewById(R.id.backIv),
        rootView.findViewById(R.id.titleCenterTv), rootView.findViewById(R.id.titleRightIv));
  }
}
