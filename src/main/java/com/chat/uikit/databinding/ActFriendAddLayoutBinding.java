/*
 * Binds the fifteen children of act_friend_add_layout under a LinearLayout root: nine TextViews,
 * two EditTexts, an ImageView, a LinearLayout, a ConstraintLayout and a SmartRefreshLayout.
 * inflate creates the view tree and hands the root to bind. bind checks every child in field order
 * and builds the binding only when all are present; otherwise it throws with the first missing ID.
 * The fields are final and set once in the private constructor, so a binding never changes which
 * views it points to.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.uikit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActFriendAddLayoutBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind. getRoot returns it so the caller can show it or add it to a
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnApplyConfirm;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView counterTextView;

  @NonNull
  public final EditText edRemark;

  @NonNull
  public final TextView edRemarkCountTxt;

  @NonNull
  public final ImageView imvArrow;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final ConstraintLayout llGroup;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvChooseGroup;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvRemark;

  /**
   * Several parameters are TextViews, so the compiler cannot catch two of them passed in swapped
   * order. The call at the end of bind lists them in the same order as these parameters.
   */
  private ActFriendAddLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnApplyConfirm, @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull TextView counterTextView, @NonNull EditText edRemark,
      @NonNull TextView edRemarkCountTxt, @NonNull ImageView imvArrow,
      @NonNull EditText inputEditText, @NonNull LinearLayout llButtons,
      @NonNull ConstraintLayout llGroup, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView titleTextView, @NonNull TextView tvChooseGroup, @NonNull TextView tvGroup,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.btnApplyConfirm = btnApplyConfirm;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.counterTextView = counterTextView;
    this.edRemark = edRemark;
    this.edRemarkCountTxt = edRemarkCountTxt;
    this.imvArrow = imvArrow;
    this.inputEditText = inputEditText;
    this.llButtons = llButtons;
    this.llGroup = llGroup;
    this.refreshLayout = refreshLayout;
    this.titleTextView = titleTextView;
    this.tvChooseGroup = tvChooseGroup;
    this.tvGroup = tvGroup;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFriendAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFriendAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_friend_add_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFriendAddLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break jumps past the return to the throw below, with id set to the ID just searched.
    missingId: {
      id = R.id.btnApplyConfirm;
      TextView btnApplyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyConfirm == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.counterTextView;
      TextView counterTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterTextView == null) {
        break missingId;
      }

      id = R.id.edRemark;
      EditText edRemark = ViewBindings.findChildViewById(rootView, id);
      if (edRemark == null) {
        break missingId;
      }

      id = R.id.edRemarkCountTxt;
      TextView edRemarkCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (edRemarkCountTxt == null) {
        break missingId;
      }

      id = R.id.imvArrow;
      ImageView imvArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvArrow == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llGroup;
      ConstraintLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tvChooseGroup;
      TextView tvChooseGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseGroup == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found. The cast of rootView throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActFriendAddLayoutBinding((LinearLayout) rootView, btnApplyConfirm, btnCancel,
          btnConfirm, counterTextView, edRemark, edRemarkCountTxt, imvArrow, inputEditText,
          llButtons, llGroup, refreshLayout, titleTextView, tvChooseGroup, tvGroup, tvRemark);
    }
    // getResourceName turns the integer ID into its resource name, so the message names the view
    // the layout lacks. The exception type is NullPointerException even though nothing was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
