/*
 * View binding for act_perfect_user_info_layout. inflate builds the layout, and bind looks up the
 * name field and the confirm button by id. It returns a holder with typed references to them and
 * to the root. bind throws a NullPointerException naming the first id it cannot find, so a layout
 * that drops or renames either view fails at inflation rather than later.
 */
package com.chat.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.login.R;
import com.google.android.material.button.MaterialButton;

/**
 * Wraps act_perfect_user_info_layout's LinearLayout root with its name field and button.
 */
public final class ActPerfectUserInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText nameEt;

  @NonNull
  public final MaterialButton sureBtn;

  private ActPerfectUserInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText nameEt, @NonNull MaterialButton sureBtn) {
    this.rootView = rootView;
    this.nameEt = nameEt;
    this.sureBtn = sureBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPerfectUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPerfectUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated view itself is the root. Attaching afterwards
    // with addView keeps it that way, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_perfect_user_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPerfectUserInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each missing view breaks out with id still holding that view's id, so the
    // code after the block reports the right name.
    missingId: {
      id = R.id.nameEt;
      AppCompatEditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      MaterialButton sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActPerfectUserInfoLayoutBinding((LinearLayout) rootView, nameEt, sureBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
