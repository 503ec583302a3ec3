/*
 * Binds item_group_join_layout, a ConstraintLayout row with an avatar, a divider and seven text
 * views, to final fields. bind walks the nine ids in a fixed order and breaks out of the labeled
 * block at the first null, so the thrown NullPointerException names exactly that id. When all nine
 * are found, it builds the binding in one constructor call. The inflate overloads create the tree
 * and route it through bind, so both construction paths enforce the same checks.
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

public final class ItemGroupJoinLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * The only child typed as plain View; a view of any class with this id satisfies it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView inviteRemarkTv;

  @NonNull
  public final TextView tvActionButton;

  @NonNull
  public final TextView tvApplyInfo;

  @NonNull
  public final TextView tvAvatarText;

  @NonNull
  public final TextView tvInviter;

  @NonNull
  public final TextView tvStatusText;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so bind is the only way in; every argument has already been null-checked by the time
   * this runs.
   */
  private ItemGroupJoinLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull View divider, @NonNull TextView inviteRemarkTv,
      @NonNull TextView tvActionButton, @NonNull TextView tvApplyInfo,
      @NonNull TextView tvAvatarText, @NonNull TextView tvInviter, @NonNull TextView tvStatusText,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.divider = divider;
    this.inviteRemarkTv = inviteRemarkTv;
    this.tvActionButton = tvActionButton;
    this.tvApplyInfo = tvApplyInfo;
    this.tvAvatarText = tvAvatarText;
    this.tvInviter = tvInviter;
    this.tvStatusText = tvStatusText;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupJoinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupJoinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent fails at addView; with false, the root is returned
    // detached for the caller to place.
    View root = inflater.inflate(R.layout.item_group_join_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupJoinLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a failure can report which one is missing.
    int id;
    // With nine lookups, a layout missing both tv_inviter and tv_username reports only tv_inviter,
    // since it is checked earlier.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.inviteRemarkTv;
      TextView inviteRemarkTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteRemarkTv == null) {
        break missingId;
      }

      // Resource ids mix underscores and camel case, as in tv_actionButton; the field names drop
      // the underscore.
      id = R.id.tv_actionButton;
      TextView tvActionButton = ViewBindings.findChildViewById(rootView, id);
      if (tvActionButton == null) {
        break missingId;
      }

      id = R.id.tv_applyInfo;
      TextView tvApplyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyInfo == null) {
        break missingId;
      }

      id = R.id.tv_avatarText;
      TextView tvAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarText == null) {
        break missingId;
      }

      id = R.id.tv_inviter;
      TextView tvInviter = ViewBindings.findChildViewById(rootView, id);
      if (tvInviter == null) {
        break missingId;
      }

      id = R.id.tv_statusText;
      TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root cast is done last here, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all nine children were found.
      return new ItemGroupJoinLayoutBinding((ConstraintLayout) rootView, avatarView, divider,
          inviteRemarkTv, tvActionButton, tvApplyInfo, tvAvatarText, tvInviter, tvStatusText,
          tvUsername);
    }
    // Resolving the name can itself throw Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
