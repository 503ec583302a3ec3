/*
 * Binds the item_red_packet_detail layout: an amount, a time, a user avatar and a user name view
 * under a ConstraintLayout root. Inflation and binding follow a fixed order: inflate first, then
 * bind looks up all four children before any instance exists, so a half-filled binding is never
 * returned.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.AvatarView;
import com.chat.uikit.R;

public final class ItemRedPacketDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView redPacketAmountTextView;

  @NonNull
  public final TextView redPacketTimeTextView;

  @NonNull
  public final AvatarView redPacketUserAvatarView;

  @NonNull
  public final TextView redPacketUserTextView;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate.
   */
  private ItemRedPacketDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView redPacketAmountTextView, @NonNull TextView redPacketTimeTextView,
      @NonNull AvatarView redPacketUserAvatarView, @NonNull TextView redPacketUserTextView) {
    this.rootView = rootView;
    this.redPacketAmountTextView = redPacketAmountTextView;
    this.redPacketTimeTextView = redPacketTimeTextView;
    this.redPacketUserAvatarView = redPacketUserAvatarView;
    this.redPacketUserTextView = redPacketUserTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPacketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedPacketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root take the parent's layout params;
    // attaching, when asked for, happens through addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_red_packet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPacketDetailBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first missing view, so a layout with two
    // views absent reports only the earlier one.
    missingId: {
      id = R.id.red_packet_amount_text_view;
      TextView redPacketAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketAmountTextView == null) {
        break missingId;
      }

      id = R.id.red_packet_time_text_view;
      TextView redPacketTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketTimeTextView == null) {
        break missingId;
      }

      id = R.id.red_packet_user_avatar_view;
      AvatarView redPacketUserAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUserAvatarView == null) {
        break missingId;
      }

      id = R.id.red_packet_user_text_view;
      TextView redPacketUserTextView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUserTextView == null) {
        break missingId;
      }

      return new ItemRedPacketDetailBinding((ConstraintLayout) rootView, redPacketAmountTextView,
          redPacketTimeTextView, redPacketUserAvatarView, redPacketUserTextView);
    }
    // getResourceName turns the int id left over from the failed lookup into a readable name, for
    // example the full name ending in id/red_packet_user_avatar_view when the avatar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
