/*
 * Gives typed access to act_group_join_operation_layout: the invitation's username, apply-info,
 * inviter and remark texts and its confirm and cancel buttons. inflate builds the view tree and
 * passes it to bind. bind resolves the six child ids in order and throws on the first missing one,
 * naming it; otherwise the private constructor stores the root and the six views in final fields.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.uikit.R;

/**
 * Wraps act_group_join_operation_layout's LinearLayout root: the invitation's texts and its two
 * buttons.
 */
public final class ActGroupJoinOperationLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; because bind casts to LinearLayout, the layout's root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvApplyInfo;

  @NonNull
  public final TextView tvInviter;

  @NonNull
  public final TextView inviteRemarkTv;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnCancel;

  /**
   * Only bind calls this, after checking every view for null.
   */
  private ActGroupJoinOperationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvUsername, @NonNull TextView tvApplyInfo, @NonNull TextView tvInviter,
      @NonNull TextView inviteRemarkTv, @NonNull Button btnConfirm, @NonNull Button btnCancel) {
    this.rootView = rootView;
    this.tvUsername = tvUsername;
    this.tvApplyInfo = tvApplyInfo;
    this.tvInviter = tvInviter;
    this.inviteRemarkTv = inviteRemarkTv;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGroupJoinOperationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGroupJoinOperationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies the layout params; attaching is done by hand below, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.act_group_join_operation_layout, parent, false);
    // When attachToParent is true, the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGroupJoinOperationLayoutBinding bind(@NonNull View rootView) {
    // Stays at the id of the last lookup tried, which after a failure is the missing one.
    int id;
    // A break from any check jumps to the exception after this block.
    missingId: {
      // Resource ids here use the layout's underscore names such as tv_username, while the fields
      // are camel-cased.
      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_applyInfo;
      TextView tvApplyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyInfo == null) {
        break missingId;
      }

      id = R.id.tv_inviter;
      TextView tvInviter = ViewBindings.findChildViewById(rootView, id);
      if (tvInviter == null) {
        break missingId;
      }

      id = R.id.inviteRemarkTv;
      TextView inviteRemarkTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteRemarkTv == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // All six lookups passed, so every field is set.
      return new ActGroupJoinOperationLayoutBinding((LinearLayout) rootView, tvUsername,
          tvApplyInfo, tvInviter, inviteRemarkTv, btnConfirm, btnCancel);
    }
    // The numeric id is turned into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
