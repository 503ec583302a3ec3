/*
 * Binds the item_withdraw_record layout: four text views for amount, name, status and time under a
 * ConstraintLayout root. The inflate overloads build the view tree, and bind turns it into this
 * holder once every child is found. Callers set the text through the public final fields.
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

import com.chat.uikit.R;

public final class ItemWithdrawRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView withdrawAmountTextView;

  @NonNull
  public final TextView withdrawNameTextView;

  @NonNull
  public final TextView withdrawStatusTextView;

  @NonNull
  public final TextView withdrawTimeTextView;

  /**
   * Each argument is a view bind has already checked to be non-null; the constructor only stores
   * them.
   */
  private ItemWithdrawRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView withdrawAmountTextView, @NonNull TextView withdrawNameTextView,
      @NonNull TextView withdrawStatusTextView, @NonNull TextView withdrawTimeTextView) {
    this.rootView = rootView;
    this.withdrawAmountTextView = withdrawAmountTextView;
    this.withdrawNameTextView = withdrawNameTextView;
    this.withdrawStatusTextView = withdrawStatusTextView;
    this.withdrawTimeTextView = withdrawTimeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static ItemWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here, whatever the caller asked for, so the tree is never added
    // twice; addView below does the only attaching.
    View root = inflater.inflate(R.layout.item_withdraw_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block with id still set to the view that was searched
    // for.
    missingId: {
      id = R.id.withdraw_amount_text_view;
      TextView withdrawAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAmountTextView == null) {
        break missingId;
      }

      id = R.id.withdraw_name_text_view;
      TextView withdrawNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawNameTextView == null) {
        break missingId;
      }

      id = R.id.withdraw_status_text_view;
      TextView withdrawStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawStatusTextView == null) {
        break missingId;
      }

      id = R.id.withdraw_time_text_view;
      TextView withdrawTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTimeTextView == null) {
        break missingId;
      }

      return new ItemWithdrawRecordBinding((ConstraintLayout) rootView, withdrawAmountTextView,
          withdrawNameTextView, withdrawStatusTextView, withdrawTimeTextView);
    }
    // For example, if withdraw_status_text_view is missing, the amount and name lookups pass, and
    // the message is the fixed prefix joined with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
